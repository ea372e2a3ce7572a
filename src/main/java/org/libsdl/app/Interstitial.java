package org.libsdl.app;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class Interstitial 
{
	// Variables
	public InterstitialAd mInterstitial;
	
	// Constructor
	public Interstitial(Context context) 
	{
		// Get the Admob_ID from resource
		String Admob_ca_app_pub = SDLActivity.getStringResourceByName("Admob_ca_app_pub", "");
		// An empty id leaves mInterstitial null. Every method then does nothing, and isloaded()
		// returns "0".
		Log.i("glbasic","init Interstitial: " + Admob_ca_app_pub);
	
		// Check if we have a non-empty id
		if (Admob_ca_app_pub.equals("")) 
		{
			// no interstitial...
			mInterstitial = null;
		}
		else
		{	
			// Create a Interstitial.
			mInterstitial = new InterstitialAd(context);
			mInterstitial.setAdUnitId(Admob_ca_app_pub);
	
			// Register callback listener.
			GoogleAdmobListener listener = new GoogleAdmobListener(context);
			mInterstitial.setAdListener(listener);
		}
    }	

	public void load() 
	{
		Log.i("glbasic","Interstitial.load()");
		// The ad is requested on the UI thread, so load() returns before the request starts.
		if (mInterstitial!=null) 
		{
			// Use UI thread
			SDLActivity.mSingleton.runOnUiThread(new Runnable() {
				@Override
				public void run() 
				{
					Log.i("glbasic","Interstitial.loadAd()");
					// Request the new ad
					mInterstitial.loadAd(new AdRequest.Builder().build());
				}
			});
			
		}
	}

	public void showit() 
	{
		Log.i("glbasic","Interstitial.showit()");
		// only if created
		if (mInterstitial==null) return; 
		
		// Set back to 1 so that a later 2, 3 or 4 comes from this showing.
		GoogleAdmobListener.state = 1;
		
		// Show on the UI thread
		SDLActivity.mSingleton.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				Log.i("glbasic","Interstitials now show");
				mInterstitial.show();
				// Set only after show() has run on the UI thread, so it can lag behind showit()
				// returning.
				GoogleAdmobListener.show = 1;
			}
		});
	}
	
	public void reset() 
	{
		// A later listener callback overwrites these values.
		GoogleAdmobListener.state = 0;
		GoogleAdmobListener.show = 0;
	}

	public String isloaded() 
	{
		// if no interstitial, always fail (0)
		if (mInterstitial==null) return "0"; 
		// Returned as a decimal string, for example "-4" for no fill.
		String result = Integer.toString(GoogleAdmobListener.state);
		Log.i("glbasic","Interstitial.isloaded:" + result);
		return result;
	}	
}

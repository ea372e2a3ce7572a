package org.libsdl.app;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class GoogleAdmobListener extends AdListener 
{
	// Context
	public Context mContext;
	
	// State machine:
	// 0 : Nothing loaded
	// 1 : Loaded, ready to be shown
	// 2 : Open
	// 3 : Closed
	// 4 : Redirect
	// -1 : Not loaded because of an internal error
	// -2 : Not loaded because of an invalid request
	// -3 : Not loaded because of a network error
	// -4 : Not loaded because of a 'No fill' error
	public static int state = 0;
	/**
	 * Set to 1 only by Interstitial.showit() on the UI thread. Loading or failing to load clears
	 * it.
	 */
	public static int show = 0;  // 0=not show, 1=shown
	public static String error;
	
	// Constructor
	public GoogleAdmobListener(Context context) { mContext = context; }
	
	// Loaded
	@Override
	public void onAdLoaded() 
	{
		// These fields are static, so all listener instances share one state.
		state = 1;
		show = 0;
		Log.i("glbasic","Interstitial.onAdLoaded()");
	}

	// Failed to load
	@Override
	public void onAdFailedToLoad(int errorCode) 
	{
		Log.i("glbasic","Interstitial.onAdFailedToLoad()");
		show = 0;
		// An error code the switch does not list keeps -1, and error keeps its previous text.
		state = -1;
		// Check what kind of Error
		switch (errorCode) 
		{
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				error = "Internal error";
				state = -1;
				break;
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				error = "Invalid request";
				state = -2;
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				error = "Network Error";
				state = -3;
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				error = "No fill";
				state = -4;
				break;
		}
		Log.i("glbasic","Interstitial.onAdFailedToLoad()" + Integer.toString(state));
	}

	// On open
	@Override
	public void onAdOpened() 
	{
		state = 2;
	}
	
	// On close
	@Override
	public void onAdClosed() 
	{
		// State 4 is kept so callers can tell the user left the app before the close.
		if (state!=4) 
		{
			state = 3;
		}
	}	

	// On redirect
	@Override
	public void onAdLeftApplication() 
	{
		state = 4;
	}	
	
}

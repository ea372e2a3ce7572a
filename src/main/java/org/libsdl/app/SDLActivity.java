package org.libsdl.app;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

// Main activity: starts the audio and the interstitial that the game's native code calls
public class SDLActivity extends Activity {

	// Main components
	public static SDLActivity mSingleton;
	public static Interstitial mInterstitial;

	// Setup
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("glbasic","SDLActivity.onCreate()");
		// getStringResourceByName reads this field, so it throws a NullPointerException if called
		// before the first onCreate has run.
		mSingleton = this;

		// Music and sound effects
		new AndroidAudio(this).initialise();

		// Interstitial ads
		mInterstitial = new Interstitial(this);
	}

	// The app's string resource of that name, or the default where there is none
	public static String getStringResourceByName(String name, String defaultValue) {
		int id = mSingleton.getResources().getIdentifier(name, "string", mSingleton.getPackageName());
		// getIdentifier gives 0 when no string resource has that name.
		if (id == 0) {
			return defaultValue;
		}
		return mSingleton.getString(id);
	}
}

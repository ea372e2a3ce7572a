/*
 * Checks the interstitial built by onCreate against the stub ad service, where loads succeed at
 * once. It also maps each listener callback to the static state and error fields.
 */
package org.libsdl.app;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

	// The interstitial that the started activity made, as the game drives it
	@Test
	public void loadShowReset() {
		Robolectric.buildActivity(SDLActivity.class).setup();
		Interstitial ad = SDLActivity.mInterstitial;
		// The stub reports the load synchronously, so the state reads "1" right away.
		ad.load();
		assertEquals("1", ad.isloaded());
		ad.showit();
		assertEquals("2", ad.isloaded());
		assertEquals(1, GoogleAdmobListener.show);
		ad.reset();
		assertEquals("0", ad.isloaded());
	}

	@Test
	public void listenerStates() {
		GoogleAdmobListener listener = new GoogleAdmobListener(null);
		int[] codes = {AdRequest.ERROR_CODE_INTERNAL_ERROR, AdRequest.ERROR_CODE_INVALID_REQUEST,
				AdRequest.ERROR_CODE_NETWORK_ERROR, AdRequest.ERROR_CODE_NO_FILL};
		String[] errors = {"Internal error", "Invalid request", "Network Error", "No fill"};
		for (int i = 0; i < codes.length; i++) {
			listener.onAdFailedToLoad(codes[i]);
			// Error code i gives state -1 - i, so a network error, code 2, gives -3.
			assertEquals(-1 - i, GoogleAdmobListener.state);
			assertEquals(errors[i], GoogleAdmobListener.error);
		}
		// An unknown code falls back to -1.
		listener.onAdFailedToLoad(99);
		assertEquals(-1, GoogleAdmobListener.state);

		listener.onAdLeftApplication();
		listener.onAdClosed();
		// Closing after leaving the app gives 4, and closing after an open gives 3.
		assertEquals(4, GoogleAdmobListener.state);
		listener.onAdOpened();
		listener.onAdClosed();
		assertEquals(3, GoogleAdmobListener.state);
	}
}

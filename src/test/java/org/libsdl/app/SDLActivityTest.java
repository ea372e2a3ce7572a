/*
 * Checks that the manifest launches SDLActivity and that creating it sets the singleton, audio and
 * interstitial. It also checks that string resources are found by name, with a fallback.
 */
package org.libsdl.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SDLActivityTest {

	// Android starts the manifest's launcher activity
	@Test
	public void start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.company.title");
		assertEquals(SDLActivity.class.getName(), launch.getComponent().getClassName());
		SDLActivity activity = Robolectric.buildActivity(SDLActivity.class, launch).setup().get();
		assertSame(activity, SDLActivity.mSingleton);
		// Expects id 1 for the first sound added to pool 3.
		assertEquals(1, AndroidAudio.addSound(3, "start.wav"));
		assertNotNull(SDLActivity.mInterstitial.mInterstitial);
	}

	@Test
	public void stringResourceByName() {
		Robolectric.buildActivity(SDLActivity.class).setup();
		assertEquals("1080", SDLActivity.getStringResourceByName("OUYA_Resolution_Y", "0"));
		// An unknown name yields resource id 0, so the default comes back.
		assertEquals("0", SDLActivity.getStringResourceByName("NoSuchString", "0"));
	}
}

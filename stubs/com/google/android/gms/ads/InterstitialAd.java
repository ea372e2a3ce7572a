// Stand-in for the ad service: every load succeeds at once, and show() opens a loaded ad.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) {}

	public void setAdListener(AdListener adListener) { listener = adListener; }

	public void loadAd(AdRequest request) {
		loaded = true;
		// Loads instantly; real ads load asynchronously.
		listener.onAdLoaded();
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		listener.onAdOpened();
	}
}

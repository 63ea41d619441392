package com.startapp.android.publish.adsCommon;

import android.content.Context;

/** Stand-in for the StartApp ad SDK, which no registry serves: there is no ad to show here. */
public final class StartAppAd {

	private StartAppAd() {
	}

	public static void disableSplash() {
	}

	public static void showAd(Context context) {
	}

	public static void onBackPressed(Context context) {
	}
}

package com.unity3d.ads;

import android.app.Activity;

/**
 * Stand-in for the Unity Ads SDK, which no registry serves. There is no ad server here, so no
 * placement is ever ready and nothing is shown.
 */
public final class UnityAds {

	public enum FinishState { ERROR, SKIPPED, COMPLETED }

	public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

	private UnityAds() {
	}

	public static void initialize(Activity activity, String gameId, boolean testMode) {
	}

	public static boolean isReady(String placementId) {
		return false;
	}

	public static void show(Activity activity, String placementId) {
	}

	public static void addListener(IUnityAdsListener listener) {
	}

	public static void removeListener(IUnityAdsListener listener) {
	}
}

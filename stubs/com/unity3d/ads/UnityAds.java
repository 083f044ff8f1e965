// Stand-in for the Unity Ads SDK, which no registry serves. No ad service can be reached here:
// initialize reports its failure to the kept listeners, no ad is ever ready, and show does nothing.
package com.unity3d.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {
	
	public enum FinishState {}
	
	public enum UnityAdsError { INITIALIZE_FAILED }
	
	private static final List<IUnityAdsListener> listeners = new ArrayList<>();
	
	public static void addListener(IUnityAdsListener listener) {
		listeners.add(listener);
	}
	
	public static void removeListener(IUnityAdsListener listener) {
		listeners.remove(listener);
	}
	
	public static void initialize(Activity activity, String gameId, boolean testMode) {
		for (IUnityAdsListener listener : listeners) {
			listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No ad service can be reached for game id " + gameId);
		}
	}
	
	public static boolean isReady(String placementId) {
		// Never true here; the SDK reports true once an ad is loaded.
		return false;
	}
	
	public static void show(Activity activity, String placementId) {
	}
}

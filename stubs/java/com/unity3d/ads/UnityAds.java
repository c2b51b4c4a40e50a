/*
 * Stand-in for the Unity Ads SDK, which no registry here serves: the members the game calls, doing
 * the SDK's work plainly. Callbacks come later on the main looper.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Ready once initialized with a game id, for any non-empty placement id; an empty game id or
 * placement id fails through onUnityAdsError. A shown ad starts, then finishes COMPLETED.
 */
public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INVALID_ARGUMENT, SHOW_ERROR }

    private static IUnityAdsListener s_listener;
    private static boolean s_initialized;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        s_listener = listener;
        s_initialized = false;
        // onUnityAdsReady never comes here; the SDK calls it once a placement has an ad ready.
        post(() -> {
            if (gameId == null || gameId.length() == 0)
                listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "empty game id");
            else
                s_initialized = true;
        });
    }

    public static boolean isReady(String placementId) {
        return s_initialized && placementId != null && placementId.length() > 0;
    }

    public static void show(Activity activity, String placementId) {
        IUnityAdsListener listener = s_listener;
        post(() -> {
            if (!isReady(placementId)) {
                listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "not ready: " + placementId);
                return;
            }
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        });
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}

/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the members the game calls,
 * doing the SDK's work plainly. Callbacks come later on the main looper; an empty ad unit id fails to
 * load through the error callback, any other loads.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.IntConsumer;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** The stand-in's own, shared with reward/: runs a callback later on the main looper. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** The stand-in's own: posts a load's result, loaded for an ad unit id, an invalid request for an empty one. */
    public static void load(String adUnitId, Runnable loaded, IntConsumer failed) {
        if (adUnitId != null && adUnitId.length() > 0)
            post(loaded);
        else
            post(() -> failed.accept(ERROR_CODE_INVALID_REQUEST));
    }
}

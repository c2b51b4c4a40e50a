/*
 * Stand-in for the TT ad SDK, which no registry here serves: the members the game calls, doing the
 * SDK's work plainly. Callbacks come later on the main looper; a load fails through onError when
 * init had no app id or the slot has no code id, and succeeds otherwise.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;

import java.util.Collections;
import java.util.List;

/** Loads ads: express ads (banner, draw feed, interaction), videos and splashes. */
public class TTAdNative {
    /** onError's code for a failed load. */
    public static final int ERROR_LOAD = 40000;
    private final Context m_context;

    TTAdNative(Context context) {
        m_context = context;
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener, Color.rgb(40, 160, 60));
    }

    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener, Color.rgb(140, 60, 170));
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener, Color.rgb(0, 150, 160));
    }

    private void loadExpress(AdSlot adSlot, NativeExpressAdListener listener, int color) {
        String error = TTAdSdk.loadError(adSlot);
        StandIn.post(() -> {
            if (error != null)
                listener.onError(ERROR_LOAD, error);
            else
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(m_context, adSlot, color)));
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        String error = TTAdSdk.loadError(adSlot);
        StandIn.post(() -> {
            if (error != null) {
                listener.onError(ERROR_LOAD, error);
                return;
            }
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        String error = TTAdSdk.loadError(adSlot);
        StandIn.post(() -> {
            if (error != null) {
                listener.onError(ERROR_LOAD, error);
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
            listener.onRewardVideoCached();
        });
    }

    /** The splash loads within timeout ms here, so onTimeout never comes. */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        String error = TTAdSdk.loadError(adSlot);
        StandIn.post(() -> {
            if (error != null)
                listener.onError(ERROR_LOAD, error);
            else
                listener.onSplashAdLoad(new TTSplashAd(m_context));
        });
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoCached();
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);
        void onTimeout();
        void onSplashAdLoad(TTSplashAd ad);
    }
}

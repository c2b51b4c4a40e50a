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
import java.util.function.BiConsumer;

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
        load(adSlot, listener::onError, () -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(m_context, adSlot, color))));
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        load(adSlot, listener::onError, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        load(adSlot, listener::onError, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
            listener.onRewardVideoCached();
        });
    }

    /** The splash loads within timeout ms here, so onTimeout never comes. */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        load(adSlot, listener::onError, () -> listener.onSplashAdLoad(new TTSplashAd(m_context)));
    }

    /** Posts a load's result: onLoad, or onError where TTAdSdk.loadError gives a reason. */
    private static void load(AdSlot adSlot, BiConsumer<Integer, String> onError, Runnable onLoad) {
        String error = TTAdSdk.loadError(adSlot);
        StandIn.post(() -> {
            if (error != null)
                onError.accept(ERROR_LOAD, error);
            else
                onLoad.run();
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

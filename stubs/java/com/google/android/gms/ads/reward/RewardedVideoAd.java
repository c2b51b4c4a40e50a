/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the members the game calls,
 * doing the SDK's work plainly. Callbacks come later on the main looper; an empty ad unit id fails to
 * load through the error callback, any other loads.
 */
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/** A rewarded video: loaded for an ad unit id, then watched to the end and rewarded when shown. */
public class RewardedVideoAd {
    private final Handler m_main = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener m_listener;
    private boolean m_loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        m_listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        m_main.post(() -> {
            if (adUnitId == null || adUnitId.length() == 0) {
                if (m_listener != null) m_listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            m_loaded = true;
            if (m_listener != null) m_listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isLoaded() {
        return m_loaded;
    }

    public void show() {
        if (!m_loaded)
            return;
        m_loaded = false;
        m_main.post(() -> {
            if (m_listener == null) return;
            m_listener.onRewardedVideoAdOpened();
            m_listener.onRewardedVideoStarted();
            m_listener.onRewardedVideoCompleted();
            m_listener.onRewarded(new RewardItem() {});
            m_listener.onRewardedVideoAdClosed();
        });
    }
}

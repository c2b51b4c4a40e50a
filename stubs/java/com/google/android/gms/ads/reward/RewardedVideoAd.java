/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the members the game calls,
 * doing the SDK's work plainly. Callbacks come later on the main looper; an empty ad unit id fails to
 * load through the error callback, any other loads.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/** A rewarded video: loaded for an ad unit id, then watched to the end and rewarded when shown. */
public class RewardedVideoAd {
    private RewardedVideoAdListener m_listener;
    private boolean m_loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        m_listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        AdRequest.load(adUnitId, () -> {
            m_loaded = true;
            if (m_listener != null) m_listener.onRewardedVideoAdLoaded();
        }, errorCode -> {
            if (m_listener != null) m_listener.onRewardedVideoAdFailedToLoad(errorCode);
        });
    }

    public boolean isLoaded() {
        return m_loaded;
    }

    public void show() {
        if (!m_loaded)
            return;
        m_loaded = false;
        AdRequest.post(() -> {
            if (m_listener == null) return;
            m_listener.onRewardedVideoAdOpened();
            m_listener.onRewardedVideoStarted();
            m_listener.onRewardedVideoCompleted();
            // This reward has no type or amount; the SDK's RewardItem gives both.
            m_listener.onRewarded(new RewardItem() {});
            m_listener.onRewardedVideoAdClosed();
        });
    }
}

/*
 * Stand-in for the TT ad SDK, which no registry here serves: the members the game calls, doing the
 * SDK's work plainly. Callbacks come later on the main looper; a load fails through onError when
 * init had no app id or the slot has no code id, and succeeds otherwise.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** A rewarded video: shown, watched to the end, rewarded with the slot's reward, then closed. */
public class TTRewardVideoAd {
    private final AdSlot m_slot;
    private RewardAdInteractionListener m_listener;

    TTRewardVideoAd(AdSlot adSlot) {
        m_slot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        m_listener = listener;
    }

    /**
     * Ignored here, so no download callbacks come; the SDK reports app-download progress through
     * it.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {}

    public void showRewardVideoAd(Activity activity) {
        StandIn.post(() -> {
            m_listener.onAdShow();
            m_listener.onVideoComplete();
            m_listener.onRewardVerify(true, m_slot.m_rewardAmount, m_slot.m_rewardName, 0, "");
            m_listener.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
        void onSkippedVideo();
    }
}

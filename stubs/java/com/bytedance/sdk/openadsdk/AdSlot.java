/*
 * Stand-in for the TT ad SDK, which no registry here serves: the members the game calls, doing the
 * SDK's work plainly. Callbacks come later on the main looper; a load fails through onError when
 * init had no app id or the slot has no code id, and succeeds otherwise.
 */
package com.bytedance.sdk.openadsdk;

/** What a load asks for. */
public class AdSlot {
    String m_codeId;
    float m_expressWidth;
    float m_expressHeight;
    int m_imageWidth;
    int m_imageHeight;
    String m_rewardName;
    int m_rewardAmount;

    public static class Builder {
        private final AdSlot m_slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            m_slot.m_codeId = codeId;
            return this;
        }

        /** The express ad's size in dp; a height of 0 follows the image's proportions. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            m_slot.m_expressWidth = width;
            m_slot.m_expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            m_slot.m_imageWidth = width;
            m_slot.m_imageHeight = height;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            m_slot.m_rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            m_slot.m_rewardAmount = rewardAmount;
            return this;
        }

        /**
         * This setter and the four below drop their argument here; the SDK's builder keeps these
         * values on the slot it builds.
         */
        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public AdSlot build() {
            return m_slot;
        }
    }
}

/*
 * Stand-in for the TT ad SDK, which no registry here serves: the members the game calls, doing the
 * SDK's work plainly. Callbacks come later on the main looper; a load fails through onError when
 * init had no app id or the slot has no code id, and succeeds otherwise.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String m_appId;

    public static class Builder {
        private final TTAdConfig m_config = new TTAdConfig();

        public Builder appId(String appId) {
            m_config.m_appId = appId;
            return this;
        }

        /**
         * Each setter but appId is ignored here; the SDK applies every one to its config.
         */
        public Builder useTextureView(boolean useTextureView) { return this; }
        public Builder appName(String appName) { return this; }
        public Builder titleBarTheme(int theme) { return this; }
        public Builder allowShowNotify(boolean allow) { return this; }
        public Builder allowShowPageWhenScreenLock(boolean allow) { return this; }
        public Builder directDownloadNetworkType(int... networkTypes) { return this; }
        public Builder supportMultiProcess(boolean support) { return this; }

        public TTAdConfig build() {
            return m_config;
        }
    }
}

/*
 * Stand-in for the TT ad SDK, which no registry here serves: the members the game calls, doing the
 * SDK's work plainly. Callbacks come later on the main looper; a load fails through onError when
 * init had no app id or the slot has no code id, and succeeds otherwise.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager s_manager = new TTAdManager();
    private static String s_appId;

    public static void init(Context context, TTAdConfig config) {
        s_appId = config.m_appId;
    }

    /** Why a load fails: no app id given to init, or no code id in its slot; null when it loads. */
    static String loadError(AdSlot adSlot) {
        if (s_appId == null || s_appId.length() == 0)
            return "no app id";
        return adSlot.m_codeId == null || adSlot.m_codeId.length() == 0 ? "no code id" : null;
    }

    public static TTAdManager getAdManager() {
        return s_manager;
    }
}

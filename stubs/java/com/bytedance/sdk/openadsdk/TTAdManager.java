/*
 * Stand-in for the TT ad SDK, which no registry here serves: the members the game calls, doing the
 * SDK's work plainly. Callbacks come later on the main looper; a load fails through onError when
 * init had no app id or the slot has no code id, and succeeds otherwise.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    /**
     * Asks for nothing here, unlike the SDK, which requests the permissions it uses.
     */
    public void requestPermissionIfNecessary(Context context) {}

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}

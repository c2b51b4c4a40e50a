/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the members the game calls,
 * doing the SDK's work plainly. Callbacks come later on the main looper; an empty ad unit id fails to
 * load through the error callback, any other loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /** Full width, 50 dp high. */
    public static final AdSize SMART_BANNER = new AdSize(50);

    private final int m_heightDp;

    private AdSize(int heightDp) {
        m_heightDp = heightDp;
    }

    public int getHeightInPixels(Context context) {
        return (int) (m_heightDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

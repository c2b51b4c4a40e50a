/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the members the game calls,
 * doing the SDK's work plainly. Callbacks come later on the main looper; an empty ad unit id fails to
 * load through the error callback, any other loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad shown once a load has finished: opened, then closed when watched. */
public class InterstitialAd {
    private String m_adUnitId;
    private AdListener m_listener;
    private boolean m_loaded;

    public InterstitialAd(Context context) {}

    public void setAdListener(AdListener listener) {
        m_listener = listener;
    }

    public void setAdUnitId(String adUnitId) {
        m_adUnitId = adUnitId;
    }

    /**
     * An unset ad unit id fails through onAdFailedToLoad here; the SDK throws
     * IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        AdRequest.load(m_adUnitId, () -> {
            m_loaded = true;
            if (m_listener != null) m_listener.onAdLoaded();
        }, errorCode -> {
            if (m_listener != null) m_listener.onAdFailedToLoad(errorCode);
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
            m_listener.onAdOpened();
            m_listener.onAdClosed();
        });
    }
}

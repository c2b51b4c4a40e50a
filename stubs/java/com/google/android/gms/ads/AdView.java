/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the members the game calls,
 * doing the SDK's work plainly. Callbacks come later on the main looper; an empty ad unit id fails to
 * load through the error callback, any other loads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** The banner: once loaded, a solid blue bar, full width and as high as its ad size; empty before. */
public class AdView extends View {
    private String m_adUnitId;
    private AdSize m_adSize;
    private AdListener m_listener;
    private boolean m_loaded;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(30, 90, 200));
    }

    public void setAdUnitId(String adUnitId) {
        m_adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        m_adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        m_listener = listener;
    }

    /**
     * With no ad size set this still loads here, just zero high; the SDK throws
     * IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        AdRequest.load(m_adUnitId, () -> {
            m_loaded = true;
            requestLayout();
            if (m_listener != null) m_listener.onAdLoaded();
        }, errorCode -> {
            if (m_listener != null) m_listener.onAdFailedToLoad(errorCode);
        });
    }

    public void pause() {}

    public void resume() {}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = !m_loaded || m_adSize == null ? 0 : m_adSize.getHeightInPixels(getContext());
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }
}

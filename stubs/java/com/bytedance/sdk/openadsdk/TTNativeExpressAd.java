/*
 * Stand-in for the TT ad SDK, which no registry here serves: the members the game calls, doing the
 * SDK's work plainly. Callbacks come later on the main looper; a load fails through onError when
 * init had no app id or the slot has no code id, and succeeds otherwise.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * An express ad: rendering gives its view, a box of the slot's express size in dp (a height of 0
 * follows the image's proportions). An interaction ad, when shown, is seen and then dismissed.
 */
public class TTNativeExpressAd {
    /** What a tap on the ad opens: here a landing page. */
    public static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    private final View m_view;
    private final float m_width;
    private final float m_height;
    private ExpressAdInteractionListener m_listener;
    private boolean m_destroyed;

    TTNativeExpressAd(Context context, AdSlot adSlot, int color) {
        m_width = adSlot.m_expressWidth;
        m_height = adSlot.m_expressHeight > 0 || adSlot.m_imageWidth == 0 ? adSlot.m_expressHeight
                : adSlot.m_expressWidth * adSlot.m_imageHeight / adSlot.m_imageWidth;
        m_view = StandIn.box(context, color, m_width, m_height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        m_listener = listener;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {}

    /**
     * Ignored here; the SDK rotates a banner ad at this interval.
     */
    public void setSlideIntervalTime(int intervalMillis) {}

    public void render() {
        StandIn.post(() -> {
            if (!m_destroyed && m_listener != null)
                m_listener.onRenderSuccess(m_view, m_width, m_height);
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        StandIn.post(() -> {
            if (m_destroyed || m_listener == null)
                return;
            m_listener.onAdShow(m_view, INTERACTION_TYPE_LANDING_PAGE);
            if (m_listener instanceof AdInteractionListener)
                ((AdInteractionListener) m_listener).onAdDismiss();
        });
    }

    public void destroy() {
        m_destroyed = true;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}

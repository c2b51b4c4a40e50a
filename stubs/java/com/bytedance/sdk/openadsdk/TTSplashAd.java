/*
 * Stand-in for the TT ad SDK, which no registry here serves: the members the game calls, doing the
 * SDK's work plainly. Callbacks come later on the main looper; a load fails through onError when
 * init had no app id or the slot has no code id, and succeeds otherwise.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A splash: its view is a full-screen box of one colour. Once the view is on screen it shows, and
 * times over SHOW_MILLIS later; a tap on it skips.
 */
public class TTSplashAd {
    public static final long SHOW_MILLIS = 3000;
    private final View m_view;
    private AdInteractionListener m_listener;
    private final Handler m_main = new Handler(Looper.getMainLooper());
    private final Runnable m_timeOver = () -> m_listener.onAdTimeOver();

    TTSplashAd(Context context) {
        m_view = new View(context);
        m_view.setBackgroundColor(Color.rgb(200, 50, 40));
        m_view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                StandIn.post(() -> m_listener.onAdShow(m_view, 0));
                m_main.postDelayed(m_timeOver, SHOW_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                m_main.removeCallbacks(m_timeOver);
            }
        });
        m_view.setOnClickListener(view -> m_listener.onAdSkip());
    }

    public View getSplashView() {
        return m_view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        m_listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onAdSkip();
        void onAdTimeOver();
    }
}

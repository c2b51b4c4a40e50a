/*
 * Stand-in for the TT ad SDK, which no registry here serves: the members the game calls, doing the
 * SDK's work plainly. Callbacks come later on the main looper; a load fails through onError when
 * init had no app id or the slot has no code id, and succeeds otherwise.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** What the stand-in's ads share: the main looper, and a solid box as an ad's view. */
class StandIn {
    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** A view of one colour, widthDp by heightDp. */
    static View box(Context context, int color, final float widthDp, final float heightDp) {
        final float density = context.getResources().getDisplayMetrics().density;
        View view = new View(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                setMeasuredDimension(resolveSize((int) (widthDp * density), widthMeasureSpec), resolveSize((int) (heightDp * density), heightMeasureSpec));
            }
        };
        view.setBackgroundColor(color);
        return view;
    }
}

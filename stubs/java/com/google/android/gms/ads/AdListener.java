/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the members the game calls,
 * doing the SDK's work plainly. Callbacks come later on the main looper; an empty ad unit id fails to
 * load through the error callback, any other loads.
 */
package com.google.android.gms.ads;

/** Banner and interstitial callbacks; each does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdOpened() {}
    public void onAdClosed() {}
    public void onAdLeftApplication() {}
}

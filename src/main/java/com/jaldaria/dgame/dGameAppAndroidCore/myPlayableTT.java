/*
 * Manages TTAdSdk ads for the game: a bottom banner, a native draw-feed view placed at a screen
 * rectangle, fullscreen video, rewarded video, an interaction interstitial and a splash. Init sets
 * up the SDK and arms four retry flags without loading anything. Loads start lazily: an
 * isInterstitialAvailable query or ShowBanner(true) clears a flag and issues a request, and the
 * SDK callbacks later store the ad in a field. ShowAdInterstitial shows a held ad, drops it and
 * asks for a replacement, and closes send a completion event back to the game. A failed load or
 * render does not retry directly; it re-arms its flag after 10 s so the next query retries, while
 * m_bShowing, m_bSplashShowing and the last video close time gate the native view and the splash.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class myPlayableTT extends myPlayable {
    private static final String TAG = "TTAds";
    /**
     * Static, so the one splash container added to the activity's content is shared by every
     * instance and is created only on the first ShowSplash that passes its checks.
     */
    protected static RelativeLayout m_splashLayout;
    protected RelativeLayout mExpressContainer;
    /**
     * Banner ad currently held; requestBanner destroys it before each new load.
     */
    protected TTNativeExpressAd mTTAd;
    protected TTAdNative mTTAdNative;
    /**
     * Created afresh by each ShowSplash; every other format loads through mTTAdNative.
     */
    protected TTAdNative mTTSplashAdNative;
    protected boolean m_bNativeAdloaded;
    protected boolean m_bNativeShowed;
    /**
     * Wall-clock milliseconds of the last fullscreen or rewarded close; 0 until one closes, and
     * ShowSplash does nothing for 5000 ms after it.
     */
    protected long m_lastCloseVideoTime;
    /**
     * Last pixel size passed to loadNativeAd from ShowNative; 0 until a positive size is shown,
     * and reused for the reload on hide.
     */
    protected int m_nNativeHeight;
    protected int m_nNativeWidth;
    /**
     * Rendered native view, added to the activity content while hidden; null from the start of
     * each loadNativeAd until the new ad renders.
     */
    protected View m_pNativeView;
    protected TTFullScreenVideoAd mttFullVideoAd;
    protected TTNativeExpressAd mttInteractionAd;
    protected TTNativeExpressAd mttNativeAd;
    protected TTRewardVideoAd mttRewardVideoAd;
    /**
     * True from a fullscreen or rewarded show until that ad's onAdClose; it blocks further
     * ShowAdInterstitial calls and keeps the native view hidden.
     */
    protected boolean m_bShowing = false;
    /**
     * Set by the interaction ad's render success and cleared when requestInterstitial destroys
     * that ad.
     */
    protected boolean m_bInterstitialReady = false;
    /**
     * Retry flags: when true, the next isInterstitialAvailable query for that format (or
     * ShowBanner(true) for the banner) clears it and issues a load; a load error sets it again
     * after 10 s.
     */
    protected boolean m_bRewardedVideoNeedRetryRequest = false;
    protected boolean m_bInterstitialNeedRetryRequest = false;
    protected boolean m_bFullscreenVideoNeedRetryRequest = false;
    protected boolean m_bBannerNeedRetryRequest = false;
    /**
     * True while a splash view sits in m_splashLayout, from its load until skip or time-over.
     */
    protected boolean m_bSplashShowing = false;

    protected void requestNative() {
    }

    @Override
    public void Init(Activity activity) {
        super.Init(activity);
        // The SDK is initialised before getAdManager is used on the next lines.
        TTAdSdk.init(activity, new TTAdConfig.Builder().appId(myConfig.TT_APP_ID).useTextureView(false).appName("LineRush").titleBarTheme(1).allowShowNotify(true).allowShowPageWhenScreenLock(true).directDownloadNetworkType(4, 2, 3, 5).supportMultiProcess(false).build());
        TTAdSdk.getAdManager().requestPermissionIfNecessary(activity);
        // This one ad-native instance serves every load except the splash.
        this.mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        Log.i(TAG, "init sdk " + myConfig.TT_APP_ID);
        // Nothing is loaded here; arming all four flags makes the first availability query for
        // each format, or the first ShowBanner(true), start its first load.
        this.m_bRewardedVideoNeedRetryRequest = true;
        this.m_bInterstitialNeedRetryRequest = true;
        this.m_bFullscreenVideoNeedRetryRequest = true;
        this.m_bBannerNeedRetryRequest = true;
    }

    @Override
    public boolean ShowBanner(boolean show, int flag) {
        Log.i(TAG, "show banner " + show);
        // The banner is requested only on a show, and only once per armed flag. A load error or a
        // render failure re-arms it 10 s later.
        if (show && this.m_bBannerNeedRetryRequest) {
            this.m_bBannerNeedRetryRequest = false;
            requestBanner();
        }
        this.m_bShowBannerAd = show;
        if (this.mExpressContainer != null) {
            // Before the container exists, only m_bShowBannerAd is recorded, and bindAdListener
            // applies it after render.
            this.mExpressContainer.setVisibility(this.m_bShowBannerAd ? View.VISIBLE : View.GONE);
        }
        return true;
    }

    @Override
    public boolean ShowNative(boolean show, int type, float xmin, float ymin, float xmax, float ymax, boolean onFocus) {
        // Pixel size from the rectangle, truncated: xmin 100.5 and xmax 400.9 give width 300.
        int width = (int) (xmax - xmin);
        int height = (int) (ymax - ymin);
        // Loads happen only when the show state changes, not on every call.
        if (this.m_bNativeShowed != show) {
            Log.i(TAG, "native " + show + " " + onFocus);
            this.m_bNativeShowed = show;
            // Showing at a new positive size reloads at that size; showing again at the same size
            // reuses the view already loaded.
            if (show && width > 0 && height > 0 && (this.m_nNativeWidth != width || this.m_nNativeHeight != height)) {
                this.m_nNativeWidth = width;
                this.m_nNativeHeight = height;
                loadNativeAd(width, height);
            } else if (!show && this.m_nNativeWidth > 0 && this.m_nNativeHeight > 0) {
                loadNativeAd(this.m_nNativeWidth, this.m_nNativeHeight);
            }
        }
        if (show) {
            // A zero or negative rectangle returns before repositioning and before the visibility
            // update, leaving the view as it was.
            if (width <= 0 || height <= 0) {
                return true;
            }
            if (this.m_pNativeView != null) {
                // The params are rebuilt only when the left or top margin differs, taking width
                // and height from this call; the cast holds because loadNativeAd adds the view
                // with FrameLayout params.
                if (((FrameLayout.LayoutParams) this.m_pNativeView.getLayoutParams()).leftMargin != (int) xmin || ((FrameLayout.LayoutParams) this.m_pNativeView.getLayoutParams()).topMargin != (int) ymin) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                    layoutParams.leftMargin = (int) xmin;
                    layoutParams.topMargin = (int) ymin;
                    this.m_pNativeView.setLayoutParams(layoutParams);
                }
            }
        }
        if (this.m_pNativeView != null) {
            // Visible only while shown and focused with no splash and no fullscreen or rewarded
            // video up; any of these changing takes effect on the next call, not by itself.
            this.m_pNativeView.setVisibility((!this.m_bNativeShowed || !onFocus || this.m_bSplashShowing || this.m_bShowing) ? View.GONE : View.VISIBLE);
        }
        return true;
    }

    /**
     * The view's width and height are given in pixels. An empty TT_NATIVE_ID turns the native
     * format off.
     */
    protected void loadNativeAd(int widthPx, int heightPx) {
        Log.i(TAG, "loadNativeAd " + widthPx + " " + heightPx);
        if (myConfig.TT_NATIVE_ID.length() == 0) {
            return;
        }
        // Detach and forget the current view, and destroy its ad, before loading. Until the new ad
        // renders, ShowNative has no view to move or show.
        if (this.m_pNativeView != null) {
            if (this.m_pNativeView.getParent() != null) {
                ((ViewGroup) this.m_pNativeView.getParent()).removeView(this.m_pNativeView);
            }
            this.m_pNativeView = null;
        }
        if (this.mttNativeAd != null) {
            this.mttNativeAd.destroy();
            this.mttNativeAd = null;
        }
        // The express size is given in dp: at density 3.0, a 900 by 450 px rectangle becomes 300
        // by 150 dp.
        int widthDp = px2dpi(this.m_activity, widthPx);
        int heightDp = px2dpi(this.m_activity, heightPx);
        Log.i(TAG, "requestNative " + myConfig.TT_NATIVE_ID + " " + widthDp + " " + heightDp);
        // One draw-feed express ad per request; a load error or render failure is only logged, so
        // the next attempt comes from ShowNative's next show-state change.
        this.mTTAdNative.loadExpressDrawFeedAd(new AdSlot.Builder().setCodeId(myConfig.TT_NATIVE_ID).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(widthDp, heightDp).setImageAcceptedSize(640, 320).build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(myPlayableTT.TAG, "loadExpressDrawFeedAd load error : " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null) {
                    return;
                }
                if (ads.size() == 0) {
                    return;
                }
                // Each ad returned overwrites mttNativeAd and is rendered, so with more than one
                // the last ad is the one kept.
                for (TTNativeExpressAd ad : ads) {
                    myPlayableTT.this.mttNativeAd = ad;
                    ad.setCanInterruptVideoPlay(true);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            Log.i(myPlayableTT.TAG, "onNativeExpressAdLoad onRenderSuccess");
                            // The view is added at the content's top-left with its rendered size
                            // and kept hidden; ShowNative later moves it into place and makes it
                            // visible.
                            myPlayableTT.this.m_pNativeView = view;
                            if (myPlayableTT.this.m_pNativeView != null) {
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) width, (int) height);
                                myPlayableTT.this.m_activity.addContentView(myPlayableTT.this.m_pNativeView, params);
                            }
                            myPlayableTT.this.m_pNativeView.setVisibility(View.GONE);
                        }
                    });
                    ad.render();
                }
            }
        });
    }

    @Override
    public void ShowAdInterstitial(int layout) {
        // Layouts: 0 fullscreen video, 1 rewarded video, 2 interaction interstitial, 3 splash.
        // Nothing runs while a fullscreen or rewarded video is up.
        if (this.m_bShowing) {
            return;
        }
        if (layout == 0) {
            // A held ad is shown once and dropped; without one the completion event is sent at
            // once, so the caller receives the event either way. A new load follows in both cases.
            if (this.mttFullVideoAd != null) {
                this.m_bShowing = true;
                dGameAppAndroidView.Instance.PauseMusic();
                this.mttFullVideoAd.showFullScreenVideoAd(this.m_activity);
                this.mttFullVideoAd = null;
            } else {
                dGameAppAndroidLib.sendEvent(dGameAppAndroidLib.EVENT_TYPE_AD_PLAY_COMPLETE, 48, 0.0f, 0.0f, null, null);
            }
            requestFullscreenVideo();
        } else if (layout == 1) {
            if (this.m_bShowing) {
                return;
            }
            if (this.mttRewardVideoAd != null) {
                this.m_bShowing = true;
                dGameAppAndroidView.Instance.PauseMusic();
                this.mttRewardVideoAd.showRewardVideoAd(this.m_activity);
                this.mttRewardVideoAd = null;
            } else {
                dGameAppAndroidLib.sendEvent(dGameAppAndroidLib.EVENT_TYPE_AD_PLAY_COMPLETE, 48, 0.0f, 0.0f, null, null);
            }
            // requestRewardedVideo loads only when mttRewardVideoAd is null, which the branch
            // above has just ensured.
            requestRewardedVideo();
        } else if (layout == 2) {
            // Shown only after render success; m_bShowing is not set for this format, and the next
            // ad is requested from onAdDismiss.
            if (this.m_bInterstitialReady && this.mttInteractionAd != null) {
                this.mttInteractionAd.showInteractionExpressAd(this.m_activity);
            }
        } else if (layout == 3) {
            // Splash goes through ShowSplash's own time and ID checks.
            ShowSplash();
        }
    }

    public void ShowSplash() {
        long t = System.currentTimeMillis();
        // Example: a video closed at 100000 ms blocks splashes until 105000 ms; 0 means no video
        // has closed yet, so there is no wait.
        if (this.m_lastCloseVideoTime != 0 && t < this.m_lastCloseVideoTime + 5000) {
            return;
        }
        if (myConfig.TT_SPLASH_ID.length() == 0) {
            return;
        }
        if (m_splashLayout == null) {
            m_splashLayout = new RelativeLayout(this.m_activity);
            // The container covers the whole activity.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            this.m_activity.addContentView(m_splashLayout, params);
        }
        Log.i(TAG, "ShowSplash " + myConfig.TT_SPLASH_ID);
        // A new ad-native is made per call, and 5000 is passed as the splash load's timeout in
        // milliseconds.
        this.mTTSplashAdNative = TTAdSdk.getAdManager().createAdNative(this.m_activity);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(myConfig.TT_SPLASH_ID).setImageAcceptedSize(1080, 1920).build();
        this.mTTSplashAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(myPlayableTT.TAG, "Splash onError " + message);
            }

            @Override
            public void onTimeout() {
                Log.i(myPlayableTT.TAG, "Splash onTimeout");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    return;
                }
                Log.i(myPlayableTT.TAG, "Splash onSplashAdLoad");
                View view = ad.getSplashView();
                // The interaction listener is set before the view is added, so skip and time-over
                // can clear the layout; the new view replaces any earlier splash.
                if (view != null && myPlayableTT.m_splashLayout != null) {
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view2, int type) {
                        }

                        @Override
                        public void onAdShow(View view2, int type) {
                            Log.i(myPlayableTT.TAG, "Splash onAdShow");
                        }

                        @Override
                        public void onAdSkip() {
                            // Clearing the layout and the flag lets ShowNative show the native
                            // view again on its next call.
                            myPlayableTT.m_splashLayout.removeAllViews();
                            myPlayableTT.this.m_bSplashShowing = false;
                            Log.i(myPlayableTT.TAG, "Splash onAdSkip");
                        }

                        @Override
                        public void onAdTimeOver() {
                            myPlayableTT.m_splashLayout.removeAllViews();
                            myPlayableTT.this.m_bSplashShowing = false;
                            Log.i(myPlayableTT.TAG, "Splash onAdTimeOver");
                        }
                    });
                    myPlayableTT.m_splashLayout.removeAllViews();
                    myPlayableTT.m_splashLayout.addView(view);
                    // From here the native view stays hidden on ShowNative calls until the splash
                    // ends.
                    myPlayableTT.this.m_bSplashShowing = true;
                }
            }
        }, 5000);
    }

    @Override
    public boolean isInterstitialAvailable(int layout) {
        if (layout == 0) {
            // Each query may start a load but reports only what is held now; a load started here
            // is seen by a later query.
            if (this.m_bFullscreenVideoNeedRetryRequest) {
                this.m_bFullscreenVideoNeedRetryRequest = false;
                requestFullscreenVideo();
            }
            return this.mttFullVideoAd != null;
        } else if (layout == 1) {
            // The flag is cleared before the request, so requestRewardedVideo's own call back into
            // this method finds it false and does not recurse.
            if (this.m_bRewardedVideoNeedRetryRequest) {
                this.m_bRewardedVideoNeedRetryRequest = false;
                requestRewardedVideo();
            }
            return this.mttRewardVideoAd != null;
        } else if (layout == 2) {
            if (this.m_bInterstitialNeedRetryRequest) {
                this.m_bInterstitialNeedRetryRequest = false;
                requestInterstitial();
            }
            // Both checks are needed: the ad exists after load but counts only once
            // onRenderSuccess has set the ready flag.
            return this.m_bInterstitialReady && this.mttInteractionAd != null;
        } else if (layout == 3) {
            // Splash is always reported available, and any other layout value is not.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isInterstitialShowing(int layout) {
        // The layout is ignored; m_bShowing covers fullscreen and rewarded video only, not the
        // interstitial or the splash.
        return this.m_bShowing;
    }

    protected void requestRewardedVideo() {
        if (myConfig.TT_REWARDED_ID.length() == 0) {
            return;
        }
        // Loads only when no rewarded ad is held; isInterstitialAvailable(1) may consume the retry
        // flag on the way.
        if (!isInterstitialAvailable(1)) {
            // A landscape requested orientation selects 2; any other value selects 1.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(myConfig.TT_REWARDED_ID).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(1080, 1920).setRewardName("gold").setRewardAmount(1).setUserID("user123").setOrientation(this.m_activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? 2 : 1).setMediaExtra("media_extra").build();
            Log.i(TAG, "requestingRewardedVideo " + myConfig.TT_REWARDED_ID);
            this.mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.i(myPlayableTT.TAG, "requestRewardedVideo error " + message);
                    // The Handler binds to the callback thread's Looper, and a one-shot Timer
                    // posts to it after 10000 ms to re-arm the flag; the Timer is cancelled after
                    // firing so its thread ends. The reload itself waits for the next availability
                    // query.
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            myPlayableTT.this.m_bRewardedVideoNeedRetryRequest = true;
                            super.handleMessage(msg);
                        }
                    };
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Message message2 = new Message();
                            handler.sendMessage(message2);
                            timer.cancel();
                        }
                    }, 10000L);
                }

                @Override
                public void onRewardVideoCached() {
                    Log.i(myPlayableTT.TAG, "rewardVideoAd video cached");
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                    Log.i(myPlayableTT.TAG, "rewardVideoAd loaded");
                    // Held until ShowAdInterstitial shows and drops it.
                    myPlayableTT.this.mttRewardVideoAd = ttRewardVideoAd;
                    myPlayableTT.this.mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.i(myPlayableTT.TAG, "rewardVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.i(myPlayableTT.TAG, "rewardVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            // Close ends the showing state, resumes music and stamps the time that
                            // gates ShowSplash; the completion event comes from onRewardVerify,
                            // not from here.
                            myPlayableTT.this.m_bShowing = false;
                            dGameAppAndroidView.Instance.ResumeMusic();
                            myPlayableTT.this.m_lastCloseVideoTime = System.currentTimeMillis();
                            Log.i(myPlayableTT.TAG, "rewardVideoAd close");
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.i(myPlayableTT.TAG, "rewardVideoAd complete");
                        }

                        @Override
                        public void onVideoError() {
                            Log.i(myPlayableTT.TAG, "rewardVideoAd error");
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                            Log.i(myPlayableTT.TAG, "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                            // The completion event is sent whatever rewardVerify is.
                            dGameAppAndroidLib.sendEvent(dGameAppAndroidLib.EVENT_TYPE_AD_PLAY_COMPLETE, 48, 0.0f, 0.0f, null, null);
                            myPlayableTT.UploadATAdInfo(myConfig.TT_REWARDED_ID, "RewardedVideo");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.i(myPlayableTT.TAG, "rewardVideoAd skipped");
                        }
                    });
                    myPlayableTT.this.mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            });
        }
    }

    protected void requestInterstitial() {
        if (myConfig.TT_INTERSTITIAL_ID.length() == 0) {
            return;
        }
        // Any previous interaction ad is destroyed before loading. Between this point and the next
        // load, mttInteractionAd is null, and until its render succeeds it is not ready.
        if (this.mttInteractionAd != null) {
            this.mttInteractionAd.destroy();
            this.mttInteractionAd = null;
            this.m_bInterstitialReady = false;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(myConfig.TT_INTERSTITIAL_ID).setImageAcceptedSize(300, 450).setSupportDeepLink(true).setExpressViewAcceptedSize(300.0f, 450.0f).setAdCount(1).setUserID("user123").setOrientation(this.m_activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? 2 : 1).setMediaExtra("media_extra").build();
        Log.i(TAG, "requestInterstitial " + myConfig.TT_INTERSTITIAL_ID);
        this.mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(myPlayableTT.TAG, "requestInterstitial error code: " + code + "  message: " + message);
                // Load errors and render failures below both re-arm the flag after 10000 ms in the
                // same way as the other formats.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        myPlayableTT.this.m_bInterstitialNeedRetryRequest = true;
                        super.handleMessage(msg);
                    }
                };
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message message2 = new Message();
                        handler.sendMessage(message2);
                        timer.cancel();
                    }
                }, 10000L);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttInteractionAds) {
                if (ttInteractionAds == null) {
                    return;
                }
                if (ttInteractionAds.size() == 0) {
                    return;
                }
                Log.i(myPlayableTT.TAG, "InteractionExpressAd onNativeExpressAdLoad");
                // Only the first ad is taken and rendered; it counts as ready only after
                // onRenderSuccess.
                myPlayableTT.this.mttInteractionAd = ttInteractionAds.get(0);
                myPlayableTT.this.mttInteractionAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.i(myPlayableTT.TAG, "InteractionExpressAd广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.i(myPlayableTT.TAG, "InteractionExpressAd广告展示");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.i("InteractionExpressAd ", "render fail:" + msg + " " + code);
                        Handler handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg2) {
                                myPlayableTT.this.m_bInterstitialNeedRetryRequest = true;
                                super.handleMessage(msg2);
                            }
                        };
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                handler.sendMessage(message);
                                timer.cancel();
                            }
                        }, 10000L);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.i(myPlayableTT.TAG, "InteractionExpressAd渲染成功");
                        myPlayableTT.this.m_bInterstitialReady = true;
                    }

                    @Override
                    public void onAdDismiss() {
                        Log.i(myPlayableTT.TAG, "InteractionExpressAd广告关闭");
                        // Dismissal requests the next ad directly instead of through the flag;
                        // that call destroys this ad and clears readiness first.
                        myPlayableTT.this.requestInterstitial();
                    }
                });
                myPlayableTT.this.mttInteractionAd.render();
            }
        });
    }

    protected void requestFullscreenVideo() {
        if (myConfig.TT_FULLSCREENVIDEO_ID.length() == 0) {
            return;
        }
        // Unlike the rewarded path there is no held-ad check: a successful load replaces
        // mttFullVideoAd.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(myConfig.TT_FULLSCREENVIDEO_ID).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setOrientation(this.m_activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? 2 : 1).build();
        Log.i(TAG, "requestFullscreenVideo " + myConfig.TT_FULLSCREENVIDEO_ID);
        this.mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(myPlayableTT.TAG, "requestFullscreenVideo error " + message);
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        myPlayableTT.this.m_bFullscreenVideoNeedRetryRequest = true;
                        super.handleMessage(msg);
                    }
                };
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message message2 = new Message();
                        handler.sendMessage(message2);
                        timer.cancel();
                    }
                }, 10000L);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.i(myPlayableTT.TAG, "FullVideoAd loaded");
                // Held until ShowAdInterstitial shows and drops it; its listener is attached now
                // so the close is reported.
                myPlayableTT.this.mttFullVideoAd = ttFullScreenVideoAd;
                myPlayableTT.this.mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.i(myPlayableTT.TAG, "FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i(myPlayableTT.TAG, "FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        // Close clears m_bShowing, resumes music, stamps the time that gates
                        // ShowSplash and sends the completion event.
                        myPlayableTT.this.m_bShowing = false;
                        dGameAppAndroidView.Instance.ResumeMusic();
                        Log.i(myPlayableTT.TAG, "FullVideoAd close");
                        myPlayableTT.this.m_lastCloseVideoTime = System.currentTimeMillis();
                        dGameAppAndroidLib.sendEvent(dGameAppAndroidLib.EVENT_TYPE_AD_PLAY_COMPLETE, 48, 0.0f, 0.0f, null, null);
                        myPlayableTT.UploadATAdInfo(myConfig.TT_FULLSCREENVIDEO_ID, "Interstitial");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i(myPlayableTT.TAG, "FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i(myPlayableTT.TAG, "FullVideoAd skipped");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.i(myPlayableTT.TAG, "FullVideoAd video cached");
            }
        });
    }

    protected void requestBanner() {
        if (myConfig.TT_BANNER_ID.length() == 0) {
            return;
        }
        // The previous banner is destroyed before each new load.
        if (this.mTTAd != null) {
            this.mTTAd.destroy();
            this.mTTAd = null;
        }
        // The container fills the activity and is created once; bindAdListener places the banner
        // at its bottom.
        if (this.mExpressContainer == null) {
            this.mExpressContainer = new RelativeLayout(this.m_activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            this.m_activity.addContentView(this.mExpressContainer, params);
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(myConfig.TT_BANNER_ID).setSupportDeepLink(true).setExpressViewAcceptedSize(600.0f, 0.0f).setImageAcceptedSize(600, 150).setAdCount(1).build();
        Log.i(TAG, "requestBanner " + myConfig.TT_BANNER_ID);
        // Cleared now so the old banner view is not left up while the new one loads.
        this.mExpressContainer.removeAllViews();
        this.mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(myPlayableTT.TAG, "banner load error : " + code + ", " + message);
                // A load error clears the container and, like a render failure, re-arms the flag
                // after 10 s.
                myPlayableTT.this.mExpressContainer.removeAllViews();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myPlayableTT.this.m_bBannerNeedRetryRequest = true;
                    }
                }, 10000L);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null) {
                    return;
                }
                if (ads.size() == 0) {
                    return;
                }
                myPlayableTT.this.mExpressContainer.removeAllViews();
                myPlayableTT.this.mTTAd = ads.get(0);
                // 30000 ms is passed as the slide interval.
                myPlayableTT.this.mTTAd.setSlideIntervalTime(30000);
                // The listener is bound before render so onRenderSuccess can place the view.
                myPlayableTT.this.bindAdListener(myPlayableTT.this.mTTAd);
                myPlayableTT.this.mTTAd.render();
            }
        });
    }

    public static int dpi2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds non-negative values: at density 1.5, 15 dp gives
        // 22.5 + 0.5 = 23 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((scale * dpValue) + 0.5f);
    }

    public static int px2dpi(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding the other way: at density 1.5, 100 px gives 66.67 + 0.5, truncated to 67
        // dp.
        return (int) ((pxValue / scale) + 0.5f);
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.i(myPlayableTT.TAG, "banner广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.i(myPlayableTT.TAG, "banner广告展示");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.i(myPlayableTT.TAG, "banner渲染成功");
                // Render success replaces the container's content with this view and reapplies the
                // last ShowBanner visibility, so a hide asked for during loading still holds.
                myPlayableTT.this.mExpressContainer.removeAllViews();
                // Full width, content height, at the bottom.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.setMargins(0, 0, 0, 0);
                myPlayableTT.this.mExpressContainer.addView(view, params);
                myPlayableTT.this.mExpressContainer.setVisibility(!myPlayableTT.this.m_bShowBannerAd ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.i(myPlayableTT.TAG, "banner onRenderFail " + msg + " code:" + code);
                // Render failure re-arms the banner flag after 10000 ms; the next ShowBanner(true)
                // then reloads.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg2) {
                        myPlayableTT.this.m_bBannerNeedRetryRequest = true;
                        super.handleMessage(msg2);
                    }
                };
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        handler.sendMessage(message);
                        timer.cancel();
                    }
                }, 10000L);
            }
        });
    }

    protected static void UploadATAdInfo(String id, String adFormat) {
    }
}

/*
 * Google Mobile Ads provider. Init starts the SDK, lays a bottom-aligned smart banner over the
 * activity content that stays hidden until asked for, and starts loading one interstitial and one
 * rewarded video. Their listeners set the ready flags when a load finishes, retry ten seconds
 * after a failure and load the next ad after a close. ShowAdInterstitial pauses the game music
 * through dGameAppAndroidView.Instance before showing, and the close callbacks resume it. The
 * native side gets EVENT_TYPE_AD_PLAY_COMPLETE when an interstitial closes, when a rewarded video
 * grants its reward, or at once when the requested ad is not loaded.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Timer;
import java.util.TimerTask;

public class myPlayableGms extends myPlayable {
    /**
     * Null until Init creates it; the banner and lifecycle methods check for that before use.
     */
    protected AdView adView;
    protected InterstitialAd mInterstitialAd;
    protected RewardedVideoAd mRewardedVideoAd;
    /**
     * Set only by the load callbacks and cleared when a show starts; isInterstitialAvailable
     * reports this flag and m_bRewardedReady rather than asking the SDK.
     */
    protected boolean m_bInterstitialReady;
    protected boolean m_bRewardedReady;

    @Override
    public void Init(Activity context){
        super.Init(context);

        if(myConfig.GOOGLE_AD_APP_ID !=null) {
            MobileAds.initialize(m_activity, myConfig.GOOGLE_AD_APP_ID);
        }

        if(myConfig.GOOGLE_AD_BANNER_ID !=null) {
            // The banner sits in a RelativeLayout that fills the screen and is added on top of the
            // activity's existing content with addContentView; within it the banner spans the
            // width, takes its own height and is pinned to the bottom edge.
            adView = new AdView(m_activity);
            adView.setAdUnitId(myConfig.GOOGLE_AD_BANNER_ID);
            adView.setAdSize(AdSize.SMART_BANNER);

            RelativeLayout layout = new RelativeLayout(m_activity);

            //将布局放在底部
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            rl.setMargins(0,0,0,0);


            // The banner height follows the ad.
            RelativeLayout.LayoutParams rl01 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl01.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            rl01.setMargins(0,0,0,0);

            layout.addView(adView, rl01);
            m_activity.addContentView(layout, rl);

            // Loading starts while the banner is hidden; onAdLoaded then applies whichever show or
            // hide request came last.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setVisibility(View.GONE);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.refreshDrawableState();
                    // m_bShowBannerAd is the inherited flag that ShowBanner in this class sets, so
                    // a request made before loading finished takes effect here.
                    adView.setVisibility(m_bShowBannerAd?View.VISIBLE:View.GONE);
                    Log.i("Ads", "BannerAds onAdLoaded()");
                    // Stores the banner height plus 5 pixels on the view singleton when it exists;
                    // if getHeightInPixels returns 100, m_fBannerHeight becomes 105.
                    if(dGameAppAndroidView.Instance!=null)
                        dGameAppAndroidView.Instance.m_fBannerHeight=AdSize.SMART_BANNER.getHeightInPixels(m_activity)+5;
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    String errorReason = "";
                    // Codes without a case leave errorReason empty, so the log line ends after the
                    // colon.
                    switch (errorCode) {
                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                            errorReason = "Internal error";
                            break;
                        case AdRequest.ERROR_CODE_INVALID_REQUEST:
                            errorReason = "Invalid request";
                            break;
                        case AdRequest.ERROR_CODE_NETWORK_ERROR:
                            errorReason = "Network Error";
                            break;
                        case AdRequest.ERROR_CODE_NO_FILL:
                            errorReason = "No fill";
                            break;
                    }
                    Log.i("Ads", "BannerAds onAdFailedToLoad():" + errorReason);

                }

                @Override
                public void onAdOpened() {
                    Log.i("Ads", "BannerAds onAdOpened()");
                }

                @Override
                public void onAdClosed() {
                    Log.i("Ads", "BannerAds onAdClosed()");
                }

                @Override
                public void onAdLeftApplication() {
                    Log.i("Ads", "BannerAds onAdLeftApplication()");
                }
            });
        }

        if(myConfig.GOOGLE_AD_INTERSTITIAL_ID !=null) {
            //插屏广告
            mInterstitialAd = new InterstitialAd(m_activity);
            initInterstitialAdListener();
            mInterstitialAd.setAdUnitId(myConfig.GOOGLE_AD_INTERSTITIAL_ID);
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }

        if(myConfig.GOOGLE_AD_REWARDED_ID !=null) {
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(m_activity);
            initVideoAdListener();
            mRewardedVideoAd.loadAd(myConfig.GOOGLE_AD_REWARDED_ID, new AdRequest.Builder().build());
        }
    }

    @Override
    public boolean ShowBanner(boolean bShow,int nFlag){
        // Returns true even without an adView, so myPlayableAll stops at this provider and later
        // providers are not asked to show a banner.
        m_bShowBannerAd=bShow;
        if(adView!=null)
            adView.setVisibility(m_bShowBannerAd?View.VISIBLE:View.GONE);

        return true;
    }

    @Override
    public void ShowAdInterstitial(int nAdType){
        // Type 0 is the interstitial and type 1 the rewarded video; any other type does nothing
        // and sends no event. Both branches expect dGameAppAndroidView.Instance to be set.
        if(nAdType==0) {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                // Clearing the flag before show keeps a second request from reusing this ad; it
                // becomes true again only when the reload started in onAdClosed finishes.
                m_bInterstitialReady=false;
                dGameAppAndroidView.Instance.PauseMusic();
                mInterstitialAd.show();
            } else {
                // Nothing is loaded, so the completion event goes out at once instead of after an
                // ad.
                dGameAppAndroidLib.sendEvent(dGameAppAndroidLib.EVENT_TYPE_AD_PLAY_COMPLETE,48,0,0,null,null);
            }
        }else if(nAdType==1){
            if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                m_bRewardedReady=false;
                dGameAppAndroidView.Instance.PauseMusic();
                mRewardedVideoAd.show();
            } else {
                dGameAppAndroidLib.sendEvent(dGameAppAndroidLib.EVENT_TYPE_AD_PLAY_COMPLETE,48,0,0,null,null);
            }
        }
    }

    @Override
    public void onPause() {
        // The banner follows the activity's pause and resume; the interstitial and rewarded ads
        // get no lifecycle calls here.
        if(adView!=null)
            adView.pause();
    }

    @Override
    public void onResume() {
        if(adView!=null)
            adView.resume();
    }

    @Override
    public boolean isInterstitialAvailable(int adType) {
        // Reflects only the load callbacks; any type other than 0 or 1 is never available.
        if(adType==0)
            return m_bInterstitialReady;
        else if(adType==1)
            return m_bRewardedReady;
        return false;
    }

    private void initVideoAdListener(){
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.i("Ads", "onRewarded!");
                // The rewarded path sends the completion event here, when the reward is granted;
                // closing the video without a reward sends none.
                dGameAppAndroidLib.sendEvent(dGameAppAndroidLib.EVENT_TYPE_AD_PLAY_COMPLETE,48,0,0,null,null);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.i("Ads", "onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.i("Ads", "onRewardedVideoAdClosed");
                // Resumes the music paused in ShowAdInterstitial, then starts loading the next
                // video; m_bRewardedReady stays false until that load reports success.
                dGameAppAndroidView.Instance.ResumeMusic();
                mRewardedVideoAd.loadAd(myConfig.GOOGLE_AD_REWARDED_ID, new AdRequest.Builder().build());
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                Log.i("Ads", "onRewardedVideoAdFailedToLoad");

                // Retry loading after 10 seconds
                // The Handler runs loadAd on the thread that created it, since the Timer fires on
                // its own background thread.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        mRewardedVideoAd.loadAd(myConfig.GOOGLE_AD_REWARDED_ID, new AdRequest.Builder().build());
                        super.handleMessage(msg);
                    }
                };
                // Each failure builds its own Handler and Timer, so one retry is scheduled per
                // failure, 10000 ms later; a retry that fails again schedules the next one.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        // The empty Message only triggers handleMessage; its contents are not
                        // read.
                        handler.sendMessage(message);
                    }
                }, 10000);
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.i("Ads", "onRewardedVideoAdLoaded");
                m_bRewardedReady=true;
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.i("Ads", "onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                Log.i("Ads", "onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.i("Ads", "onRewardedVideoCompleted");
            }
        });
    }

    private void initInterstitialAdListener(){
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.i("Ads", "The interstitial onAdLoaded");
                // Makes the ad available to isInterstitialAvailable, which myPlayableAll checks
                // before asking this provider to show.
                m_bInterstitialReady=true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.i("Ads", "The interstitial onAdFailedToLoad；errorCode==" + errorCode);

                // Retry loading after 10 seconds
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        super.handleMessage(msg);
                    }
                };
                // Works like the rewarded retry; the reload passes no unit id because the one set
                // in Init stays on the InterstitialAd.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        handler.sendMessage(message);
                    }
                }, 10000);

            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                Log.i("Ads", "The interstitial onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.i("Ads", "The interstitial onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                Log.i("Ads", "The interstitial onAdClosed");
                // Starts loading the next interstitial, resumes the music paused before show, and
                // only then tells the native side that the ad finished.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                dGameAppAndroidView.Instance.ResumeMusic();
                dGameAppAndroidLib.sendEvent(dGameAppAndroidLib.EVENT_TYPE_AD_PLAY_COMPLETE,48,0,0,null,null);
            }
        });
    }

};

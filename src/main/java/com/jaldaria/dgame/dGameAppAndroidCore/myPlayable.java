/*
 * Base ad provider whose methods do nothing. The show methods return false and the availability
 * checks report nothing ready, which lets myPlayableAll pass a request on to the next provider.
 * Subclasses override what their network supports and rely on Init having stored the activity.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

import android.app.Activity;

public class myPlayable {
    protected Activity m_activity;
    protected boolean m_bShowBannerAd;

    public void Init(Activity context){
        m_activity=context;
    }

    public void onResume(){}
    public void onPause(){}

    public boolean ShowBanner(boolean bShow, int nFlag) {
        m_bShowBannerAd=bShow;
        return false;
    }

    public boolean ShowNative(boolean bShow,int nFlag,float fLeft,float fTop,float fRight,float fBottom,boolean bOnTop) {
        return false;
    }

    public void ShowAdInterstitial(int nAdType){}

    public boolean isInterstitialAvailable(int adType) {
        return false;
    }

    public boolean isInterstitialShowing(int adType) {
        return false;
    }

};

/*
 * Combines several ad providers behind the myPlayable interface. InitConfig copies ids from an
 * IniReader into myConfig, creates a provider for each network with a non-empty app id, and then
 * replays any banner or native request made earlier. Before that call, show requests are only
 * stored and queries report nothing. Afterwards each call walks the provider list from index 0,
 * and an interstitial request that no provider can serve still sends the play-complete event to
 * the native side.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

import android.app.Activity;

import java.util.Vector;

public class myPlayableAll extends myPlayable {
    /**
     * Providers in the order they are asked; index 0 is tried first.
     */
    protected Vector<myPlayable> m_list;
    protected boolean m_bConfigInited;
    /**
     * Declared again here, so it hides the inherited field of the same name; the code of this
     * class reads and writes only this copy.
     */
    protected boolean m_bShowBannerAd;
    protected boolean m_bShowNativeAd;
    /**
     * This flag and the native fields below hold the last request, so InitConfig can repeat it.
     */
    protected int m_nShowBannerFlag;
    protected int m_nShowNativeFlag;
    protected float m_fShowNativeTop;
    protected float m_fShowNativeLeft;
    protected float m_fShowNativeRight;
    protected float m_fShowNativeBottom;
    protected boolean m_bShowNativeOnTop;

    public myPlayableAll(){
        m_list=new Vector<myPlayable>();
    }

    /**
     * Needs Init to have run first, since each new provider receives m_activity. An absent key
     * leaves the current value, so UNITY_INTERSTITIAL_ID stays "video" unless unity_interstitial
     * is given. Each call inserts a fresh set of providers, so a second call leaves two of each in
     * the list.
     */
    public void InitConfig(IniReader config) {
        m_bConfigInited = true;

        if(config.hasKey("google_appid"))
            myConfig.GOOGLE_AD_APP_ID = config.getValue("google_appid");

        if(config.hasKey("google_banner"))
            myConfig.GOOGLE_AD_BANNER_ID = config.getValue("google_banner");

        if(config.hasKey("google_interstitial"))
            myConfig.GOOGLE_AD_INTERSTITIAL_ID = config.getValue("google_interstitial");

        if(config.hasKey("google_rewarded"))
            myConfig.GOOGLE_AD_REWARDED_ID = config.getValue("google_rewarded");

        if(config.hasKey("tt_appid"))
            myConfig.TT_APP_ID = config.getValue("tt_appid");

        if(config.hasKey("tt_interstitial"))
            myConfig.TT_INTERSTITIAL_ID = config.getValue("tt_interstitial");

        if(config.hasKey("tt_fullscreenvideo"))
            myConfig.TT_FULLSCREENVIDEO_ID = config.getValue("tt_fullscreenvideo");

        if(config.hasKey("tt_banner"))
            myConfig.TT_BANNER_ID = config.getValue("tt_banner");

        if(config.hasKey("tt_rewarded"))
            myConfig.TT_REWARDED_ID = config.getValue("tt_rewarded");

        if(config.hasKey("tt_native"))
            myConfig.TT_NATIVE_ID = config.getValue("tt_native");

        if(config.hasKey("tt_splash"))
            myConfig.TT_SPLASH_ID = config.getValue("tt_splash");

        if(config.hasKey("unity_appid"))
            myConfig.UNITY_GAME_ID = config.getValue("unity_appid");

        if(config.hasKey("unity_interstitial"))
            myConfig.UNITY_INTERSTITIAL_ID = config.getValue("unity_interstitial");

        if(config.hasKey("unity_rewarded"))
            myConfig.UNITY_REWARDED_ID = config.getValue("unity_rewarded");

        // Providers inserted later take priority
        if(myConfig.GOOGLE_AD_APP_ID.length()>0){
            myPlayable item=new myPlayableGms();
            item.Init(m_activity);
            m_list.insertElementAt(item,0);
        }

        if(myConfig.UNITY_GAME_ID.length()>0){
            myPlayable item=new myPlayableUnity();
            item.Init(m_activity);
            m_list.insertElementAt(item,0);
        }

        // TT is inserted at 0 last, so with Google and TT ids set but no Unity id the list ends up
        // as [TT, Gms].
        if(myConfig.TT_APP_ID.length()>0){
            myPlayable item=new myPlayableTT();
            item.Init(m_activity);
            m_list.insertElementAt(item,0);
        }

        // Replay requests made before the config was loaded
        if(m_bShowBannerAd){
            // Before InitConfig, ShowBanner and ShowNative only stored their arguments; calling
            // them again with the stored values forwards those requests to the new providers.
            ShowBanner(true, m_nShowBannerFlag);
        }

        if(m_bShowNativeAd){
            ShowNative(true, m_nShowNativeFlag, m_fShowNativeLeft, m_fShowNativeTop, m_fShowNativeRight, m_fShowNativeBottom, m_bShowNativeOnTop);
        }
    }

    @Override
    public void onResume(){
        for(int index=0;index<m_list.size();index++)
            m_list.get(index).onResume();
    }

    @Override
    public void onPause(){
        for(int index=0;index<m_list.size();index++)
            m_list.get(index).onPause();
    }

    @Override
    public void Init(Activity activity){
        super.Init(activity);
    }

    @Override
    public boolean ShowBanner(boolean bShow, int nFlag) {
        m_bShowBannerAd=bShow;
        m_nShowBannerFlag=nFlag;

        // Returns true without forwarding; the request stays stored and InitConfig forwards it
        // later.
        if(!m_bConfigInited)
            return true;

        // Stops at the first provider that returns true; the base class returns false, so a
        // provider without a banner lets the next one try.
        for(int index=0;index<m_list.size();index++) {
            if (m_list.get(index).ShowBanner(bShow,nFlag))
                break;
        }

        // True whether or not any provider accepted the request, so the result does not show that
        // a banner is visible.
        return true;
    }

    @Override
    public boolean ShowNative(boolean bShow,int nFlag,float fLeft,float fTop,float fRight,float fBottom,boolean bOnTop) {
        m_bShowNativeAd=bShow;
        m_nShowNativeFlag=nFlag;
        m_fShowNativeLeft=fLeft;
        m_fShowNativeTop=fTop;
        m_fShowNativeRight=fRight;
        m_fShowNativeBottom=fBottom;
        m_bShowNativeOnTop=bOnTop;

        if(!m_bConfigInited)
            return true;

        // Uses the same first-true-wins walk as ShowBanner and passes the stored rectangle on
        // unchanged.
        for(int index=0;index<m_list.size();index++) {
            if (m_list.get(index).ShowNative(bShow,nFlag,fLeft,fTop,fRight,fBottom,bOnTop))
                break;
        }

        return true;
    }

    @Override
    public void ShowAdInterstitial(int nAdType){
        // Before InitConfig nothing is shown, and unlike the fallback below, no completion event
        // is sent.
        if(!m_bConfigInited)
            return;

        // Only the first provider that reports this ad type available is asked to show it.
        for(int index=0;index<m_list.size();index++) {
            if(m_list.get(index).isInterstitialAvailable(nAdType)){
                m_list.get(index).ShowAdInterstitial(nAdType);
                return;
            }
        }
        // Reached when the list is empty or no provider has this ad type ready; the event goes out
        // at once.
        dGameAppAndroidLib.sendEvent(dGameAppAndroidLib.EVENT_TYPE_AD_PLAY_COMPLETE,48,0,0,null,null);
    }

    @Override
    public boolean isInterstitialAvailable(int adType){
        if(!m_bConfigInited)
            return false;

        // True as soon as any provider reports the type ready.
        for(int index=0;index<m_list.size();index++) {
            if(m_list.get(index).isInterstitialAvailable(adType))
                return true;
        }

        return false;
    }

    @Override
    public boolean isInterstitialShowing(int adType){
        if(!m_bConfigInited)
            return false;

        for(int index=0;index<m_list.size();index++) {
            if(m_list.get(index).isInterstitialShowing(adType))
                return true;
        }

        return false;
    }
};

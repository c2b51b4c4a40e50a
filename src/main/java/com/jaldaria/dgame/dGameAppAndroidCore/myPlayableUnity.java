/*
 * Adapts Unity Ads to the app's myPlayable ad interface. Init registers this object as the
 * listener. ShowAdInterstitial shows placement UNITY_INTERSTITIAL_ID for type 0 or
 * UNITY_REWARDED_ID for type 1 and pauses the game music first. onUnityAdsFinish resumes the music
 * and sends EVENT_TYPE_AD_PLAY_COMPLETE with 48 through dGameAppAndroidLib, and the same event is
 * sent at once when no ad is ready. m_bShowing, shared by both types, marks a show in progress.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class myPlayableUnity extends myPlayable implements IUnityAdsListener {
    protected String TAG = "Uads";
    protected boolean m_bShowing;

    @Override
    public void Init(Activity activity) {
        super.Init(activity);
        UnityAds.initialize(activity, myConfig.UNITY_GAME_ID, this);
        Log.i(TAG, "init sdk " + myConfig.UNITY_GAME_ID);
    }

    @Override
    public void ShowAdInterstitial(int type) {
        // When no ad can be shown, the completion event is sent here at once so the caller still
        // gets an answer; types other than 0 and 1 do nothing.
        if (type == 0) {
            if (UnityAds.isReady(myConfig.UNITY_INTERSTITIAL_ID)) {
                dGameAppAndroidView.Instance.PauseMusic();
                m_bShowing = true;
                if (myConfig.UNITY_INTERSTITIAL_ID.length() > 0)
                    UnityAds.show(m_activity, myConfig.UNITY_INTERSTITIAL_ID);
                else
                    dGameAppAndroidLib.sendEvent(dGameAppAndroidLib.EVENT_TYPE_AD_PLAY_COMPLETE, 48, 0, 0, null, null);
            } else {
                dGameAppAndroidLib.sendEvent(dGameAppAndroidLib.EVENT_TYPE_AD_PLAY_COMPLETE, 48, 0, 0, null, null);
            }
        } else if (type == 1) {
            if (UnityAds.isReady(myConfig.UNITY_REWARDED_ID)) {
                dGameAppAndroidView.Instance.PauseMusic();
                m_bShowing = true;
                if (myConfig.UNITY_REWARDED_ID.length() > 0)
                    UnityAds.show(m_activity, myConfig.UNITY_REWARDED_ID);
                else
                    dGameAppAndroidLib.sendEvent(dGameAppAndroidLib.EVENT_TYPE_AD_PLAY_COMPLETE, 48, 0, 0, null, null);
            } else {
                dGameAppAndroidLib.sendEvent(dGameAppAndroidLib.EVENT_TYPE_AD_PLAY_COMPLETE, 48, 0, 0, null, null);
            }
        }
    }

    @Override
    public boolean isInterstitialAvailable(int type) {
        if (type == 0) {
            return UnityAds.isReady(myConfig.UNITY_INTERSTITIAL_ID);
        } else if (type == 1) {
            return UnityAds.isReady(myConfig.UNITY_REWARDED_ID);
        }
        return false;
    }

    @Override
    public boolean isInterstitialShowing(int type) {
        // The type is ignored; the flag covers whichever placement was shown last.
        return m_bShowing;
    }
    @Override
    public void onUnityAdsReady(String placementId) {
        Log.i(TAG, "onUnityAdsReady " + placementId);

    }

    @Override
    public void onUnityAdsStart(String placementId) {
        Log.i(TAG, "onUnityAdsStart " + placementId);
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        // finishState isn't checked, so completed and skipped ads both send the same event; the
        // flag is cleared after the event is sent.
        Log.i(TAG, "onUnityAdsFinish " + placementId);
        dGameAppAndroidView.Instance.ResumeMusic();
        dGameAppAndroidLib.sendEvent(dGameAppAndroidLib.EVENT_TYPE_AD_PLAY_COMPLETE, 48, 0, 0, null, null);
        m_bShowing = false;
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        // Music is resumed only if a show had started, and no completion event is sent from here.
        Log.i(TAG, "onUnityAdsError " + message);
        if (m_bShowing) dGameAppAndroidView.Instance.ResumeMusic();
        m_bShowing = false;
    }
}

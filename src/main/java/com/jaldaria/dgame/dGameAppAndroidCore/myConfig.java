/*
 * Holds the app name and the ad network ids as static strings shared by the ad classes. The ids
 * start empty, except the two Unity placements, and myPlayableAll.InitConfig overwrites each one
 * whose key the config contains. An empty app id keeps that network's provider from being created.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

public class myConfig  {
    public static final String APP_Name="LineRush";
    public static final String SDK_Name="";
    public static final String Channel_Name="";

    public static String GOOGLE_AD_APP_ID = "";
    public static String GOOGLE_AD_BANNER_ID = "";
    public static String GOOGLE_AD_INTERSTITIAL_ID = "";
    public static String GOOGLE_AD_REWARDED_ID = "";

    public static String TT_APP_ID = "";
    public static String TT_INTERSTITIAL_ID = "";
    public static String TT_FULLSCREENVIDEO_ID = "";
    public static String TT_BANNER_ID = "";
    public static String TT_REWARDED_ID = "";
    public static String TT_NATIVE_ID = "";
    public static String TT_SPLASH_ID = "";


    public static String UNITY_GAME_ID = "";
    public static String UNITY_INTERSTITIAL_ID = "video";
    public static String UNITY_REWARDED_ID = "rewardedVideo";


    public static void Init(){

    }

}

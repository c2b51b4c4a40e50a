/*
 * Drives myPlayableAll and its providers under Robolectric, counting what they log under TTAds,
 * Uads and Ads and what reaches the engine under gl2jni. start builds the chain through the
 * activity from the shipped config, while chain builds another from myConfig plus an ini text, so
 * tests change myConfig fields first to switch providers or formats off. Loads finish only when
 * the main looper runs, so an idle between calls marks where a load or show completes. The tests
 * tie type 0 to the fullscreen video, 1 to the rewarded video, 2 to the interaction ad and 3 to
 * the splash.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

import static com.jaldaria.dgame.dGameAppAndroidCore.dGameAppAndroidActivityTest.engine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class myPlayableAllTest {
    /**
     * The engine line the tests expect when a video ends; MUSIC_OFF and MUSIC_ON match the lines
     * the activity test sees on pause and resume.
     */
    static final String DONE = "sendEvent 13 48 0.0 0.0 null null";
    static final String MUSIC_OFF = "sendEvent 6 0 0.0 0.0 null null";
    static final String MUSIC_ON = "sendEvent 5 0 0.0 0.0 null null";

    dGameAppAndroidActivity activity;

    @Before
    public void clearSplash() {
        // m_splashLayout is static, so it outlives a test; clearing it keeps one test's splash
        // layout from carrying into the next.
        myPlayableTT.m_splashLayout = null;
    }

    /** The chain as the start builds it from the shipped config. */
    myPlayableAll start() {
        // Runs the real onCreate, so the chain has read config.ini and the activity field is set
        // for chain.
        activity = Robolectric.setupActivity(dGameAppAndroidActivity.class);
        return activity.m_playable;
    }

    /** A chain built from the ids in myConfig and an ini text. */
    myPlayableAll chain(String ini) throws IOException {
        // start must have run first, since Init receives the activity field.
        myPlayableAll chain = new myPlayableAll();
        chain.Init(activity);
        chain.InitConfig(new IniReader(new ByteArrayInputStream(ini.getBytes())));
        return chain;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static long logged(String tag, String prefix) {
        // Counts messages under the tag that start with prefix, so requestBanner also matches
        // requestBanner b1.
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(prefix)).count();
    }

    @Test
    public void initConfigSetsIdsAndReplaysEarlierRequests() throws IOException {
        start();
        myPlayableAll chain = new myPlayableAll();
        chain.Init(activity);
        chain.ShowBanner(true, 0);
        chain.ShowNative(true, 0, 0, 0, 200, 100, true);
        // Before InitConfig the list is empty, so these requests can only be kept and replayed
        // later.
        assertTrue(chain.m_list.isEmpty());

        // The header line has no '=' and is skipped, and tt_banner = b1 trims to key tt_banner
        // with value b1, which replaces myConfig.TT_BANNER_ID.
        chain.InitConfig(new IniReader(new ByteArrayInputStream("[ads]\ntt_banner = b1\nunity_rewarded=r1\n".getBytes())));

        assertEquals("b1", myConfig.TT_BANNER_ID);
        assertEquals("r1", myConfig.UNITY_REWARDED_ID);
        myPlayableTT tt = (myPlayableTT) chain.m_list.get(0);
        // The banner asked for before config is requested once with the new ID, and the earlier
        // native request leaves m_bNativeShowed set.
        assertEquals(1, logged("TTAds", "requestBanner b1"));
        assertTrue(tt.m_bNativeShowed);
    }

    @Test
    public void bannerShowsAtBottomOnceRequestedAndHides() throws IOException {
        myPlayableAll chain = start();
        myPlayableTT tt = (myPlayableTT) chain.m_list.get(0);
        // The first call only requests a load; idle delivers it, and the second call shows the
        // loaded banner without another request.
        chain.ShowBanner(true, 0);
        idle();
        chain.ShowBanner(true, 0);

        assertEquals(1, logged("TTAds", "requestBanner"));
        assertEquals(View.VISIBLE, tt.mExpressContainer.getVisibility());
        View banner = tt.mExpressContainer.getChildAt(0);
        // The banner view is pinned to the bottom of its RelativeLayout container.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        chain.ShowBanner(false, 0);
        assertEquals(View.GONE, tt.mExpressContainer.getVisibility());

        // Without TT the Gms banner takes the request.
        myConfig.TT_APP_ID = "";
        // In the chain built with TT's app id empty, index 1 holds a myPlayableGms.
        myPlayableGms gms = (myPlayableGms) chain("").m_list.get(1);
        idle();
        gms.ShowBanner(true, 0);
        assertEquals(View.VISIBLE, gms.adView.getVisibility());
        // Showing the Gms banner writes its height into the view's m_fBannerHeight, which the
        // renderer passes to step.
        assertEquals(55, dGameAppAndroidView.Instance.m_fBannerHeight, 0);
        gms.ShowBanner(false, 0);
        assertEquals(View.GONE, gms.adView.getVisibility());
    }

    @Test
    public void nativeAdLoadsInDpAndShowsAtItsRectangleUnlessCovered() {
        // xhdpi gives a density of 2, so pixel sizes halve into dp.
        RuntimeEnvironment.setQualifiers("+xhdpi");
        myPlayableAll chain = start();
        myPlayableTT tt = (myPlayableTT) chain.m_list.get(0);
        // The rectangle from 40,60 to 240,160 is 200 by 100 pixels, requested as 100 by 50 dp.
        chain.ShowNative(true, 0, 40, 60, 240, 160, true);
        assertEquals(1, logged("TTAds", "requestNative tt-native-placeholder 100 50"));
        idle();
        // After the load, the same call adds the ad to the content frame.
        chain.ShowNative(true, 0, 40, 60, 240, 160, true);

        View ad = tt.m_pNativeView;
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertSame(activity.findViewById(android.R.id.content), ad.getParent());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ad.getLayoutParams();
        // Margins hold the left and top in pixels, and the size stays 200 by 100 pixels.
        assertEquals(Arrays.asList(40, 60, 200, 100), Arrays.asList(params.leftMargin, params.topMargin, params.width, params.height));

        // A false last argument hides the ad, and so does a showing splash or a showing video even
        // when the last argument is true.
        chain.ShowNative(true, 0, 40, 60, 240, 160, false);
        assertEquals(View.GONE, ad.getVisibility());
        tt.m_bSplashShowing = true;
        chain.ShowNative(true, 0, 40, 60, 240, 160, true);
        assertEquals(View.GONE, ad.getVisibility());
        tt.m_bSplashShowing = false;
        tt.m_bShowing = true;
        chain.ShowNative(true, 0, 40, 60, 240, 160, true);
        assertEquals(View.GONE, ad.getVisibility());
        tt.m_bShowing = false;
        // Hiding drops the view and loads a fresh one of the same size.
        chain.ShowNative(false, 0, 0, 0, 0, 0, true);
        assertNull(ad.getParent());
        assertEquals(2, logged("TTAds", "requestNative tt-native-placeholder 100 50"));
    }

    @Test
    public void videosShowFromFirstReadyProviderPauseMusicAndComplete() {
        myPlayableAll chain = start();
        idle();
        ShadowLog.clear();

        // TT's first query starts its load; until it loads, Unity has the ad.
        assertTrue(chain.isInterstitialAvailable(0));
        // myPlayableUnity shows the first video and the music-off line is sent at once; the finish
        // arrives only when the looper runs.
        chain.ShowAdInterstitial(0);
        assertTrue(chain.isInterstitialShowing(0));
        assertEquals(Collections.singletonList(MUSIC_OFF), engine());
        idle();
        assertEquals(1, logged("Uads", "onUnityAdsFinish video"));
        assertFalse(chain.isInterstitialShowing(0));

        ShadowLog.clear();
        // TT has loaded by now, so the first provider in the list takes the second show.
        chain.ShowAdInterstitial(0);
        assertTrue(chain.m_list.get(0).isInterstitialShowing(0));
        idle();
        // For type 0 the music comes back before the completion line.
        assertEquals(Arrays.asList(MUSIC_OFF, MUSIC_ON, DONE), engine());

        // The first rewarded query finds nothing ready and starts a load, which the next idle
        // completes.
        assertFalse(chain.m_list.get(0).isInterstitialAvailable(1));
        idle();
        ShadowLog.clear();
        chain.ShowAdInterstitial(1);
        idle();
        assertEquals(1, logged("TTAds", "rewardVideoAd close"));
        // For the rewarded video the completion line comes between music off and music on, the
        // reverse of type 0.
        assertEquals(Arrays.asList(MUSIC_OFF, DONE, MUSIC_ON), engine());
    }

    @Test
    public void gmsShowsVideosWhenAloneAndNoReadyAdCompletesAtOnce() throws IOException {
        start();
        // With both ids emptied, the chain built next leaves Gms as the provider that shows the
        // videos.
        myConfig.TT_APP_ID = "";
        myConfig.UNITY_GAME_ID = "";
        myPlayableAll chain = chain("");
        idle();
        ShadowLog.clear();

        chain.ShowAdInterstitial(0);
        idle();
        // Gms gives the same orderings as TT: music on before the completion for type 0, after it
        // for type 1.
        assertEquals(Arrays.asList(MUSIC_OFF, MUSIC_ON, DONE), engine());
        ShadowLog.clear();
        chain.ShowAdInterstitial(1);
        idle();
        assertEquals(Arrays.asList(MUSIC_OFF, DONE, MUSIC_ON), engine());

        // With no provider configured, nothing is available and the show sends only the completion
        // line, without any music event.
        myConfig.GOOGLE_AD_APP_ID = "";
        myPlayableAll none = chain("");
        ShadowLog.clear();
        assertFalse(none.isInterstitialAvailable(0));
        none.ShowAdInterstitial(0);
        assertEquals(Collections.singletonList(DONE), engine());
    }

    @Test
    public void interactionAdShowsWhenRenderedAndLoadsNextOnDismiss() {
        myPlayableAll chain = start();
        myPlayableTT tt = (myPlayableTT) chain.m_list.get(0);
        // The interaction ad is not ready until idle lets a load complete.
        assertFalse(chain.isInterstitialAvailable(2));
        idle();
        assertTrue(chain.isInterstitialAvailable(2));
        Object shown = tt.mttInteractionAd;

        chain.ShowAdInterstitial(2);
        idle();

        // Dismissing the shown ad starts a second request, so a new ad object is ready again.
        assertEquals(2, logged("TTAds", "requestInterstitial"));
        assertTrue(tt.isInterstitialAvailable(2));
        assertNotSame(shown, tt.mttInteractionAd);
    }

    @Test
    public void splashShowsFullScreenClearsOnTimeOverOrSkipAndWaitsAfterVideo() {
        myPlayableAll chain = start();
        myPlayableTT tt = (myPlayableTT) chain.m_list.get(0);
        // The splash is added to the static m_splashLayout and, after four seconds of looper time,
        // taken off again as its time runs out.
        chain.ShowAdInterstitial(3);
        idle();
        assertEquals(1, myPlayableTT.m_splashLayout.getChildCount());
        assertTrue(tt.m_bSplashShowing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, myPlayableTT.m_splashLayout.getChildCount());
        assertFalse(tt.m_bSplashShowing);

        chain.ShowAdInterstitial(3);
        idle();
        // Clicking the splash view skips it, clearing the layout at once.
        myPlayableTT.m_splashLayout.getChildAt(0).performClick();
        assertEquals(0, myPlayableTT.m_splashLayout.getChildCount());
        assertEquals(1, logged("TTAds", "Splash onAdSkip"));

        // A video closed just now keeps the third splash from showing, so ShowSplash is logged
        // only for the first two.
        tt.m_lastCloseVideoTime = System.currentTimeMillis();
        chain.ShowAdInterstitial(3);
        idle();
        assertEquals(0, myPlayableTT.m_splashLayout.getChildCount());
        assertEquals(2, logged("TTAds", "ShowSplash"));
    }

    @Test
    public void emptyIdTurnsFormatOffAndFailedLoadsRetry() throws Exception {
        myPlayableAll chain = start();
        // Emptying the fullscreen and splash ids turns those formats off: nothing is requested for
        // them and type 0 reports unavailable.
        myConfig.TT_FULLSCREENVIDEO_ID = "";
        myConfig.TT_SPLASH_ID = "";
        chain.ShowAdInterstitial(3);
        assertFalse(chain.m_list.get(0).isInterstitialAvailable(0));
        assertEquals(0, logged("TTAds", "requestFullscreenVideo") + logged("TTAds", "ShowSplash"));

        // A TT SDK without an app id fails its loads; Gms fails an empty ad unit id.
        myConfig.TT_APP_ID = "";
        myConfig.GOOGLE_AD_INTERSTITIAL_ID = "";
        // Fresh providers are built so Init sees the emptied ids.
        myPlayableTT tt = new myPlayableTT();
        tt.Init(activity);
        new myPlayableGms().Init(activity);
        // The rewarded query and the banner request both fail, and the rewarded retry flag is
        // still clear right after the failure.
        assertFalse(tt.isInterstitialAvailable(1));
        tt.ShowBanner(true, 0);
        idle();
        assertEquals(1, logged("TTAds", "requestRewardedVideo error"));
        assertEquals(1, logged("TTAds", "banner load error"));
        assertFalse(tt.m_bRewardedVideoNeedRetryRequest);
        assertEquals(1, logged("Ads", "The interstitial onAdFailedToLoad"));

        // Both real time and main-looper time advance about ten seconds before the retry checks.
        Thread.sleep(10500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After the wait the rewarded retry flag is set, and Gms has retried its interstitial load
        // on its own.
        assertTrue(tt.m_bRewardedVideoNeedRetryRequest);
        assertEquals(2, logged("Ads", "The interstitial onAdFailedToLoad"));
        // The next rewarded query issues a second request, and a second banner call requests again
        // after the failed one.
        tt.isInterstitialAvailable(1);
        assertEquals(2, logged("TTAds", "requestingRewardedVideo"));
        tt.ShowBanner(true, 0);
        assertEquals(2, logged("TTAds", "requestBanner"));
    }
}

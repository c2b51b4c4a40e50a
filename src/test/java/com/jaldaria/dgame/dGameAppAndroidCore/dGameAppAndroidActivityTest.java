/*
 * Starts the game activity under Robolectric and checks what reaches the engine, read back from
 * the messages logged under the gl2jni tag. The tests cover the start-up calls and the ad chain,
 * the renderer's init and step, touch and key translation, and the pause and resume path through
 * the chain and the music events. Tests that compare exact call lists clear the log first so
 * start-up calls do not mix in.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class dGameAppAndroidActivityTest {
    /** What the engine stand-in was handed, one line a call. */
    static List<String> engine() {
        // ShadowLog keeps messages until cleared, so the list also holds earlier calls of the same
        // test.
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("gl2jni"))
            calls.add(item.msg);
        return calls;
    }

    @Test
    public void startShowsGameViewAndHandsEngineItsContextAndBuildsChain() {
        dGameAppAndroidActivity activity = Robolectric.setupActivity(dGameAppAndroidActivity.class);

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content frame's first child is the view the activity set as content, the same object
        // the constructor stored in Instance.
        assertSame(dGameAppAndroidView.Instance, content.getChildAt(0));
        String pkg = "com.jaldaria.dgame.dGameAppAndroidCore";
        // The second value is the class name of the activity handed to nativeSetPackageName.
        assertTrue(engine().contains("nativeSetPackageName " + pkg + " " + pkg + ".dGameAppAndroidActivity"));
        // The asset manager arrives as its class name, followed by the external files path.
        assertTrue(engine().contains("nativeSetAssetManager android.content.res.AssetManager "
                + activity.getExternalFilesDir(null).getAbsolutePath()));
        List<Class<?>> providers = new ArrayList<>();
        for (myPlayable item : activity.m_playable.m_list)
            providers.add(item.getClass());
        // The chain built at start holds one provider per network, in this order.
        assertEquals(Arrays.asList(myPlayableTT.class, myPlayableUnity.class, myPlayableGms.class), providers);
        // This banner ID is read from the shipped config.ini by InitConfig.
        assertEquals("tt-banner-placeholder", myConfig.TT_BANNER_ID);
    }

    @Test
    public void surfaceSizeAndFramesReachEngine() {
        Robolectric.setupActivity(dGameAppAndroidActivity.class);
        // GLSurfaceView offers no getter for its renderer, so the private mRenderer field is read
        // by reflection.
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(dGameAppAndroidView.Instance, "mRenderer");
        dGameAppAndroidView.Instance.m_fBannerHeight = 55;

        // A null GL10 is enough because the renderer's methods only call the engine.
        renderer.onSurfaceChanged(null, 800, 480);
        renderer.onDrawFrame(null);

        assertTrue(engine().contains("init 800 480"));
        // The 55 set above travels as step's third argument.
        assertTrue(engine().contains("step 0 0 55.0 0.0"));
    }

    @Test
    public void touchesAndKeysReachEngineWithTheirCodes() {
        dGameAppAndroidActivity activity = Robolectric.setupActivity(dGameAppAndroidActivity.class);
        // Clearing drops the start-up calls so only the events dispatched below are compared.
        ShadowLog.clear();

        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 15, 25, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 15, 25, 0));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F1));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        KeyEvent pad = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
        pad.setSource(InputDevice.SOURCE_GAMEPAD);
        activity.dispatchKeyEvent(pad);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
        // Volume up has no _VK_ code, so nine dispatches give eight lines; the two DPAD_UP presses
        // differ only by the gamepad source and so give different codes.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));

        assertEquals(Arrays.asList(
                "sendEvent 1 0 10.0 20.0 null null",
                "sendEvent 3 0 15.0 25.0 null null",
                "sendEvent 2 0 15.0 25.0 null null",
                "sendEvent 10 11 0.0 0.0 null null",
                "sendEvent 11 5 0.0 0.0 null null",
                "sendEvent 10 24 0.0 0.0 null null",
                "sendEvent 10 203 0.0 0.0 null null",
                "sendEvent 10 195 0.0 0.0 null null"), engine());
    }

    @Test
    public void pauseAndResumeReachViewChainAndMusic() {
        // setup creates, starts and resumes the activity; the controller is kept to drive pause
        // and resume later.
        ActivityController<dGameAppAndroidActivity> controller = Robolectric.buildActivity(dGameAppAndroidActivity.class).setup();
        List<String> calls = new ArrayList<>();
        // An extra provider added to the chain's list records when the chain forwards onPause and
        // onResume.
        controller.get().m_playable.m_list.add(new myPlayable() {
            @Override public void onPause() { calls.add("pause"); }
            @Override public void onResume() { calls.add("resume"); }
        });
        ShadowLog.clear();

        controller.pause();
        controller.resume();

        assertEquals(Arrays.asList("pause", "resume"), calls);
        // The first line comes from the pause, the second from the resume.
        assertEquals(Arrays.asList("sendEvent 6 0 0.0 0.0 null null", "sendEvent 5 0 0.0 0.0 null null"), engine());
    }
}

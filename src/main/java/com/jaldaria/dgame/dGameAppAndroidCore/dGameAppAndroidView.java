/*
 * Bridges Android's GL surface and input to the native engine through static calls on
 * dGameAppAndroidLib. The constructor sets up a GLES 2 context with a renderer whose
 * onSurfaceChanged passes the surface size to init and whose onDrawFrame calls step on the GL
 * thread, reading the banner height kept in m_fBannerHeight. Touch actions and keys that
 * virtualKey can map become sendEvent calls; other keys and touch actions fall through to the base
 * view. The activity calls PauseMusic and ResumeMusic around its own pause and resume.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's GLES 2 surface. The renderer hands the surface size to the engine through init and
 * calls step once a frame; touches, keys and the music state reach the engine through sendEvent.
 */
public class dGameAppAndroidView extends GLSurfaceView {
    /**
     * Points at the most recently constructed view; each new view overwrites it, and tests reach
     * the running view through it.
     */
    public static dGameAppAndroidView Instance;
    /** Height in pixels of a shown banner, passed to the engine with each frame. */
    public float m_fBannerHeight;

    public dGameAppAndroidView(Context context) {
        super(context);
        Instance = this;
        // GLSurfaceView only accepts the client version before setRenderer is called, so these two
        // lines cannot swap.
        setEGLContextClientVersion(2);
        setRenderer(new GameRenderer());
        // Both focus flags let the view hold focus in touch mode too, so key events dispatched to
        // the activity arrive at onKeyDown and onKeyUp here.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Tells the engine the app went inactive; key and coordinates are passed as 0 and both
     * payloads as null. The activity calls it after the view and ad chain have paused.
     */
    public void PauseMusic() {
        dGameAppAndroidLib.sendEvent(dGameAppAndroidLib.EVENT_TYPE_INACTIVE, 0, 0, 0, null, null);
    }

    /**
     * Sent after the view and ad chain have resumed.
     */
    public void ResumeMusic() {
        dGameAppAndroidLib.sendEvent(dGameAppAndroidLib.EVENT_TYPE_ACTIVE, 0, 0, 0, null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int type;
        // getActionMasked drops the pointer index, so pointer actions of a second finger land in
        // the default branch and only the first pointer's down, move and up reach the engine.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                type = dGameAppAndroidLib.EVENT_TYPE_LBUTTON_DOWN;
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is sent as a release, so a press that Android cancels still ends
            // with a button-up for the engine.
            case MotionEvent.ACTION_CANCEL:
                type = dGameAppAndroidLib.EVENT_TYPE_LBUTTON_UP;
                break;
            case MotionEvent.ACTION_MOVE:
                type = dGameAppAndroidLib.EVENT_TYPE_MOUSEMOVE;
                break;
            default:
                // Other actions, such as a second finger going down, are left to GLSurfaceView's
                // own handling.
                return super.onTouchEvent(event);
        }
        dGameAppAndroidLib.sendEvent(type, 0, event.getX(), event.getY(), null, null);
        // Returning true claims the gesture; returning false on ACTION_DOWN would stop Android
        // from delivering the MOVE and UP events that follow.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key with a _VK_ code is consumed; one without, such as volume up, falls to the base
        // class so the system still handles it.
        return sendKey(dGameAppAndroidLib.EVENT_TYPE_KEYDOWN, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releases follow the same rule as presses, so a key sends both KEYDOWN and KEYUP or
        // neither.
        return sendKey(dGameAppAndroidLib.EVENT_TYPE_KEYUP, event) || super.onKeyUp(keyCode, event);
    }

    /** Sends a key with a _VK_ code to the engine; a key without one is left to Android. */
    protected boolean sendKey(int type, KeyEvent event) {
        int key = virtualKey(event);
        if (key == 0)
            return false;
        // Only the key code travels; x, y and both payloads are zero and null.
        dGameAppAndroidLib.sendEvent(type, key, 0, 0, null, null);
        return true;
    }

    /** The _VK_ code of an Android key, 0 for none. The d-pad of a gamepad has codes of its own. */
    public static int virtualKey(KeyEvent event) {
        // The source only matters for the four d-pad keys below; every other case ignores it.
        boolean gamepad = event.isFromSource(InputDevice.SOURCE_GAMEPAD);
        switch (event.getKeyCode()) {
            // Left and right variants of each modifier collapse into one code, so the engine
            // cannot tell which side was pressed.
            case KeyEvent.KEYCODE_CTRL_LEFT: case KeyEvent.KEYCODE_CTRL_RIGHT: return dGameAppAndroidLib._VK_CONTROL;
            case KeyEvent.KEYCODE_SHIFT_LEFT: case KeyEvent.KEYCODE_SHIFT_RIGHT: return dGameAppAndroidLib._VK_SHIFT;
            case KeyEvent.KEYCODE_ALT_LEFT: case KeyEvent.KEYCODE_ALT_RIGHT: return dGameAppAndroidLib._VK_ALT;
            case KeyEvent.KEYCODE_ESCAPE: return dGameAppAndroidLib._VK_ESC;
            case KeyEvent.KEYCODE_ENTER: case KeyEvent.KEYCODE_NUMPAD_ENTER: return dGameAppAndroidLib._VK_ENTER;
            case KeyEvent.KEYCODE_TAB: return dGameAppAndroidLib._VK_TAB;
            // Android's KEYCODE_DEL is the backspace key, so it maps to _VK_BACK, while
            // FORWARD_DEL is the delete key.
            case KeyEvent.KEYCODE_FORWARD_DEL: return dGameAppAndroidLib._VK_DELETE;
            case KeyEvent.KEYCODE_DEL: return dGameAppAndroidLib._VK_BACK;
            case KeyEvent.KEYCODE_INSERT: return dGameAppAndroidLib._VK_INSERT;
            case KeyEvent.KEYCODE_F1: return dGameAppAndroidLib._VK_F1;
            case KeyEvent.KEYCODE_F2: return dGameAppAndroidLib._VK_F2;
            case KeyEvent.KEYCODE_F3: return dGameAppAndroidLib._VK_F3;
            case KeyEvent.KEYCODE_F4: return dGameAppAndroidLib._VK_F4;
            case KeyEvent.KEYCODE_F5: return dGameAppAndroidLib._VK_F5;
            case KeyEvent.KEYCODE_F6: return dGameAppAndroidLib._VK_F6;
            case KeyEvent.KEYCODE_F7: return dGameAppAndroidLib._VK_F7;
            case KeyEvent.KEYCODE_F8: return dGameAppAndroidLib._VK_F8;
            case KeyEvent.KEYCODE_F9: return dGameAppAndroidLib._VK_F9;
            case KeyEvent.KEYCODE_F10: return dGameAppAndroidLib._VK_F10;
            case KeyEvent.KEYCODE_F11: return dGameAppAndroidLib._VK_F11;
            case KeyEvent.KEYCODE_F12: return dGameAppAndroidLib._VK_F12;
            // For example, DPAD_LEFT from a keyboard gives _VK_LEFT, while the same key code from
            // a gamepad source gives _VK_GamepadDPadLeft.
            case KeyEvent.KEYCODE_DPAD_LEFT: return gamepad ? dGameAppAndroidLib._VK_GamepadDPadLeft : dGameAppAndroidLib._VK_LEFT;
            case KeyEvent.KEYCODE_DPAD_UP: return gamepad ? dGameAppAndroidLib._VK_GamepadDPadUp : dGameAppAndroidLib._VK_UP;
            case KeyEvent.KEYCODE_DPAD_RIGHT: return gamepad ? dGameAppAndroidLib._VK_GamepadDPadRight : dGameAppAndroidLib._VK_RIGHT;
            case KeyEvent.KEYCODE_DPAD_DOWN: return gamepad ? dGameAppAndroidLib._VK_GamepadDPadDown : dGameAppAndroidLib._VK_DOWN;
            case KeyEvent.KEYCODE_MOVE_HOME: return dGameAppAndroidLib._VK_PAGE_HOME;
            case KeyEvent.KEYCODE_MOVE_END: return dGameAppAndroidLib._VK_PAGE_END;
            case KeyEvent.KEYCODE_PAGE_UP: return dGameAppAndroidLib._VK_PAGE_UP;
            case KeyEvent.KEYCODE_PAGE_DOWN: return dGameAppAndroidLib._VK_PAGE_DOWN;
            case KeyEvent.KEYCODE_BUTTON_A: return dGameAppAndroidLib._VK_GamepadA;
            case KeyEvent.KEYCODE_BUTTON_B: return dGameAppAndroidLib._VK_GamepadB;
            case KeyEvent.KEYCODE_BUTTON_X: return dGameAppAndroidLib._VK_GamepadX;
            case KeyEvent.KEYCODE_BUTTON_Y: return dGameAppAndroidLib._VK_GamepadY;
            case KeyEvent.KEYCODE_BUTTON_R1: return dGameAppAndroidLib._VK_GamepadRightShoulder;
            case KeyEvent.KEYCODE_BUTTON_L1: return dGameAppAndroidLib._VK_GamepadLeftShoulder;
            case KeyEvent.KEYCODE_BUTTON_L2: return dGameAppAndroidLib._VK_GamepadLeftTrigger;
            case KeyEvent.KEYCODE_BUTTON_R2: return dGameAppAndroidLib._VK_GamepadRightTrigger;
            case KeyEvent.KEYCODE_BUTTON_START: return dGameAppAndroidLib._VK_GamepadMenu;
            case KeyEvent.KEYCODE_BUTTON_SELECT: return dGameAppAndroidLib._VK_GamepadView;
            case KeyEvent.KEYCODE_BUTTON_THUMBL: return dGameAppAndroidLib._VK_GamepadLeftThumbstickButton;
            case KeyEvent.KEYCODE_BUTTON_THUMBR: return dGameAppAndroidLib._VK_GamepadRightThumbstickButton;
            // Any unlisted key, including volume and back, returns 0 so sendKey leaves it to the
            // base class.
            default: return 0;
        }
    }

    /** Runs on the GL thread; the engine draws each frame in step. */
    protected class GameRenderer implements GLSurfaceView.Renderer {
        /**
         * Nothing is set up here; the engine's first call comes in onSurfaceChanged, which
         * GLSurfaceView invokes after creation.
         */
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        }

        /**
         * GLSurfaceView calls this once the surface exists and again on each size change, so init
         * can run more than once with new sizes.
         */
        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            dGameAppAndroidLib.init(width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // Only the banner height varies here; a new value in m_fBannerHeight takes effect on
            // the next frame.
            dGameAppAndroidLib.step(0, 0, m_fBannerHeight, 0);
        }
    }
}

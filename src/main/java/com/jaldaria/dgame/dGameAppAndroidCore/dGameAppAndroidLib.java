/*
 * Declares the Java side of a JNI bridge. A static initializer loads the native library gl2jni,
 * and the native methods pass it the screen size, per-frame values, input events, the asset
 * manager, the package name and recorded sound bytes. The int constants name the codes used as the
 * type and value arguments of sendEvent. Every method and constant is static, so callers use the
 * class without creating an instance, and the library is loaded once, when the class is first
 * initialized.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

import android.content.Context;
import android.content.res.AssetManager;

public class dGameAppAndroidLib {
    static {
        // Runs before any native method of this class can be called, so the library is bound
        // first; if the library cannot be found, System.loadLibrary throws UnsatisfiedLinkError
        // and the class fails to initialize.
        System.loadLibrary("gl2jni");
    }

    public static native void init(int width, int height);
    public static native void step(int a, int b, float c, float d);
    /**
     * The ad classes in this package call it with EVENT_TYPE_AD_PLAY_COMPLETE, value 48, zero
     * coordinates and null for both string arguments.
     */
    public static native void sendEvent(int type, int value, float x, float y, String strEditBoxEvent, String strEditBoxText);
    public static native void nativeSetAssetManager(AssetManager assetMgr,String externalFilesDir);
    public static native void nativeSetPackageName(String packageName, Context context);
    public static native void nativeWriteSoundRecordData(byte[] data,int size);

    /**
     * Event type codes run from 1 to 14 with no gaps, one per constant, and go in the type
     * argument of sendEvent.
     */
    public static final int EVENT_TYPE_LBUTTON_DOWN = 1;
    public static final int EVENT_TYPE_LBUTTON_UP = 2;
    public static final int EVENT_TYPE_MOUSEMOVE = 3;
    public static final int EVENT_TYPE_INPUT_TEXT = 4;
    public static final int EVENT_TYPE_ACTIVE = 5;
    public static final int EVENT_TYPE_INACTIVE = 6;
    public static final int EVENT_TYPE_SET_LOGIN_DATA = 7;
    public static final int EVENT_TYPE_LOCK_LOGIN_DATA = 8;
    public static final int EVENT_TYPE_UNLOCK_LOGIN_DATA = 9;
    public static final int EVENT_TYPE_KEYDOWN = 10;
    public static final int EVENT_TYPE_KEYUP = 11;
    public static final int EVENT_TYPE_STORE_PURCHASED = 12;
    public static final int EVENT_TYPE_AD_PLAY_COMPLETE = 13;
    public static final int EVENT_TYPE_EXTERNAL_COMMAND = 14;

    /**
     * Key codes for the value argument share the numbers 1 to 9 with the event types, so a number
     * alone does not tell which list it comes from; 10 is skipped and F1 to F12 take 11 to 22.
     */
    public static final int _VK_CONTROL = 1;
    public static final int _VK_SHIFT = 2;
    public static final int _VK_ALT = 3;
    public static final int _VK_ESC = 4;
    public static final int _VK_ENTER = 5;
    public static final int _VK_TAB = 6;
    public static final int _VK_DELETE = 7;
    public static final int _VK_BACK = 8;
    public static final int _VK_INSERT = 9;

    public static final int _VK_F1 = 11;
    public static final int _VK_F2 = 12;
    public static final int _VK_F3 = 13;
    public static final int _VK_F4 = 14;
    public static final int _VK_F5 = 15;
    public static final int _VK_F6 = 16;
    public static final int _VK_F7 = 17;
    public static final int _VK_F8 = 18;
    public static final int _VK_F9 = 19;
    public static final int _VK_F10 = 20;
    public static final int _VK_F11 = 21;
    public static final int _VK_F12 = 22;

    /**
     * Navigation keys continue straight on from F12, taking 23 to 30.
     */
    public static final int _VK_LEFT = 23;
    public static final int _VK_UP = 24;
    public static final int _VK_RIGHT = 25;
    public static final int _VK_DOWN = 26;
    public static final int _VK_PAGE_HOME = 27;
    public static final int _VK_PAGE_END = 28;
    public static final int _VK_PAGE_UP = 29;
    public static final int _VK_PAGE_DOWN = 30;

    // Gamepad input
    public static final int _VK_GamepadA = 195;                 // Button A
    /**
     * With A at 195, the gamepad codes run without gaps up to 218, well above the keyboard codes 1
     * to 30.
     */
    public static final int _VK_GamepadB = 196;                 // Button B
    public static final int _VK_GamepadX = 197;                 // Button X
    public static final int _VK_GamepadY = 198;                 // Button Y
    public static final int _VK_GamepadRightShoulder = 199;     // Right shoulder
    public static final int _VK_GamepadLeftShoulder = 200;      // Left shoulder
    public static final int _VK_GamepadLeftTrigger = 201;       // Left trigger
    public static final int _VK_GamepadRightTrigger = 202;      // Right trigger

    public static final int _VK_GamepadDPadUp = 203;            // DPad up
    public static final int _VK_GamepadDPadDown = 204;          // DPad down
    public static final int _VK_GamepadDPadLeft = 205;          // DPad left
    public static final int _VK_GamepadDPadRight = 206;         // DPad right

    public static final int _VK_GamepadMenu = 207;              // Menu
    public static final int _VK_GamepadView = 208;              // View (Select)

    public static final int _VK_GamepadLeftThumbstickButton = 209;     // Left thumbstick button
    public static final int _VK_GamepadRightThumbstickButton = 210;    // Right thumbstick button

    /**
     * Each thumbstick direction has its own code, in the order up, down, right, left, unlike the
     * DPad order of up, down, left, right.
     */
    public static final int _VK_GamepadLeftThumbstickUp = 211;         // Left thumbstick up
    public static final int _VK_GamepadLeftThumbstickDown = 212;       // Left thumbstick down
    public static final int _VK_GamepadLeftThumbstickRight = 213;      // Left thumbstick right
    public static final int _VK_GamepadLeftThumbstickLeft = 214;       // Left thumbstick left

    public static final int _VK_GamepadRightThumbstickUp = 215;        // Right thumbstick up
    public static final int _VK_GamepadRightThumbstickDown = 216;      // Right thumbstick down
    public static final int _VK_GamepadRightThumbstickRight = 217;     // Right thumbstick right
    public static final int _VK_GamepadRightThumbstickLeft = 218;      // Right thumbstick left

}

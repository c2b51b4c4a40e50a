package com.jaldaria.dgame.dGameAppAndroidCore;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

/**
 * The game's start: shows the game view, hands the engine its assets, files folder, package name
 * and this activity, and sets up the ad chain from the shipped config.
 */
public class dGameAppAndroidActivity extends Activity {
    /** The ad config shipped in assets. */
    public static final String CONFIG_FILE = "config.ini";
    protected dGameAppAndroidView m_view;
    protected myPlayableAll m_playable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The engine gets its assets, files path, package name and activity before the view and
        // its renderer exist.
        dGameAppAndroidLib.nativeSetAssetManager(getAssets(), getExternalFilesDir(null).getAbsolutePath());
        dGameAppAndroidLib.nativeSetPackageName(getPackageName(), this);
        m_view = new dGameAppAndroidView(this);
        setContentView(m_view);

        m_playable = new myPlayableAll();
        m_playable.Init(this);
        try {
            // A config that can't be opened only logs, and InitConfig is then never called.
            m_playable.InitConfig(new IniReader(getAssets().open(CONFIG_FILE)));
        } catch (IOException e) {
            Log.e("dGameApp", "no ad config " + CONFIG_FILE, e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        m_view.onPause();
        m_playable.onPause();
        // Music follows the view and the chain: INACTIVE goes out last on pause, and ACTIVE last
        // on resume.
        m_view.PauseMusic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        m_view.onResume();
        m_playable.onResume();
        m_view.ResumeMusic();
    }
}

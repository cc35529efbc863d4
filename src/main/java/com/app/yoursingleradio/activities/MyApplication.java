package com.app.yoursingleradio.activities;

import android.app.Application;

import com.app.yoursingleradio.utilities.Theme;

/**
 * The app's Application; holds the panel's theme, set by ActivitySplash and applied by every screen.
 */
public class MyApplication extends Application {
    /**
     * Null until ActivitySplash sets it; every screen's onCreate dereferences it.
     */
    public static Theme theme;
}

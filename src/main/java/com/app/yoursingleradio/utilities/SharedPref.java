package com.app.yoursingleradio.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings: the radio last loaded from the panel.
 */
public class SharedPref {
    private final SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        // Stored in the private "radio" file. apply writes to disk later, but in-process reads see
        // the values at once.
        sharedPreferences = context.getSharedPreferences("radio", Context.MODE_PRIVATE);
    }

    public void saveURL(String radio_name, String radio_url) {
        sharedPreferences.edit().putString("radio_name", radio_name).putString("radio_url", radio_url).apply();
    }
}

package com.app.yoursingleradio.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Static network helpers.
 */
public class Tools {

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkActive(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no default network.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The body of a GET to url, or null when the request fails or answers an error status.
     */
    public static String getJSONString(String url) {
        // The body is decoded as UTF-8, whatever charset the response declares.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"))) {
            StringBuilder json = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line endings, and each line gets '\n' back. So "a\r\nb" gives
                // "a\nb\n", and an empty body gives "".
                json.append(line).append('\n');
            }
            return json.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

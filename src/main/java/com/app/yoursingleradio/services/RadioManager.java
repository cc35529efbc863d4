package com.app.yoursingleradio.services;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * The app's one radio player, shared by FragmentRadio and MainActivity: plays a stream URL with
 * MediaPlayer, prepared asynchronously and started once prepared.
 */
public class RadioManager {

    private static RadioManager instance;
    private MediaPlayer mediaPlayer;

    /**
     * Created on the first call. Every later call returns the same instance.
     */
    public static RadioManager with() {
        if (instance == null) {
            instance = new RadioManager();
        }
        return instance;
    }

    public void play(String url) {
        // Releases any earlier player first, so at most one stream plays.
        stopServices();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        // Releases the player on error. Returning true marks the error handled, so no completion
        // callback follows.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            stopServices();
            return true;
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // A data source that fails leaves isPlaying false.
            stopServices();
        }
    }

    /**
     * True from play until stopServices, while the stream is still being prepared too.
     */
    public boolean isPlaying() {
        return mediaPlayer != null;
    }

    public void stopServices() {
        // Does nothing when called twice or before play.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}

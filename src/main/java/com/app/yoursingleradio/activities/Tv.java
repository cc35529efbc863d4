/*
 * Plays the address in Config.TV_URL in a VideoView with playback controls, or shows a notice when
 * there is none. All the work happens in onCreate: first the toolbar, then the empty check, then
 * the video.
 */
package com.app.yoursingleradio.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.yoursingleradio.Config;
import com.app.yoursingleradio.R;

/**
 * Plays the station's TV link from the panel.
 */
public class Tv extends AppCompatActivity {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.theme.setTheme(this);
        setContentView(R.layout.activity_tv);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("TV");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // An empty Config.TV_URL means the panel gave no link.
        if (Config.TV_URL.isEmpty()) {
            TextView tv = findViewById(R.id.tv);
            tv.setVisibility(View.VISIBLE);
            tv.setText("Nenhum link de TV disponível");
            // Returning here leaves the VideoView untouched, so no stream is ever loaded.
            return;
        }
        VideoView videoView = findViewById(R.id.video_view);
        // MediaController supplies the play, pause and seek controls shown over the video.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(Config.TV_URL));
        // start may be called before the stream is prepared; VideoView begins playback once
        // preparation finishes.
        videoView.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the up arrow included, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }
}

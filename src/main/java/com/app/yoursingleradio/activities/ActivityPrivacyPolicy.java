package com.app.yoursingleradio.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.yoursingleradio.Config;
import com.app.yoursingleradio.R;

/**
 * Shows the privacy policy page; Noticias, Mural and Promocoes show their panel page the same way,
 * with their own title and url.
 */
public class ActivityPrivacyPolicy extends AppCompatActivity {

    /**
     * Subclass constructors overwrite these after the initializers run and before onCreate. So
     * onCreate always sees the subclass's title and url.
     */
    protected String titulo = "Política de Privacidade";
    protected String url = Config.POLITICA_URL;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.theme.setTheme(this);
        setContentView(R.layout.activity_webview);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(titulo);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        WebView webView = findViewById(R.id.webView);
        // The panel pages load with JavaScript on.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, in practice the up arrow, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }
}

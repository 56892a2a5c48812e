/*
 * Opens a web page in a WebView, taking the address, title and zoom setting from the launching
 * intent. The title goes to the title bar. AppWebViewClient and AppWebChromeClient are attached
 * before the load, so they handle the first page as well as later ones.
 */
package com.elvalio.itelmobiledialer.newsfeed;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;

import webclient.AppWebChromeClient;
import webclient.AppWebViewClient;
import webclient.LongClickHandler;

public class NewsfeedWebviewActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    public String title;
    public boolean zoomEnabled;

    /**
     * Static, so the value outlives this instance: if the intent has no url extra, the address
     * from an earlier launch in the same process is loaded again.
     */
    public static String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }

        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        } else {
            title = getString(R.string.app_name);
        }

        // zoomEnabled stays false when the extra is absent; the default of true applies only when
        // the extra exists but is not a boolean.
        if (getIntent().hasExtra("zoomEnable")) {
            zoomEnabled = getIntent().getBooleanExtra("zoomEnable", true);
        }

        setContentView(R.layout.activity_newsfeed_webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setProgress(0);

        TitleBar.setUp(this, title, true);

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(false);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new AppWebViewClient(this, 1));

        webView.setWebChromeClient(new AppWebChromeClient(this, 1));
        webView.loadUrl(url);

        // setOnLongClickListener makes the view long-clickable, so disabling long clicks has to
        // come after it; haptic feedback is turned off below.
        webView.setOnLongClickListener(new LongClickHandler(1));
        webView.setLongClickable(false);

        webView.setHapticFeedbackEnabled(false);
    }

    /**
     * Home finishes the activity; other items fall through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}

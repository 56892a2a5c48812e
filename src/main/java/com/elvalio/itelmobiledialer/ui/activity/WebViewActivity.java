/*
 * Shows a web page in a WebView. launch and open pack the URL, title and zoom flag into an intent,
 * and open may add form data encoded by the calling activity. onCreate reads these extras, keeps
 * the URL in a static field shared by all instances, sets up the WebView, and loads the page with
 * POST when form data came in and with GET otherwise. Back presses either walk the page history or
 * destroy the WebView and leave, depending on an intent flag.
 */
package com.elvalio.itelmobiledialer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.service.DialerService;

import toolbar.ToolbarHelper;

import webclient.AppWebChromeClient;
import webclient.AppWebViewClient;
import webclient.LongClickHandler;

import timber.log.Timber;

public class WebViewActivity extends BaseActivity {

    /**
     * Static, so a URL set by one launch stays as the default for a later one that carries no
     * "url" extra; it starts as the billing URL.
     */
    public static String currentUrl = DialerService.billingUrl;
    /**
     * Set only from the "postData" extra; when present it makes onCreate load the page by POST.
     */
    public byte[] postData = null;
    public String urlParameters = null;

    public ProgressBar progressBar;
    public WebView webView;
    public boolean zoomEnabled;
    public String title;
    /**
     * True by default, so back moves through the WebView's history before leaving the screen.
     */
    public boolean overrideBackPressed = true;

    public static void launch(FragmentActivity activity, String url, String title, boolean enableZoom) {
        Intent webViewIntent = new Intent(activity, WebViewActivity.class);
        webViewIntent.putExtra("url", url);
        webViewIntent.putExtra("title", title);
        webViewIntent.putExtra("zoomEnable", enableZoom);
        activity.startActivity(webViewIntent);
    }

    /** As launch, from any activity; a screen of the app's own posts the parameters given as a form. */
    public static void open(Activity activity, String url, java.util.HashMap<String, String> postParameters, String title, boolean enableZoom) {
        Intent webViewIntent = new Intent(activity, WebViewActivity.class);
        webViewIntent.putExtra("url", url);
        webViewIntent.putExtra("title", title);
        webViewIntent.putExtra("zoomEnable", enableZoom);
        // Form data is added only when parameters were given and the caller is a BaseActivity,
        // since getPostData comes from there; otherwise the page loads by GET.
        if (postParameters != null && activity instanceof BaseActivity) {
            webViewIntent.putExtra("postData", ((BaseActivity) activity).getPostData(postParameters));
        }
        activity.startActivity(webViewIntent);
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish() only schedules closing, so return at once to skip the rest of onCreate.
        if (!Util.isWebViewEnabled()) {
            toastLong(R.string.webview_not_available);
            finish();
            return;
        }

        // With no "url" extra, the page from the previous launch or the billing URL default is
        // loaded.
        if (getIntent().hasExtra("url")) {
            currentUrl = getIntent().getStringExtra("url");
        }

        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        } else {
            title = getString(R.string.app_name);
        }

        if (getIntent().hasExtra("postData")) {
            postData = getIntent().getByteArrayExtra("postData");
        }
        if (getIntent().hasExtra("urlParameters")) {
            urlParameters = getIntent().getStringExtra("urlParameters");
        }

        // Without this extra zoomEnabled keeps its field default, false; the true fallback is used
        // only when the extra is present but unreadable as a boolean.
        if (getIntent().hasExtra("zoomEnable")) {
            zoomEnabled = getIntent().getBooleanExtra("zoomEnable", true);
        }

        if (getIntent().hasExtra("overrideBackPressed")) {
            overrideBackPressed = getIntent().getBooleanExtra("overrideBackPressed", true);
        }

        Timber.d("url = %s", currentUrl);
        Timber.d("post data size %s", postData != null? postData.length : "post data is null");

        setContentView(R.layout.activity_web_view);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setProgress(0);
        ToolbarHelper.setupToolbar(this, title, true);

        webView = (WebView) findViewById(R.id.webView);

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript is on and file access is off for every page loaded here.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 9_3 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13E233 Safari/601.1");
        webView.setWebViewClient(new AppWebViewClient(this, 1));
        webView.setWebChromeClient(new AppWebChromeClient(this, 1));

        // Form data takes priority and urlParameters is then ignored. Without form data the
        // parameters are joined to the URL as is: "/pay" plus "?id=5" loads "/pay?id=5", so they
        // must bring their own separator.
        if (postData == null) {
            if (urlParameters != null) {
                Timber.d("Loading url " + currentUrl + urlParameters);
                webView.loadUrl(currentUrl + urlParameters);
            } else {
                webView.loadUrl(currentUrl);
            }
        }
        else {
            webView.postUrl(currentUrl, postData);
        }
        webView.setOnLongClickListener(new LongClickHandler(1));
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void handleBackPressed() {
        // Example: with overriding on and no history, and in any case where the view is already
        // gone, the default back handling runs.
        if (webView != null) {
            if (overrideBackPressed) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    super.handleBackPressed();
                }
            } else {
                // The WebView is destroyed and cleared so that any later back press sees null and
                // goes straight to the default handling.
                webView.destroy();
                webView = null;
                super.handleBackPressed();
            }
        } else {
            super.handleBackPressed();
        }
    }
}

package webclient;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvalio.itelmobiledialer.ui.activity.WebViewActivity;

/**
 * The web screen's page client (WebViewActivity passes kind 1): links open inside the same view,
 * and the screen's progress bar shows while a page loads and hides when it has finished.
 */
public final class AppWebViewClient extends WebViewClient {
    public final WebViewActivity activity;
    public final int kind;

    public AppWebViewClient(WebViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WebViewActivity.currentUrl = url;
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}

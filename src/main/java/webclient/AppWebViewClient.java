package webclient;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.elvalio.itelmobiledialer.ui.activity.WebViewActivity;
import com.nurutalk.app.R;

/**
 * The web screens' page client (WebViewActivity and NewsfeedWebviewActivity pass kind 1): links
 * open inside the same view, and the screen's progress bar (id progressBar) shows while a page loads and hides when it has finished.
 */
public final class AppWebViewClient extends WebViewClient {
    public final Activity activity;
    public final int kind;

    public AppWebViewClient(Activity activity, int kind) {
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
        if (activity instanceof WebViewActivity) {
            WebViewActivity.currentUrl = url;
        }
        ProgressBar progressBar = activity.findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ProgressBar progressBar = activity.findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}

package webclient;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.elvalio.itelmobiledialer.ui.activity.WebViewActivity;

/**
 * The web screen's chrome client (WebViewActivity passes kind 1): moves the screen's progress bar
 * with the page's load progress and hides it at 100.
 */
public final class AppWebChromeClient extends WebChromeClient {
    public final WebViewActivity activity;
    public final int kind;

    public AppWebChromeClient(WebViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (activity.progressBar != null) {
            activity.progressBar.setProgress(newProgress);
            activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }
}

package webclient;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.nurutalk.app.R;

/**
 * The web screens' chrome client (WebViewActivity and NewsfeedWebviewActivity pass kind 1): moves the screen's progress bar (id progressBar)
 * with the page's load progress and hides it at 100.
 */
public final class AppWebChromeClient extends WebChromeClient {
    public final Activity activity;
    public final int kind;

    public AppWebChromeClient(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        ProgressBar progressBar = activity.findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }
}

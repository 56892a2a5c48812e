package web;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.nurutalk.app.R;

import permission.DialogClickListener;

/**
 * Shows a web page's JavaScript alerts as the app's dialog; its OK button confirms the alert, so
 * the page goes on.
 */
public class JsAlertHandler extends WebChromeClient {
    public static final int REQUEST_CODE = 0;

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(view.getContext())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogClickListener(result, 4))
                .create()
                .show();
        return true;
    }
}

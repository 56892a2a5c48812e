/*
 * Hosts a WebView whose file inputs are bridged to an external picker: onShowFileChooser keeps the
 * page's callback in pendingFiles and starts the picker's intent, and onActivityResult hands the
 * picked URIs back and clears the field. Only one chooser can be pending, and a new request
 * answers the older one with null first.
 */
package com.elvalio.itelmobiledialer.did;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import toolbar.ToolbarHelper;

/**
 * A web page that may ask for files (a DID's document upload page): the page at the "url" extra
 * under the "title" extra, zoomable with "zoomEnable"; the page's file field opens the system's
 * file picker.
 */
public class FileUploadWebViewActivity extends BaseActivity {

    /**
     * Request code that ties the picker's result back to the pending callback in onActivityResult.
     */
    private static final int FILE_CHOOSER_REQUEST = 4101;

    private ValueCallback<Uri[]> pendingFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_upload_web_view);
        String title = getIntent().getStringExtra("title");
        ToolbarHelper.setUpToolbar(this, title == null ? "" : title, true);
        WebView webView = findViewById(R.id.fileUploadWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        boolean zoom = getIntent().getBooleanExtra("zoomEnable", false);
        webView.getSettings().setSupportZoom(zoom);
        webView.getSettings().setBuiltInZoomControls(zoom);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                // An older callback is answered with null before it is replaced, so that request
                // does not stay open.
                if (pendingFiles != null) {
                    pendingFiles.onReceiveValue(null);
                }
                pendingFiles = filePathCallback;
                try {
                    startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST);
                    return true;
                } catch (Exception e) {
                    pendingFiles = null;
                    return false;
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url extra the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST && pendingFiles != null) {
            // parseResult yields null on a cancelled pick, which still closes the page's request.
            pendingFiles.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            pendingFiles = null;
        }
    }
}

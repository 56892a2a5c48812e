/*
 * Shows the FAQ by building a bare WebView in code, loading the URL held in the faqLink string
 * resource and returning the WebView as the fragment's whole view.
 */
package faq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.nurutalk.app.R;

/** The FAQ page of AzureSettingsActivity: the app's FAQ web page (R.string.faqLink). */
public class FaqFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        webView.loadUrl(getString(R.string.faqLink));
        return webView;
    }
}

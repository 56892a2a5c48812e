/*
 * Shows one advertisement category as plain text. onCreateView shows a loading message and posts
 * the fragment's FragmentID to the advertisement route, with this fragment as the callback.
 * onSuccess reads the response's ads array and joins each ad's title, one per line. An unreadable
 * response or an empty array shows the no-ads text, and onFailed shows the error text as given.
 */
package mm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvalio.api.fileApi.ApiClient;
import com.nurutalk.app.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

import callback.ApiCallback;

/**
 * One earn-credit list (argument "FragmentID"): asks the advertisement service for its videos and
 * shows them, or the no-ad answer when it serves none.
 */
public final class AdListFragment extends Fragment implements ApiCallback {
    /**
     * AdvertisementTask posts to this same route with other parameters.
     */
    public static final String ROUTE = "api/v2/advertisement.jsp";

    public TextView messageText;

    public static AdListFragment newInstance(String fragmentId) {
        AdListFragment fragment = new AdListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("FragmentID", fragmentId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad_list, container, false);
        messageText = view.findViewById(R.id.adListMessage);
        messageText.setText(R.string.ads_loading);
        HashMap<String, String> post = new HashMap<>();
        post.put("FragmentID", requireArguments().getString("FragmentID"));
        ApiClient.getInstance().requestAsyncFlagged(ROUTE, post, null, this, true);
        return view;
    }

    @Override
    public void onSuccess(String response) {
        JSONArray ads;
        try {
            // Any parse failure, such as a body that is not JSON, leaves ads null, so it is shown
            // like an empty list.
            ads = new JSONObject(response).optJSONArray("ads");
        } catch (Exception e) {
            ads = null;
        }
        if (messageText == null) {
            return;
        }
        if (ads == null || ads.length() == 0) {
            messageText.setText(R.string.no_ads_available);
            return;
        }
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < ads.length(); i++) {
            titles.append(ads.optJSONObject(i).optString("title")).append('\n');
        }
        // trim drops the newline after the last title; for example, titles A and B give "A\nB".
        messageText.setText(titles.toString().trim());
    }

    @Override
    public void onFailed(String error) {
        if (messageText != null) {
            messageText.setText(error);
        }
    }
}

/*
 * Lists one news category's titles and opens a tapped one's link in a web view. onCreateView shows
 * a loading text, wires the item click and posts the category to the news route with this fragment
 * as the callback. onSuccess parses the news array into parallel title and link lists, then, on
 * the view's thread, swaps in the links and a fresh adapter. An empty or unreadable answer goes
 * through onFailed instead. The click handler relies on urls and the adapter's rows sharing
 * positions.
 */
package newsfeedadapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.itelmobiledialer.newsfeed.NewsfeedWebviewActivity;
import com.nurutalk.app.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import callback.ApiCallback;

/**
 * One news feed tab (argument "category"): asks the news feed for the category's news and lists
 * their titles; a title tapped opens the news in NewsfeedWebviewActivity.
 */
public final class NewsListFragment extends Fragment implements ApiCallback {
    static final String ROUTE = "api/v2/newsFeed.jsp";

    public TextView messageText;
    public ListView newsList;
    public final List<String> urls = new ArrayList<>();

    public static NewsListFragment newInstance(String category) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("category", category);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        messageText = view.findViewById(R.id.newsMessage);
        newsList = view.findViewById(R.id.newsList);
        messageText.setText(R.string.news_loading);
        // The position indexes urls and the adapter alike, since onSuccess fills both in the same
        // order.
        newsList.setOnItemClickListener((parent, item, position, id) -> startActivity(
                new Intent(requireContext(), NewsfeedWebviewActivity.class)
                        .putExtra("url", urls.get(position))
                        .putExtra("title", (String) parent.getItemAtPosition(position))));
        HashMap<String, String> post = new HashMap<>();
        post.put("category", requireArguments().getString("category"));
        ApiClient.getInstance().requestAsyncFlagged(ROUTE, post, null, this, true);
        return view;
    }

    @Override
    public void onSuccess(String response) {
        JSONArray news;
        try {
            news = new JSONObject(response).optJSONArray("news");
        } catch (Exception e) {
            news = null;
        }
        if (news == null || news.length() == 0) {
            // getString needs an attached fragment, so a detached one passes null instead.
            onFailed(isAdded() ? getString(R.string.no_news) : null);
            return;
        }
        List<String> titles = new ArrayList<>();
        List<String> links = new ArrayList<>();
        for (int i = 0; i < news.length(); i++) {
            titles.add(news.optJSONObject(i).optString("title"));
            links.add(news.optJSONObject(i).optString("url"));
        }
        View view = getView();
        if (view != null) {
            // Posting to the view keeps the list changes on the main thread. urls is replaced in
            // the same step as the adapter, so link positions match the titles shown.
            view.post(() -> {
                urls.clear();
                urls.addAll(links);
                // The loading text is hidden only on success; a failure keeps it visible and shows
                // the error there instead.
                messageText.setVisibility(View.GONE);
                newsList.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, titles));
            });
        }
    }

    @Override
    public void onFailed(String error) {
        View view = getView();
        if (view != null) {
            // The error text may be null, which leaves the message empty.
            view.post(() -> messageText.setText(error));
        }
    }
}

package toolbar;

import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nurutalk.app.R;

/** Sets up a screen's title bar: its layout's toolbar (id toolbar), or else the window's action bar. */
public final class ToolbarHelper {
    private ToolbarHelper() {
    }

    /** Shows the title; with showBack an up arrow that acts as the back key. */
    public static void setupToolbar(AppCompatActivity activity, String title, boolean showBack) {
        View view = activity.findViewById(R.id.toolbar);
        if (view instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) view;
            if (activity.getSupportActionBar() == null) {
                activity.setSupportActionBar(toolbar);
            }
            if (showBack) {
                toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
            }
        }
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(showBack);
        } else {
            activity.setTitle(title);
        }
    }

    /** The same set-up under the name that the settings, top-up and NID screens call. */
    public static void setUpToolbar(AppCompatActivity activity, String title, boolean showBack) {
        setupToolbar(activity, title, showBack);
    }

    /**
     * Shows content under a toolbar of the app's own: a vertical container holding a new toolbar
     * (id toolbar, the screen's action bar) and the content below it.
     */
    public static void setContentView(AppCompatActivity activity, View content) {
        android.widget.LinearLayout container = new android.widget.LinearLayout(activity);
        container.setOrientation(android.widget.LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(activity);
        toolbar.setId(R.id.toolbar);
        container.addView(toolbar, new android.widget.LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(content, new android.widget.LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        activity.setContentView(container);
        activity.setSupportActionBar(toolbar);
    }

    /** The same content set-up (setContentView) under the name that the terms screen calls. */
    public static void setupToolbar(AppCompatActivity activity, View content) {
        setContentView(activity, content);
    }

    /** The same content set-up (setContentView) under the name that the tour screen calls. */
    public static void setup(AppCompatActivity activity, View content) {
        setContentView(activity, content);
    }

    /**
     * Shows the screen whose layout holds toolbar (the toolbar's root view) with that toolbar as
     * its action bar.
     */
    public static void attachToolbar(AppCompatActivity activity, Toolbar toolbar) {
        activity.setContentView(toolbar.getRootView());
        activity.setSupportActionBar(toolbar);
    }
}

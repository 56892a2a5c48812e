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
}

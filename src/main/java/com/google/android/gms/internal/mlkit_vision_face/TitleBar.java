package com.google.android.gms.internal.mlkit_vision_face;

import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nurutalk.app.R;

import toolbar.ToolbarHelper;

/**
 * App code that R8 placed in an ML Kit package: sets up a screen's title bar (its layout's
 * toolbar, id toolbar, or else the window's action bar) with a title and an optional back arrow.
 */
public final class TitleBar {

    private TitleBar() {
    }

    /** Title and optional back arrow; returns the layout's toolbar, or null when the window's action bar is used. */
    public static Toolbar setUp(AppCompatActivity activity, String title, boolean showBack) {
        return setUp(activity, title, showBack, false);
    }

    /** As the three-argument setUp, and with showHomeIcon the action bar also shows the home icon beside the title. */
    public static Toolbar setUp(AppCompatActivity activity, String title, boolean showBack, boolean showHomeIcon) {
        ToolbarHelper.setupToolbar(activity, title, showBack);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(showHomeIcon);
        }
        View view = activity.findViewById(R.id.toolbar);
        return view instanceof Toolbar ? (Toolbar) view : null;
    }
}

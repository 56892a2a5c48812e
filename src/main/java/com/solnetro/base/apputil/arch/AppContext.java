package com.solnetro.base.apputil.arch;

import android.content.Context;

/**
 * Process-wide holder of the application context, the app name and whether the app is in the
 * foreground. BaseApplication fills it first thing in onCreate and updates the visibility from its
 * lifecycle callbacks.
 */
public final class AppContext {
    private static final AppContext access = new AppContext();

    private Context context;
    private String name;
    private volatile boolean appVisible;

    private AppContext() {
    }

    public static AppContext getAccess() {
        return access;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAppVisible(boolean appVisible) {
        this.appVisible = appVisible;
    }
}

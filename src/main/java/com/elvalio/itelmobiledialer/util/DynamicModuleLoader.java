package com.elvalio.itelmobiledialer.util;

import android.content.Context;

import app.callback.ResultListener;
import app.module.ModuleState;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Looks for the app's feature modules (the IM module and the call module), which the app reaches
 * by class name, and reports the ones present to the listener as a ModuleState.
 */
public final class DynamicModuleLoader {
    /** Module name and a class that only that module holds. */
    private static final String[][] MODULES = {
            {"im", "com.solnetro.base.im.theWindow.ChatWindowActivity"},
            {"callrtc", "com.solnetro.base.callrtc.CallEventHook"},
    };

    private final Context context;
    private final ResultListener listener;

    public DynamicModuleLoader(Context context, ResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        List<String> present = new ArrayList<>();
        for (String[] module : MODULES) {
            try {
                Class.forName(module[1], false, context.getClassLoader());
                present.add(module[0]);
            } catch (ClassNotFoundException e) {
                Timber.d("module %s not present", module[0]);
            }
        }
        listener.onResult(new ModuleState(present));
    }
}

package com.solnetro.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.solnetro.base.apputil.arch.AppContext;

/**
 * Shows a toast from any thread: the dialer's tasks run on worker threads, so the toast is posted
 * to the main thread with the application context.
 */
public final class ToastHelper {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastHelper() {
    }

    /** A short toast. */
    /** Shows the app's string with this resource id. */
    public static void toast(int messageRes) {
        toast(com.solnetro.base.apputil.arch.Supplier.getString(messageRes));
    }

    public static void toast(String message) {
        toast(message, false);
    }

    /** An error message (ApiClient's failed billing requests), as a short toast. */
    public static void err(String message) {
        toast(message, false);
    }

    /** A toast, long when longDuration is set. */
    public static void toast(String message, boolean longDuration) {
        mainHandler.post(() -> {
            Context context = AppContext.getAccess().getContext();
            Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        });
    }
}

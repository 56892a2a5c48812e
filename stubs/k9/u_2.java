/*
 * Stand-in for firebase-messaging's token sync task (R8 name k9.u_2; SyncTask in the library, which
 * is package-private, as is FirebaseMessaging's own enqueueing); only what the merged receiver
 * uses: a (is a network connected), c.b (the context) and b (run a task after a delay). The task
 * asks the public FirebaseMessaging API for the token again.
 */
package k9;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class u_2 implements Runnable {
    private static ScheduledExecutorService syncExecutor;

    public final Host c;

    public u_2(Context context) {
        this.c = new Host(context);
    }

    public boolean a() {
        ConnectivityManager manager = (ConnectivityManager) c.b.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    @Override
    public void run() {
        FirebaseMessaging.getInstance().getToken();
    }

    /** Runs task once after delaySeconds on the sync thread. */
    public static synchronized void b(long delaySeconds, Runnable task) {
        if (syncExecutor == null) {
            syncExecutor = new ScheduledThreadPoolExecutor(1, runnable -> new Thread(runnable, "TAG"));
        }
        syncExecutor.schedule(task, delaySeconds, TimeUnit.SECONDS);
    }

    public static final class Host {
        public final Context b;

        Host(Context context) {
            this.b = context;
        }
    }
}

package background;

import android.content.Context;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * The app's shared pool for network work against its server. start records the server endpoint
 * and resolves its address on the pool, off the main thread, so later connections find it
 * resolved.
 */
public final class ThreadPool {
    public static final ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "thread-pool");
        thread.setDaemon(true);
        return thread;
    });

    public static Context context;
    public static volatile String serverHost;
    public static volatile int serverPort;
    public static volatile InetSocketAddress serverAddress;

    private ThreadPool() {
    }

    public static void start(String host, int port, Context appContext) {
        context = appContext.getApplicationContext();
        serverHost = host;
        serverPort = port;
        executor.execute(() -> {
            try {
                serverAddress = new InetSocketAddress(InetAddress.getByName(host), port);
                Timber.d("ThreadPool: server %s resolved to %s", host, serverAddress);
            } catch (UnknownHostException e) {
                Timber.e("ThreadPool: cannot resolve %s: %s", host, e.getMessage());
            }
        });
    }
}

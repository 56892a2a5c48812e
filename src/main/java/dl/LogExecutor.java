package dl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The single background thread that the dialer's log export and clean-up work runs on. */
public final class LogExecutor {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private LogExecutor() {
    }
}

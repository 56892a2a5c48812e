package cache;

import com.elvalio.api.fileApi.FileApiClient;
import com.elvalio.api.fileApi.FileApiConfigFlags;
import com.elvalio.api.fileApi.FileApiSession;
import com.elvalio.api.fileApi.FileApiWorker;
import com.solnetro.base.apputil.arch.AppContext;

/** Sets up the process-wide state of the file API (FileApiConfigFlags). */
public final class CacheResetHelper {
    private CacheResetHelper() {
    }

    /**
     * Gives the file API the application context, a new session and a new worker, once per
     * process; BaseApplication.onTerminate tears the same state down. Later calls change nothing.
     */
    public static void initiateFileApi() {
        if (!FileApiConfigFlags.initialized) {
            synchronized (FileApiConfigFlags.class) {
                if (!FileApiConfigFlags.initialized) {
                    FileApiClient.context = AppContext.getAccess().getContext();
                    FileApiConfigFlags.session = new FileApiSession();
                    FileApiConfigFlags.worker = new FileApiWorker();
                    FileApiConfigFlags.initialized = true;
                }
            }
        }
    }
}

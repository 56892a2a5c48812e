package cache;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.api.fileApi.ApiConfig;
import com.elvalio.api.fileApi.FileApiClient;
import com.elvalio.api.fileApi.FileApiConfigFlags;
import com.elvalio.api.fileApi.FileApiSession;
import com.elvalio.api.fileApi.FileApiWorker;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.data.preference.PreferenceDataManager;

/** Sets up the process-wide state of the file API (FileApiConfigFlags). */
public final class FileApiSetup {
    private FileApiSetup() {
    }

    /**
     * Gives the file API the application context, a new session and a new worker, and gives it and
     * ApiClient their config: the billing URL that provisioning set (DialerService.billingUrl) and
     * the account's credentials. Once per process until reset; BaseApplication.onTerminate tears
     * the same state down. Later calls change nothing.
     */
    public static void initiateFileApi() {
        if (!FileApiConfigFlags.initialized) {
            synchronized (FileApiConfigFlags.class) {
                if (!FileApiConfigFlags.initialized) {
                    FileApiClient.context = AppContext.getAccess().getContext();
                    FileApiConfigFlags.session = new FileApiSession();
                    FileApiConfigFlags.worker = new FileApiWorker();
                    ApiConfig config = new ApiConfig(0);
                    config.url = DialerService.billingUrl;
                    config.userName = PreferenceDataManager.getUserName();
                    config.password = PreferenceDataManager.getUserPassword();
                    ApiConfig updatedConfig = new ApiConfig(config, 0);
                    FileApiConfigFlags.update(updatedConfig);
                    ApiClient.applyConfig(updatedConfig);
                    FileApiConfigFlags.initialized = true;
                }
            }
        }
    }

    /**
     * Starts the file API afresh, with a new session and worker, so that it picks up the
     * addresses and credentials set since (after provisioning or a new sign-up).
     */
    public static void reset() {
        synchronized (FileApiConfigFlags.class) {
            FileApiConfigFlags.initialized = false;
        }
        initiateFileApi();
    }

    /** Deletes the files in the app's cache directory (downloaded previews and temporary files). */
    public static void clearCache() {
        deleteContents(AppContext.getAccess().getContext().getCacheDir());
    }

    private static void deleteContents(java.io.File dir) {
        java.io.File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (java.io.File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}

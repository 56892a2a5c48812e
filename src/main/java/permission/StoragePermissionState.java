package permission;

import com.solnetro.base.apputil.arch.AppContext;

/** Whether the app may read and write the shared storage, asked once and kept until cleared. */
public final class StoragePermissionState {
    private static Boolean granted;

    private StoragePermissionState() {
    }

    public static synchronized boolean isStoragePermissionGranted() {
        if (granted == null) {
            granted = StoragePermission.create(AppContext.getAccess().getContext()).isGranted();
        }
        return granted;
    }

    public static synchronized void clear() {
        granted = null;
    }
}

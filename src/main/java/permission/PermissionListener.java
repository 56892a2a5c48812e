package permission;

/**
 * Told the outcome of a permission request.
 */
public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionRejected();
}

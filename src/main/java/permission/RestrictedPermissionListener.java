package permission;

/**
 * A PermissionListener that is also told when a request ends in a permanent denial, before the
 * settings dialog is shown.
 */
public interface RestrictedPermissionListener extends PermissionListener {
    void appPermissionRequestRestricted();
}

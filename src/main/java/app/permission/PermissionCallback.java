package app.permission;

/**
 * What a screen that declares its permissions (see Permissions) answers to the permission flow of
 * BaseActivity and BasePermissionFragment.
 */
public interface PermissionCallback {

    boolean hasPermissions();

    /** Every declared permission is granted. */
    void onPermissionGranted();

    /** A request came back; granted tells whether the declared permissions are now all granted. */
    default void onPermissionResult(boolean granted) {
    }

    /** A request came back denied; alwaysDenied is the system's "show rationale" answer. */
    default void onShowRationale(boolean alwaysDenied) {
    }
}

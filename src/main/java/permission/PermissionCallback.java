package permission;

/**
 * How a runtime permission request ended: every permission granted, or at least one refused.
 */
public interface PermissionCallback {

    default void onGranted() {
    }

    default void onDenied() {
    }
}

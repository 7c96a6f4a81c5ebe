package app.listener;

/**
 * Listener a page hands to its reservation dialog; the dialog calls nothing on it.
 */
public interface DialogListener {
}

/*
 * Callback pair for confirming or cancelling, with no arguments.
 */
package app.listener;

public interface ConfirmListener {
    void onConfirm();
    void onCancel();
}

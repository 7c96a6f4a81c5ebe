/*
 * Callback pair for two distinct actions, with no arguments.
 */
package app.listener;

public interface DualActionListener {
    void onFirstAction();
    void onSecondAction();
}

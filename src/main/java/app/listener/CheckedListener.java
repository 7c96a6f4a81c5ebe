/*
 * Callback reporting a new checked state as a boolean.
 */
package app.listener;

public interface CheckedListener {
    void onCheckedChanged(boolean isChecked);
}

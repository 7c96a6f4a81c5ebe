/*
 * Callbacks reporting an index that was selected or removed.
 */
package app.listener;

public interface IntListener {
    void onIndexSelected(int index);
    void onIndexRemoved(int index);
}

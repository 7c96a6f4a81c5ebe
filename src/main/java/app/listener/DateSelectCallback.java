package app.listener;

/**
 * Told when the chosen stay dates change.
 */
public interface DateSelectCallback {
    void onDateChanged();
}

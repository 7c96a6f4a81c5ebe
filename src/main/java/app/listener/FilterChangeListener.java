package app.listener;

/**
 * Told when the chosen filter tags change.
 */
public interface FilterChangeListener {
    void onFilterChanged();
}

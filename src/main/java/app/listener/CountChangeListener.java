package app.listener;

/**
 * Told when the ticket count of a row changes.
 */
public interface CountChangeListener {
    void onCountChanged();
}

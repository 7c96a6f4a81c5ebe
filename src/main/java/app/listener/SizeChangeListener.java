package app.listener;

/**
 * Told when the chosen goods size changes.
 */
public interface SizeChangeListener {
    void onSizeChanged();
}

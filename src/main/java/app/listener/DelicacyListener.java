package app.listener;

/**
 * Listener of the restaurant dish list; the list calls nothing on it.
 */
public interface DelicacyListener {
}

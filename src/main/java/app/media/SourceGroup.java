package app.media;

/**
 * A group of media sources; SourceHolder wraps one of its entries.
 */
public final class SourceGroup {

    public static final class Entry {
    }
}

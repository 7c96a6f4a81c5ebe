package app.source;

/**
 * Something that holds a media source; SourceHolder is the one implementation.
 */
public interface SourceProvider {
}

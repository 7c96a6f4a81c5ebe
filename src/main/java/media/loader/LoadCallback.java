package media.loader;

/**
 * What a load reports back to; NoOpLoadCallback is the one implementation.
 */
public interface LoadCallback {
}

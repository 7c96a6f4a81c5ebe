package media.loader;

/**
 * A load that may be cancelled; LoaderBase keeps one shared NoOpLoadCancelable.
 */
public interface LoadCancelable {
}

/*
 * LoadCallback implementation that adds no members or behaviour of its own.
 */
package media.loader;

public final class NoOpLoadCallback implements LoadCallback {

  public NoOpLoadCallback() {}
}

/*
 * LoadCancelable implementation with only an empty constructor.
 */
package media.loader;

public final class NoOpLoadCancelable implements LoadCancelable {

  public NoOpLoadCancelable() {

  }
}

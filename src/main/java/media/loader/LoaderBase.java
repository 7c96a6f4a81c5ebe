/*
 * Abstract ExoPlayer Loadable base exposing one shared no-op LoadCancelable instance.
 */
package media.loader;

import com.google.android.exoplayer2.upstream.Loader;

public abstract class LoaderBase implements Loader.Loadable {

  public static final LoadCancelable noOpCallback = new NoOpLoadCancelable();

}

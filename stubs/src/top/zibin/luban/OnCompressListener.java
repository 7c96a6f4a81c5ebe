/*
 * Stand-in for Luban (top.zibin.luban), which no registry serves: hears how a Luban run goes, on the
 * main thread. Own code, written from the app's calls.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Once, before the first image. */
    void onStart();

    /** Once for each image, with the compressed file (or the image itself when it was small enough). */
    void onSuccess(File file);

    void onError(Throwable e);
}

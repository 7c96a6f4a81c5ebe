/*
 * Stand-in for Luban (top.zibin.luban), which no registry serves: compresses photos before they are
 * uploaded. Off the main thread, each image is read at a power-of-two scale that brings its longer
 * side to at most 1280 px and saved as a JPEG of quality 60 in the target directory; an image of at
 * most ignoreBy KB is passed on as it is. Own code, written from the app's calls.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The compressed image is decoded and saved without reading its EXIF orientation, unlike Luban,
 * which turns a rotated JPEG upright before compressing it.
 */
public final class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Luban");
        t.setDaemon(true);
        return t;
    });

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<>();
        private int ignoreByKb = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        /** Images as Files or paths. */
        public <T> Builder load(List<T> list) {
            for (T item : list) files.add(item instanceof File ? (File) item : new File(String.valueOf(item)));
            return this;
        }

        public Builder load(File file) {
            return load(Collections.singletonList(file));
        }

        public Builder ignoreBy(int sizeKb) {
            this.ignoreByKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
            List<File> images = new ArrayList<>(files);
            OnCompressListener l = listener;
            if (l != null) main.post(l::onStart);
            EXECUTOR.execute(() -> {
                for (File image : images) {
                    try {
                        File out = compress(image, dir);
                        if (l != null) main.post(() -> l.onSuccess(out));
                    } catch (IOException | RuntimeException e) {
                        if (l != null) main.post(() -> l.onError(e));
                    }
                }
            });
        }

        private File compress(File image, File dir) throws IOException {
            if (image.length() <= ignoreByKb * 1024L) return image;
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(image.getPath(), bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("not an image: " + image);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(image.getPath(), options);
            if (bitmap == null) throw new IOException("cannot read " + image);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot make " + dir);
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}

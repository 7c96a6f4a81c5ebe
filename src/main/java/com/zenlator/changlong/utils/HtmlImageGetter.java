/*
 * Supplies images for Html rendering through Html.ImageGetter. Inline "data:image...base64"
 * sources are decoded at once into a bitmap drawable. Any other source gets an empty
 * DrawableWrapper straight away, while an ImageLoadTask downloads the image off the main thread.
 * When the download finishes, the task puts the image into that wrapper, resizes the wrapper and
 * invalidates the host view so it redraws.
 */
package com.zenlator.changlong.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Base64;
import android.view.View;

import java.io.InputStream;
import java.net.URL;

public class HtmlImageGetter implements Html.ImageGetter {
    Context context;
    View view;

    public HtmlImageGetter(View target, Context c) {
        context = c;
        view = target;
    }

    @Override
    public Drawable getDrawable(String source) {

        // img="data:image/png;base64,xxxxxx"
        if (source.matches("data:image.*base64.*")) {
            // 截取到base64中的数据
            String imgData = source.replaceAll("data:image.*base64", "");
            // The greedy pattern removes everything up to and including the last "base64", leaving
            // the data from the following comma onward for Base64.decode.
            byte[] imgBytes = Base64.decode(imgData, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
            Drawable d = new BitmapDrawable(context.getResources(), bitmap);
            // The bounds are set to the bitmap's own size, because an Html image span is laid out
            // by its drawable's bounds.
            d.setBounds(0, 0, 0 + d.getIntrinsicWidth(), 0 + d.getIntrinsicHeight());
            return d;
        } else {
            // The wrapper starts with empty bounds and no content, so it draws nothing until
            // applyDrawable fills it.
            DrawableWrapper d = new DrawableWrapper();
            ImageLoadTask task = new ImageLoadTask(d);
            task.execute(new String[]{source});
            return d;
        }
    }

    public class ImageLoadTask extends AsyncTask {
        DrawableWrapper target;
        public ImageLoadTask(DrawableWrapper d) {
            target = d;
        }

        protected Drawable fetchDrawable(String... urlString) {
            return downloadDrawable(urlString[0]);
        }

        public Drawable downloadDrawable(String url) {
            try {
                // Any exception, whether from the URL, the connection, the cast or the decoding,
                // gives null, which applyDrawable ignores.
                InputStream is = (InputStream) new URL(url).getContent();
                Drawable d = Drawable.createFromStream(is, "src");
                d.setBounds(0, 0, 0 + d.getIntrinsicWidth(), 0 + d.getIntrinsicHeight());
                return d;
            } catch (Exception ioe) {
                return null;
            }
        }

        protected void applyDrawable(Drawable d) {
            // the download failed
            if (d == null) {
                return;
            }
            // Runs from onPostExecute on the main thread. The wrapper takes the image's size
            // before the view is invalidated to redraw.
            target.setBounds(0, 0, 0 + d.getIntrinsicWidth(), 0 + d.getIntrinsicHeight());
            target.wrappedDrawable = d;
            view.invalidate();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // execute was given a String[] as its whole varargs array, so this cast succeeds.
            return fetchDrawable((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            applyDrawable((Drawable) o);
        }

    }
}

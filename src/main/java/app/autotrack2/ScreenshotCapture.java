/*
 * Keeps one reusable RGB_565 bitmap that callers draw a source image into and later write out as a
 * quoted Base64 string or null. Both methods synchronize on the instance, so a write never sees a
 * half-drawn buffer.
 */
package app.autotrack2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.IOException;
import java.io.OutputStream;

public class ScreenshotCapture {
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Bitmap bitmap = null;

	public synchronized void drawToBuffer(int width, int height, int density,
			Bitmap source) {
		// The buffer is reallocated only when the requested size changes. If allocation runs out
		// of memory, the buffer is left null and nothing is drawn until a later call succeeds.
		if (this.bitmap == null || this.bitmap.getWidth() != width || this.bitmap
				.getHeight() != height) {
			try {
				this.bitmap = Bitmap
						.createBitmap(width, height, Bitmap.Config.RGB_565);
			} catch (OutOfMemoryError error) {
				this.bitmap = null;
			}

			if (this.bitmap != null) {
				this.bitmap.setDensity(density);
			}
		}

		if (this.bitmap != null) {
			Canvas canvas = new Canvas(this.bitmap);
			// The source is drawn at the origin without scaling, so any part beyond width by
			// height is cropped.
			canvas.drawBitmap(source, 0.0F, 0.0F, this.paint);
		}

	}

	// Writes the buffer as a quoted Base64 string, or null when there is no image
	public synchronized void writeBase64(Bitmap.CompressFormat format, int quality,
			OutputStream stream) throws IOException {
		if (this.bitmap != null && this.bitmap.getWidth() != 0 && this.bitmap
				.getHeight() != 0) {
			stream.write('"');
			Base64OutputStream base64Stream = new Base64OutputStream(stream, Base64.NO_WRAP);
			this.bitmap.compress(format, quality, base64Stream);
			base64Stream.flush();
			stream.write('"');
		} else {
			stream.write("null".getBytes());
		}

	}
}

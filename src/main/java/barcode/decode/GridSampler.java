/*
 * Abstract base for sampling a quadrilateral region of an image onto a regular grid. It has one
 * shared DefaultGridSampler, created at class load and returned by getInstance. Subclasses take
 * either four point pairs or a ready PerspectiveTransform.
 */
package barcode.decode;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.PerspectiveTransform;
import com.google.zxing.NotFoundException;

public abstract class GridSampler {

	private static GridSampler instance = new DefaultGridSampler();

	public static GridSampler getInstance() {
		return instance;
	}

	public GridSampler() {
	}

	public abstract BitMatrix sampleGrid(BitMatrix image, int dimensionX,
			int dimensionY, float p1ToX, float p1ToY, float p2ToX, float p2ToY,
			float p3ToX, float p3ToY, float p4ToX, float p4ToY, float p1FromX,
			float p1FromY, float p2FromX, float p2FromY, float p3FromX,
			float p3FromY, float p4FromX, float p4FromY);

	public abstract BitMatrix sampleGridWithTransform(BitMatrix image,
			int dimensionX, int dimensionY, PerspectiveTransform transform);

	/**
	 * Points are packed as x,y pairs truncated to ints. Any coordinate more than one pixel outside
	 * the image throws NotFoundException. A coordinate exactly one pixel out moves to the edge: x
	 * = -1 becomes 0, and y = height becomes height - 1. Each pass stops at the first pair that
	 * needs no nudge, so only runs at the two ends are examined.
	 */
	protected static void checkAndNudgePoints(BitMatrix image, float[] points)
			throws NotFoundException {
		int width = image.getWidth();
		int height = image.getHeight();
		boolean nudged = true;
		for (int offset = 0; offset < points.length && nudged; offset += 2) {
			int x = (int) points[offset];
			int y = (int) points[offset + 1];
			if (x < -1 || x > width || y < -1 || y > height) {
				throw NotFoundException.getNotFoundInstance();
			}
			nudged = false;
			if (x == -1) {
				points[offset] = 0.0f;
				nudged = true;
			} else if (x == width) {
				points[offset] = (float) (width - 1);
				nudged = true;
			}
			if (y == -1) {
				points[offset + 1] = 0.0f;
				nudged = true;
			} else if (y == height) {
				points[offset + 1] = (float) (height - 1);
				nudged = true;
			}
		}
		nudged = true;
		for (int offset = points.length - 2; offset >= 0 && nudged; offset -= 2) {
			int x = (int) points[offset];
			int y = (int) points[offset + 1];
			if (x < -1 || x > width || y < -1 || y > height) {
				throw NotFoundException.getNotFoundInstance();
			}
			nudged = false;
			if (x == -1) {
				points[offset] = 0.0f;
				nudged = true;
			} else if (x == width) {
				points[offset] = (float) (width - 1);
				nudged = true;
			}
			if (y == -1) {
				points[offset + 1] = 0.0f;
				nudged = true;
			} else if (y == height) {
				points[offset + 1] = (float) (height - 1);
				nudged = true;
			}
		}
	}

}

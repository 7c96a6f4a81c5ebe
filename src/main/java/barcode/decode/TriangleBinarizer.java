/*
 * Binarizes a luminance source with one global threshold taken from a 32-bucket histogram. The
 * matrix path builds the histogram from four sampled rows, and the row path from the one row,
 * which it also sharpens. Both paths reuse the same luminance and bucket buffers, so concurrent
 * calls on one instance would share them.
 */
package barcode.decode;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.BitArray;
import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;

public class TriangleBinarizer extends Binarizer {
	private static final byte[] EMPTY_BYTES = new byte[0];
	private byte[] luminances;
	private final int[] buckets;

	public TriangleBinarizer(LuminanceSource source) {
		super(source);
		this.luminances = EMPTY_BYTES;
		this.buckets = new int[32];
	}

	/**
	 * Takes the tallest bucket as the first peak. The second peak maximizes count times squared
	 * distance from the first, so a distant small peak beats a tall neighbor. Peaks at most 2
	 * buckets apart throw. The valley favors low counts far from the darker peak, and shifting it
	 * left by 3 gives a luminance: bucket 12 becomes 96.
	 */
	private static int estimateThreshold(int[] histogram) throws NotFoundException {
		int numBuckets = histogram.length;
		int firstPeakSize = 0;
		int firstPeak = 0;
		int maxBucketCount = 0;

		for (int x = 0; x < numBuckets; ++x) {
			int count = histogram[x];
			if (count > firstPeakSize) {
				firstPeak = x;
				firstPeakSize = count;
			}

			if (count > maxBucketCount) {
				maxBucketCount = count;
			}
		}

		// Second peak: bucket counts weighted by the squared distance from the first peak
		int secondPeakScore = 0;
		int secondPeak = 0;

		for (int x = 0; x < numBuckets; ++x) {
			int distance = x - firstPeak;
			int score = histogram[x] * distance * distance;
			if (score > secondPeakScore) {
				secondPeak = x;
				secondPeakScore = score;
			}
		}

		if (firstPeak > secondPeak) {
			int temp = firstPeak;
			firstPeak = secondPeak;
			secondPeak = temp;
		}

		if (secondPeak - firstPeak <= numBuckets / 16) {
			throw NotFoundException.getNotFoundInstance();
		} else {
			// Deepest valley between the two peaks
			int bestValley = secondPeak - 1;
			int bestValleyScore = -1;

			for (int x = secondPeak - 1; x > firstPeak; --x) {
				int fromFirst = x - firstPeak;
				int score = fromFirst * fromFirst * (secondPeak - x) * (maxBucketCount - histogram[x]);
				if (score > bestValleyScore) {
					bestValley = x;
					bestValleyScore = score;
				}
			}

			return bestValley << 3;
		}
	}

	/**
	 * The luminance buffer grows only when it is too small, and all 32 buckets are zeroed so each
	 * call starts a fresh histogram.
	 */
	private void prepareBuffers(int luminanceSize) {
		if (this.luminances.length < luminanceSize) {
			this.luminances = new byte[luminanceSize];
		}

		for (int bucket = 0; bucket < 32; ++bucket) {
			this.buckets[bucket] = 0;
		}

	}

	@Override
	public BitMatrix getBlackMatrix() throws NotFoundException {
		LuminanceSource source = this.getLuminanceSource();
		int width = source.getWidth();
		int height = source.getHeight();
		BitMatrix matrix = new BitMatrix(width, height);
		this.prepareBuffers(width);
		int[] histogram = this.buckets;

		// Sample four rows, skipping the outer fifth on each side
		for (int y = 1; y < 5; ++y) {
			// Each luminance is bucketed by its top five bits, so 200 goes to bucket 25.
			byte[] row = source.getRow(height * y / 5, this.luminances);
			int right = (width << 2) / 5;

			for (int x = width / 5; x < right; ++x) {
				++histogram[(row[x] & 255) >> 3];
			}
		}

		int blackPoint = estimateThreshold(histogram);
		byte[] pixels = source.getMatrix();

		for (int y = 0; y < height; ++y) {
			int offset = y * width;

			for (int x = 0; x < width; ++x) {
				// The matrix is read row-major with stride width, and pixels strictly below the
				// threshold become black.
				if ((pixels[offset + x] & 255) < blackPoint) {
					matrix.set(x, y);
				}
			}
		}

		return matrix;
	}

	@Override
	public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
		LuminanceSource source = this.getLuminanceSource();
		int width = source.getWidth();
		if (row != null && row.getSize() >= width) {
			row.clear();
		} else {
			row = new BitArray(width);
		}

		this.prepareBuffers(width);
		byte[] rowLuminances = source.getRow(y, this.luminances);
		int[] histogram = this.buckets;

		for (int x = 0; x < width; ++x) {
			++histogram[(rowLuminances[x] & 255) >> 3];
		}

		int blackPoint = estimateThreshold(histogram);
		// Rows under three pixels lack neighbors on both sides, so they are thresholded directly.
		if (width < 3) {
			for (int x = 0; x < width; ++x) {
				if ((rowLuminances[x] & 255) < blackPoint) {
					row.set(x);
				}
			}
		} else {
			int left = rowLuminances[0] & 255;
			int center = rowLuminances[1] & 255;

			// Sharpen with a -1 4 -1 kernel before comparing against the threshold
			for (int x = 1; x < width - 1; ++x) {
				int right = rowLuminances[x + 1] & 255;
				// The first and last pixels are never set here. For example, left 100, center 50
				// and right 100 give (200 - 200) / 2 = 0, which is below any positive threshold.
				if (((center << 2) - left - right) / 2 < blackPoint) {
					row.set(x);
				}

				left = center;
				center = right;
			}
		}

		return row;
	}

	@Override
	public Binarizer createBinarizer(LuminanceSource source) {
		return new TriangleBinarizer(source);
	}
}

/*
 * Holds the sampled bit matrix of a detected code and its result points, returning both exactly as
 * stored.
 */
package barcode.decode;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.ResultPoint;

public class DetectorResult {
	private final BitMatrix bits;
	private final ResultPoint[] points;

	public DetectorResult(BitMatrix bits, ResultPoint[] points) {
		this.bits = bits;
		this.points = points;
	}

	public final BitMatrix getBits() {
		return this.bits;
	}

	public final ResultPoint[] getPoints() {
		return this.points;
	}
}

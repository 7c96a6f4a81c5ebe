/*
 * Decodes PDF417 symbols from a binarized image using ZXing's Detector and PDF417ScanningDecoder.
 * Both decode overloads go through decodeAll with multiple set to false and return the first
 * Result, or throw NotFoundException when there is none. decodeAll estimates codeword width bounds
 * from each detected point set, decodes the bits, and wraps the text, raw bytes and points in a
 * Result with error-correction and optional PDF417 metadata. No state is kept between calls, so
 * reset has nothing to do.
 */
package app.barcode.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode PDF417 codes in an image.
 */
public final class Pdf417Reader implements Reader {

    @Override
    public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map hints) throws ChecksumException, FormatException, NotFoundException {
        // Passing false asks the detector for a single symbol rather than every symbol in the
        // image.
        Result[] result = decodeAll(image, hints, false);
        if (result != null && result.length > 0) {
            Result firstResult = result[0];
            if (firstResult != null) {
                return firstResult;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public void reset() {
        // nothing needs to be reset
    }

    private static Result[] decodeAll(BinaryBitmap image, Map hints, boolean multiple) throws ChecksumException, FormatException, NotFoundException {
        List results = new ArrayList<Result>();
        PDF417DetectorResult detectorResult = Detector.detect(image, hints, multiple);
        // Each point array needs at least eight entries: entries 4 to 7 go straight to the
        // decoder, and all eight feed the width estimates.
        for (ResultPoint[] points2 : detectorResult.getPoints()) {
            DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectorResult.getBits(),
                    points2[4],
                    points2[5],
                    points2[6],
                    points2[7],
                    minCodewordWidth(points2),
                    maxCodewordWidth(points2));
            Result result = new Result(decoderResult.getText(),
                    decoderResult.getRawBytes(),
                    points2,
                    BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
            // getOther must hold a PDF417ResultMetadata or null, otherwise this cast throws
            // ClassCastException.
            PDF417ResultMetadata pdfResultMetadata = (PDF417ResultMetadata) decoderResult.getOther();
            if (pdfResultMetadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdfResultMetadata);
            }
            results.add(result);
        }
        return (Result[]) results.toArray(new Result[results.size()]);
    }

    /**
     * Largest horizontal distance over four point pairs, with the 6–2 and 7–3 pairs scaled by
     * 17/18; for example a distance of 180 becomes 180 * 17 / 18 = 170. A missing point counts as
     * 0, so it never raises the maximum.
     */
    private static int maxCodewordWidth(ResultPoint[] p) {
        return Math.max(
                Math.max(absDiff(p[0], p[4]), absDiff(p[6], p[2]) * 17 / 18),
                Math.max(absDiff(p[1], p[5]), absDiff(p[7], p[3]) * 17 / 18));
    }

    /**
     * Smallest of the same four distances; for the unscaled 0–4 and 1–5 pairs a missing point
     * gives Integer.MAX_VALUE, so it cannot become the minimum.
     */
    private static int minCodewordWidth(ResultPoint[] p) {
        return Math.min(
                Math.min(absDiffOrMax(p[0], p[4]), absDiffOrMax(p[6], p[2]) * 17 / 18),
                Math.min(absDiffOrMax(p[1], p[5]), absDiffOrMax(p[7], p[3]) * 17 / 18));
    }

    private static int absDiff(ResultPoint a, ResultPoint b) {
        // The float distance is truncated toward zero by the int cast, so 12.7 becomes 12.
        return a == null || b == null ? 0 : (int) Math.abs(a.getX() - b.getX());
    }

    private static int absDiffOrMax(ResultPoint a, ResultPoint b) {
        return a == null || b == null ? Integer.MAX_VALUE : (int) Math.abs(a.getX() - b.getX());
    }

}

/*
 * Renders a string as a PDF417 BitMatrix with ZXing's PDF417 encoder. encode rejects other
 * formats, applies optional hints to the encoder and to the margin (default 30) and error
 * correction level (default 2), and hands off to encodeAndScale. That method builds the symbol,
 * rotates it when its tall/wide shape disagrees with the requested size, picks the largest whole
 * scale that fits, and passes the result to toBitMatrix, which pads it by the margin into the
 * final matrix.
 */
package app.barcode.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements Writer {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
            throws WriterException {
        // A null hints map leaves every encoder setting, the margin and the error correction level
        // at their defaults.
        return encode(contents, format, width, height, null);
    }

    /**
     * encode the input string into an image, using a
     * quiet zone (the border area inside the color area)
     * around the PDF417 code image
     */
    @Override
    public BitMatrix encode(String contents,
                           BarcodeFormat format,
                           int width,
                           int height,
                           Map hints) throws WriterException {
        // Checked before any encoding, so a wrong format fails without doing work.
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }

        PDF417 encoder = new PDF417();
        int margin = 30;
        int errorCorrectionLevel = 2;

        if (hints != null) {
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                // Going through toString accepts either a Boolean or the text "true"; any other
                // value gives false.
                encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                // The text must match a Compaction constant name exactly, or valueOf throws
                // IllegalArgumentException.
                encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                // This hint must be a Dimensions instance; note that the setter takes max columns,
                // min columns, max rows, min rows in that order.
                Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(),
                        dimensions.getMaxRows(), dimensions.getMinRows());
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                // Non-integer margin or error-correction values make parseInt throw
                // NumberFormatException.
                margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                // An unknown charset name makes Charset.forName throw.
                encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
            }
        }

        return encodeAndScale(encoder, contents, errorCorrectionLevel, width, height, margin);
    }

    private static BitMatrix encodeAndScale(PDF417 encoder, String contents,
                                           int errorCorrectionLevel, int width, int height, int margin)
            throws WriterException {
        encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
        // Unit matrix built with the same 1:4 argument ratio that the scaled call below keeps; it
        // is used only to choose orientation and scale.
        byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        boolean rotated = false;
        // Rotates when exactly one of the two is tall: for width 200, height 600 and a 60-row,
        // 200-column matrix, true ^ false gives true, so it is rotated.
        if ((height > width) ^ (originalScale[0].length < originalScale.length)) {
            originalScale = rotate90(originalScale);
            rotated = true;
        }
        // Integer division gives the largest whole factor that fits both sides; for a 400x200
        // target and a 200x60 matrix, min(2, 3) = 2. When the matrix exceeds the target, scale is
        // 0 and the unit matrix is used, so the output can be larger than requested.
        int scaleX = width / originalScale[0].length;
        int scaleY = height / originalScale.length;
        int scale = Math.min(scaleX, scaleY);
        if (scale > 1) {
            // The matrix is regenerated at the new scale instead of enlarging the rotated copy, so
            // the rotation has to be applied again.
            byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale << 2);
            if (rotated) {

                scaledMatrix = rotate90(scaledMatrix);
            }
            return toBitMatrix(scaledMatrix, margin);
        }
        return toBitMatrix(originalScale, margin);
    }

    /**
     * Adds the margin on every side, for example a 100-wide matrix with margin 30 becomes 160.
     * Rows are mirrored through topPadding - y, and only cells equal to 1 are passed to set().
     */
    private static BitMatrix toBitMatrix(byte[][] pdf417Matrix, int margin) {
        // The margin is added on both sides in each dimension.
        int matrixWidth = pdf417Matrix[0].length + 2 * margin;
        int matrixHeight = pdf417Matrix.length + 2 * margin;
        BitMatrix matrix = new BitMatrix(matrixWidth, matrixHeight);
        matrix.clear();
        // Last row above the bottom margin; a 10-row matrix with margin 30 gives height 70 and
        // topPadding 39, so row 0 lands at y 39 and row 9 at y 30.
        int topPadding = matrix.getHeight() - margin - 1;
        for (int pdf417y = 0; pdf417y < pdf417Matrix.length; pdf417y++) {
            for (int pdf417x = 0; pdf417x < pdf417Matrix[0].length; pdf417x++) {
                // Zero is white in the byte matrix
                if (pdf417Matrix[pdf417y][pdf417x] == 1) {
                    matrix.set(pdf417x + margin,
                            topPadding - pdf417y);
                }
            }
        }
        return matrix;
    }

    private static byte[][] rotate90(byte[][] input) {
        // Dimensions are swapped: the result has as many rows as the input has columns.
        byte[][] result = new byte[input[0].length][input.length];
        for (int inputY = 0; inputY < input.length; inputY++) {
            // invert the Y for result's expectations where (0,0) is top-left
            int resultX = input.length - inputY - 1;
            for (int inputX = 0; inputX < input[0].length; inputX++) {
                // Clockwise rotation: the input's top row becomes the rightmost column and its
                // left column becomes the top row.
                result[inputX][resultX] = input[inputY][inputX];
            }
        }

        return result;
    }
}

/*
 * Renders text as a PDF417 barcode in a ZXing BitMatrix. encode checks the format and reads the
 * hints into a configured PDF417 encoder, falling back to the default error correction and margin.
 * encodeMatrix then builds the barcode logic and turns it to match the requested orientation. It
 * picks the largest whole scale that fits the requested size. buildMatrix copies the chosen byte
 * grid into a cleared BitMatrix surrounded by the margin.
 */
package app.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements Writer {
    private static final int DEFAULT_ERROR_CORRECTION = 2;
    private static final int DEFAULT_MARGIN = 30;

    @Override
    public BitMatrix encode(String msg, BarcodeFormat format, int width, int height) throws WriterException {
        return encode(msg, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents,
                                  BarcodeFormat format,
                                  int width,
                                  int height,
                                  Map<EncodeHintType,?> hints) throws WriterException {
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }

        PDF417 encoder = new PDF417();
        int errorCorrection = DEFAULT_ERROR_CORRECTION;
        int margin = DEFAULT_MARGIN;
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                // Hint values are read through toString, so a Boolean and a text value are both
                // accepted; Compaction.valueOf throws for an unknown name, and parseInt throws for
                // text that is not a number.
                encoder.setCompact(Boolean.parseBoolean(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                // This hint must be a Dimensions instance, because the cast fails for any other
                // type.
                Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrection = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
            }
        }
        return encodeMatrix(encoder, contents, errorCorrection, width, height, margin);
    }


    private static BitMatrix encodeMatrix(PDF417 encoder,
                                                       String contents,
                                                       int errorCorrection,
                                                       int width,
                                                       int height,
                                                       int margin) throws WriterException {
        encoder.generateBarcodeLogic(contents, errorCorrection);
        // Produces the grid at one module wide and four pixels tall per row, the unit size that
        // the fit calculation measures.
        byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        boolean rotated = false;
        // Rotates when the requested box is portrait but the barcode is landscape, or the other
        // way round. A portrait request is one where height is greater than width, and a portrait
        // barcode has fewer columns than rows.
        if ((height > width) != (originalScale[0].length < originalScale.length)) {
            originalScale = rotateMatrix(originalScale);
            rotated = true;
        }

        // Integer division gives the largest whole multiple that fits each axis. For a 300 by 100
        // target and a grid of 150 columns by 40 rows, scaleX and scaleY are both 2, so the scale
        // is 2.
        int scaleX = width / originalScale[0].length;
        int scaleY = height / originalScale.length;
        int scale = Math.min(scaleX, scaleY);

        // At a scale of 0 or 1 the unscaled grid is used, so the output can be larger than the
        // requested width and height.
        if (scale > 1) {
            byte[][] scaledMatrix =
                    encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
            if (rotated) {
                scaledMatrix = rotateMatrix(scaledMatrix);
            }
            return buildMatrix(scaledMatrix, margin);
        }
        return buildMatrix(originalScale, margin);
    }

    private static BitMatrix buildMatrix(byte[][] input, int margin) {
        // The margin is added on every side, so a 100 by 40 grid with margin 30 gives a 160 by 100
        // matrix.
        BitMatrix output = new BitMatrix(input[0].length + 2 * margin, input.length + 2 * margin);
        output.clear();

        // the first input row lands on the bottom row inside the margin
        for(int y = 0, yOutput = output.getHeight() - margin - 1; y < input.length; y++, yOutput--) {
            byte[] inputY = input[y];

            for(int x = 0; x < input[0].length; ++x) {
                // Only the byte value 1 sets a module, and every other value is left clear.
                if (inputY[x] == 1) {
                    output.set(x + margin, yOutput);
                }
            }
        }

        return output;
    }

    /**
     * Turns the grid a quarter turn, so each input row i becomes column rows-1-i. A grid of 2 rows
     * and 3 columns becomes 3 rows and 2 columns, and input row 0 fills the last column.
     */
    private static byte[][] rotateMatrix(byte[][] matrix) {
        byte[][] newMatrix = new byte[matrix[0].length][matrix.length];
        for (int i = 0; i < matrix.length; i++) {
            int newColumn = newMatrix[0].length - i - 1;
            for (int j = 0; j < matrix[0].length; j++) {
                newMatrix[j][newColumn] = matrix[i][j];
            }
        }

        return newMatrix;
    }

}

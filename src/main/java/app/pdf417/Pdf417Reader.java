/*
 * Finds PDF417 symbols in a bitmap and decodes them with the ZXing PDF417 detector and scanning
 * decoder. Both single and multiple decoding go through decodeAll, which runs detection once and
 * then decodes each point set it finds into a Result. Each Result carries the error correction
 * level and, when present, the PDF417 metadata. The two width helpers estimate the smallest and
 * largest codeword width from the horizontal spacing of detected points, and the decoder uses that
 * range. The class keeps no state between calls, so reset has nothing to clear.
 */
package app.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.pdf417.PDF417ResultMetadata;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Pdf417Reader implements Reader, com.google.zxing.multi.MultipleBarcodeReader {

    /**
     * Zero-length array that only types the toArray call; when the list is empty, toArray returns
     * this shared instance.
     */
    private static final Result[] EMPTY_RESULTS = new Result[0];

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, FormatException, ChecksumException {
        // Asks the detector for a single symbol and returns only the first result; an empty result
        // counts as not found.
        Result[] result = decodeAll(image, hints, false /*multiple*/);
        if (result.length == 0 || result[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return result[0];
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
        return decode(image, null);
    }

    @Override
    public void reset() {

    }

    private static Result[] decodeAll(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple)
            throws NotFoundException, FormatException, ChecksumException {
        List<Result> results = new ArrayList<>();
        // Detection runs once over the whole bitmap, and every point set it reports is decoded on
        // its own.
        com.google.zxing.pdf417.detector.PDF417DetectorResult detectorResult = com.google.zxing.pdf417.detector.Detector.detect(image, hints, multiple);
        for (ResultPoint[] points: detectorResult.getPoints()) {
            // Entries 4 to 7 of each point set are passed to the decoder together with the
            // codeword width range estimated from the same points.
            com.google.zxing.common.DecoderResult decoderResult = com.google.zxing.pdf417.decoder.PDF417ScanningDecoder.decode(detectorResult.getBits(),
                    points[4], points[5], points[6], points[7], minCodewordWidth(points), maxCodewordWidth(points));
            Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
            // The extra metadata is optional, so it is attached only when the decoder supplied it.
            PDF417ResultMetadata pdf417ResultMetadata = (PDF417ResultMetadata) decoderResult.getOther();
            if (pdf417ResultMetadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
            }
            results.add(result);
        }
        return results.toArray(EMPTY_RESULTS);
    }

    /**
     * Each of the four point pairs gives the horizontal distance between its points, and the
     * second pair on each side is scaled by 17/18. The largest value wins. A pair with a missing
     * point gives 0, so it cannot raise the maximum.
     */
    private static int maxCodewordWidth(ResultPoint[] p) {
        return Math.max(
                Math.max(columnWidthDiff(p[0], p[4]), columnWidthDiff(p[6], p[2]) * 17 / 18),
                Math.max(columnWidthDiff(p[1],p[5]), columnWidthDiff(p[7],p[3]) * 17 / 18));
    }

    private static int columnWidthDiff(ResultPoint a, ResultPoint b) {
        return a != null && b != null ? (int) Math.abs(a.getX() - b.getX()) : 0;
    }

    /**
     * Works like maxCodewordWidth but keeps the smallest distance. For points at x 10 and 46 the
     * distance is 36, and scaled by 17/18 it becomes 34.
     */
    private static int minCodewordWidth(ResultPoint[] p) {
        return Math.min(
                Math.min(codewordWidthDiff(p[0], p[4]), codewordWidthDiff(p[6], p[2]) * 17 / 18),
                Math.min(codewordWidthDiff(p[1],p[5]), codewordWidthDiff(p[7],p[3]) * 17 / 18));
    }

    private static int codewordWidthDiff(ResultPoint a, ResultPoint b) {
        // A missing point gives Integer.MAX_VALUE here, not the 0 that columnWidthDiff gives.
        return a != null && b != null ? (int) Math.abs(a.getX() - b.getX()) : Integer.MAX_VALUE;
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
        return decodeMultiple(image, null);
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        try {
            // The multiple-barcode interface declares only NotFoundException, so format and
            // checksum failures are reported as not found.
            return decodeAll(image, hints, true /*multiple*/);
        } catch (FormatException | ChecksumException ignored) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

}

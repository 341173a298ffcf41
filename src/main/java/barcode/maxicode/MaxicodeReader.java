package barcode.maxicode;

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
import com.google.zxing.common.BitMatrix;
import com.google.zxing.maxicode.decoder.Decoder;

import com.google.zxing.common.DecoderResult;

import java.util.Map;

public final class MaxicodeReader implements Reader {

  /**
   * Pure-mode sampling locates no finder pattern, so the result carries no points.
   */
  private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  private static final int WIDTH = 30;
  private static final int HEIGHT = 33;

  private final Decoder decoder = new Decoder();

  /**
   * Decodes a MaxiCode from an image.
   *
   * @return the decoded result
   * @throws NotFoundException if a MaxiCode cannot be found
   * @throws FormatException if a MaxiCode cannot be decoded
   * @throws ChecksumException if error correction fails
   */
  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {

    // The symbol is always read as a pure barcode filling its enclosing rectangle
    BitMatrix matrix = extractPureBits(image.getBlackMatrix());
    DecoderResult decoderResult = decoder.decode(matrix, hints);
    Result result = new Result(decoderResult.getText(),
        decoderResult.getRawBytes(),
        NO_POINTS,
        BarcodeFormat.MAXICODE);
    String ecLevel = decoderResult.getECLevel();
    // Error-correction metadata is attached only when the decoder reports a level.
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
    // Decodes with null hints.
    return decode(image, null);
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * Samples a 30x33 module grid from the enclosing rectangle of a MaxiCode rendered in "pure" mode.
   * Odd rows are shifted by half a module.
   *
   * @param image input image
   * @return a {@link BitMatrix} with the sampled bits
   * @throws NotFoundException if no enclosing rectangle can be found
   */
  private static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {

    int[] enclosingRectangle = image.getEnclosingRectangle();
    // A null rectangle means the image has no black pixels at all.
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    // Now just read off the bits
    BitMatrix bits = new BitMatrix(WIDTH, HEIGHT);
    for (int y = 0; y < HEIGHT; y++) {
      // Samples the vertical centre of each of the 33 row bands. For a height of 66, row 0 reads
      // top+1 and row 1 reads top+3.
      int iy = top + (y * height + height / 2) / HEIGHT;
      for (int x = 0; x < WIDTH; x++) {
        // Odd rows add half a module of width for the hexagonal offset. For a width of 60, x=0
        // reads left+1 on even rows and left+2 on odd rows.
        int ix = left + Math.min(width - 1, (x * width + width / 2 + (y & 0x01) * width / 2) / WIDTH);
        if (image.get(ix, iy)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

}

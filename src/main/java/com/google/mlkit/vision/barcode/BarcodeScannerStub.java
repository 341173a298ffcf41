/*
 * Runs barcode detection on a wrapped frame and hands back the results as a wrapped list of
 * BarcodeWrapper objects. The engine lives in one nullable field. t creates and sets it up once.
 * S0 uses it, and builds it with a warning if t was skipped. o closes and clears it, so a later t
 * or S0 builds a new one. The recognition options are set once at construction and passed
 * unchanged to every engine call.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Matrix;
import android.graphics.Point;
import android.util.Log;

import com.google.android.gms.common.internal.u_2;
import com.google.android.gms.dynamic.d_2;
import com.google.android.gms.dynamic.f_2;
import com.google.android.libraries.barhopper.Barcode;
import com.google.android.libraries.barhopper.BarhopperV2;
import com.google.android.libraries.barhopper.RecognitionOptions;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerOptionsParcel;
import com.google.mlkit.vision.common.internal.VisionImageMetadataParcel;

import annotation.NonNull;
import annotation.Nullable2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Scanner backed by the barhopper engine, created lazily on start or on the first scan. */
final class BarcodeScannerStub extends com.google.mlkit.vision.barcode.internal.a_2.a_3 {

  /**
   * Null until t or the first S0 call, and null again after o.
   */
  @Nullable2
  private BarhopperV2 barhopper;
  private final RecognitionOptions recognitionOptions;

  public BarcodeScannerStub(final BarcodeScannerOptionsParcel optionsParcel) {
    // Built once here; every scan passes this same instance to the engine.
    recognitionOptions = new RecognitionOptions();
    this.recognitionOptions.c(optionsParcel.a);
  }

  @Override
  public final d_2 S0(final d_2 wrappedObjectNumber,
      @NonNull final VisionImageMetadataParcel metadata) {
    final Barcode[] detectedBarcodes;
    // Lazy fallback so scanning still works when t was never called; a() runs the same setup step
    // that t runs.
    if (barhopper == null) {
      Log.w("BarcodeScannerImpl", "Start method should be called first before scanning.");
      barhopper = new BarhopperV2();
      barhopper.a();
    }
    final com.google.android.gms.vision.d_2 frame =
        (com.google.android.gms.vision.d_2) f_2.l1(wrappedObjectNumber);
    // Uses frame.a() when present, otherwise the frame's buffer: direct buffers go to i, heap
    // buffers to j, both with metadata.a and metadata.b.
    if (frame.a() != null) {
      detectedBarcodes = barhopper.l(frame.a(), recognitionOptions);
    } else {
      final ByteBuffer data = u_2.k(frame.b());
      if (data.isDirect()) {
        detectedBarcodes = barhopper.i(metadata.a, metadata.b, data, recognitionOptions);
      } else {
        // The backing array is passed only when its offset is zero, because j receives the whole
        // array with no offset and would otherwise read from the wrong start.
        if (data.hasArray() && data.arrayOffset() == 0) {
          detectedBarcodes = barhopper.j(metadata.a, metadata.b,
              data
                  .array(), recognitionOptions);
        } else {
          // No backing array usable as is, so copy the remaining bytes into a new array.
          final byte[] byteArray = new byte[data.remaining()];
          data.get(byteArray);
          detectedBarcodes = barhopper.j(metadata.a, metadata.b, byteArray, recognitionOptions);
        }
      }
    }
    final List<BarcodeWrapper> barcodeWrapperList = new ArrayList<>();
    final Matrix matrix = metadata.K2();
    for (final Barcode barcode : detectedBarcodes) {
      if (barcode.cornerPoints != null && matrix != null) {
        // Interleaved x,y pairs for up to four corners, the layout mapPoints expects.
        final float[] floatArr = new float[8];
        for (int i = 0; i < barcode.cornerPoints.length; i++) {
          floatArr[i * 2] = barcode.cornerPoints[i].x;
          floatArr[i * 2 + 1] = barcode.cornerPoints[i].y;
        }
        matrix.mapPoints(floatArr);
        for (int j = 0; j < barcode.cornerPoints.length; j++) {
          // Mapped corner j is written into slot (j + metadata.e) mod length, which shifts the
          // corner order. For example, with four corners and e = 1, mapped corner 0 lands in slot
          // 1 and mapped corner 3 in slot 0. Points change in place, and the float to int cast
          // truncates.
          final Point point = barcode.cornerPoints[(j + metadata.e) % barcode.cornerPoints.length];
          point.x = (int) floatArr[j * 2];
          point.y = (int) floatArr[j * 2 + 1];
        }
      }
      barcodeWrapperList.add(
          new BarcodeWrapper(barcode));
    }
    // Wrapped back into a d_2 for the caller.
    return f_2.m1(barcodeWrapperList);
  }

  @Override
  public final void o() {
    // Repeated calls do nothing once the engine has been cleared.
    if (barhopper != null) {
      barhopper.close();
      barhopper = null;
    }
  }

  @Override
  public final void t() {
    // Returns early so repeated t calls keep the existing engine instead of replacing it.
    if (barhopper != null) {
      return;
    }
    barhopper = new BarhopperV2();
    barhopper.a();
  }
}

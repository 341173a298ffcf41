package com.google.mlkit.vision.barcode;

import com.google.android.gms.common.internal.u_2;
import com.google.mlkit.common.sdkinternal.j_2;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

import annotation.NonNull;

/**
 * Provides access to {@link BarcodeScanner} instances.
 *
 * @see Barcode.BarcodeFormat for all supported barcode formats
 */
public class BarcodeScanning {
  /**
   * Only static factories are offered; the private constructor keeps this class from being
   * instantiated.
   */
  private BarcodeScanning() {}

  /** Returns a {@link BarcodeScanner} configured with the default options. */
  @NonNull
  public static BarcodeScanner getClient() {
    return j_2.c().a(BarcodeScannerImpl.a_2.class).a();
  }

  /** Returns a {@link BarcodeScanner} configured with the given {@link BarcodeScannerOptions}. */
  @NonNull
  public static BarcodeScanner getClient(@NonNull final BarcodeScannerOptions options) {
    // Options are required here; the no-argument getClient() covers the defaults.
    u_2.l(options, "You must provide a valid BarcodeScannerOptions.");
    return j_2.c().a(BarcodeScannerImpl.a_2.class).b(options);
  }
}

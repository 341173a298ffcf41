package com.google.mlkit.vision.barcode;

import com.google.android.gms.common.internal.s_2;
import com.google.android.gms.internal.mlkit_vision_barcode.zzdv;
import com.google.android.gms.internal.mlkit_vision_barcode.zzen;

import annotation.NonNull;
import lint.SuppressLint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

/** Options for configuring a {@link BarcodeScanner}. */
public class BarcodeScannerOptions {

    /**
     * Keys are single-bit format flags, so a configured value is a bitwise union. For example, 288
     * (256 | 32) selects QR_CODE and EAN_13.
     */
    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, zzen> FORMAT_MAP = new HashMap<>();

    static {
        FORMAT_MAP.put(1, zzen.CODE_128);
        FORMAT_MAP.put(2, zzen.CODE_39);
        FORMAT_MAP.put(4, zzen.CODE_93);
        FORMAT_MAP.put(8, zzen.CODABAR);
        FORMAT_MAP.put(16, zzen.DATA_MATRIX);
        FORMAT_MAP.put(32, zzen.EAN_13);
        FORMAT_MAP.put(64, zzen.EAN_8);
        FORMAT_MAP.put(128, zzen.ITF);
        FORMAT_MAP.put(256, zzen.QR_CODE);
        FORMAT_MAP.put(512, zzen.UPC_A);
        FORMAT_MAP.put(1024, zzen.UPC_E);
        FORMAT_MAP.put(2048, zzen.PDF417);
        FORMAT_MAP.put(4096, zzen.AZTEC);
    }

    private final int formats;
    @Nullable
    private final Executor executor;

    private BarcodeScannerOptions(final int formats, @Nullable final Executor executor) {
        this.formats = formats;
        this.executor = executor;
    }

    /** Returns the formats to detect, these formats are a union of the configured formats. */
    public final int getFormats() {
        return formats;
    }

    /**
     * Returns the executor set, {@code null} will be returned when no executor has been set during
     * building.
     */
    @Nullable
    public final Executor getExecutor() {
        return executor;
    }

    /** Converts the configured formats into their proto form; no formats means all of them. */
    public final zzdv.a_2 toProto() {
        final List<zzen> formatList = new ArrayList<>();
        // Zero means no format was requested. It is treated as every mapped format, not as none.
        if (formats == 0) {
            formatList.addAll(FORMAT_MAP.values());
        } else {
            // Only mapped bits are considered, and any other set bit is dropped. The list follows
            // the map's iteration order, not the flag values.
            for (final Map.Entry<Integer, zzen> entry : FORMAT_MAP.entrySet()) {
                if ((formats & entry.getKey()) != 0) {
                    formatList.add(entry.getValue());
                }
            }
        }
        return zzdv.a_2.v().j(formatList).zzg();
    }

    /** Builder for setting up a {@link BarcodeScannerOptions}. */
    public static class Builder {
        /**
         * Stays zero if addFormats is never called, which means all formats.
         */
        private int formats = 0;
        @Nullable
        private Executor executor;

        /**
         * Sets the barcode formats recognizable by the {@link BarcodeScanner}, if none of the formats
         * are explicitly requested, the {@link BarcodeScanner} always returns all supported barcodes:
         * all barcode formats specified in {@link Barcode.BarcodeFormat}.
         *
         * @param format  the first requested barcode format
         * @param formats the optional remaining requested barcode formats
         */
        @NonNull
        public Builder addFormats(@Barcode.BarcodeFormat final int format,
                @Barcode.BarcodeFormat @NonNull final int... formats) {
            // Each call replaces what earlier calls set: the first format overwrites the value and
            // the rest are OR-ed in. So addFormats(1) then addFormats(256) leaves only 256.
            this.formats = format;
            // The varargs array is null only when a caller passes null explicitly; then just the
            // first format is kept.
            if (formats != null) {
                final int length = formats.length;
                for (int i = 0; i < length; i++) {
                    this.formats = formats[i] | this.formats;
                }
            }
            return this;
        }

        /** Sets the executor returned by {@link BarcodeScannerOptions#getExecutor()}. */
        @NonNull
        public Builder setExecutor(@NonNull final Executor executor) {
            this.executor = executor;
            return this;
        }

        /** Creates a {@link BarcodeScannerOptions} based on the current configuration. */
        @NonNull
        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(formats, executor);
        }
    }

    /**
     * Equality and the hash use only the formats, so options that differ only in executor are
     * equal.
     */
    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BarcodeScannerOptions)) {
            return false;
        }
        final BarcodeScannerOptions otherOptions = (BarcodeScannerOptions) other;
        return this.formats == otherOptions.formats;
    }

    @Override
    public int hashCode() {
        return s_2.c(this.formats);
    }
}

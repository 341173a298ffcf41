/*
 * Converts CameraX frames into JPEG bytes, Bitmaps, a packed luma array or NV21 bytes, and turns
 * Bitmaps by half or quarter turns. toBitmap goes through toJpegBytes. For JPEG frames,
 * toJpegBytes copies the plane and re-encodes only the crop region when the crop is smaller than
 * the frame. For YUV_420_888 frames, it repacks the planes into NV21 and compresses them with
 * YuvImage. The object keeps no state; methods rewind and read the image's plane buffers directly,
 * so the image must still be open when they run.
 */
package com.renvivik.qcodelib.codex.scanner

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.YuvImage
import android.util.Size
import androidx.camera.core.ImageProxy
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.math.min

object ImageConverter {

    // The image counts as cropped when its crop rectangle differs from the full frame size
    private fun isCropped(image: ImageProxy): Boolean {
        // Only sizes are compared, so a full-size crop rectangle counts as uncropped wherever it
        // sits.
        val cropRectSize = Size(image.width, image.height)
        return Size(image.cropRect.width(), image.cropRect.height()) != cropRectSize
    }

    fun rotate180(bitmap: Bitmap): Bitmap? {
        return try {
            // The result has the input's size and config; !! throws if the source has no config,
            // while an OutOfMemoryError yields null.
            val raw = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config!!)
            val paint = Paint()
            val canvas = Canvas(raw)
            canvas.rotate(180f)
            // Drawn points are shifted first and then rotated, so (x, y) lands at (w - x, h - y);
            // on a 4x3 bitmap the corner (0, 0) goes to (4, 3).
            canvas.translate(-bitmap.width.toFloat(), -bitmap.height.toFloat())
            canvas.drawBitmap(bitmap, 0f, 0f, paint)
            raw
        } catch (e: OutOfMemoryError) {
            null
        }
    }

    fun rotate270(bitmap: Bitmap): Bitmap? {
        return try {
            val raw = Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config!!)
            val paint = Paint()
            val canvas = Canvas(raw)
            canvas.rotate(-90f)
            // A drawn point (x, y) ends at (y, w - x); on a 4x3 source the top-left corner goes to
            // the bottom-left of the 3x4 result, a counter-clockwise quarter turn.
            canvas.translate(-bitmap.width.toFloat(), 0f)
            canvas.drawBitmap(bitmap, 0f, 0f, paint)
            raw
        } catch (e: OutOfMemoryError) {
            null
        }
    }

    fun rotate90(bitmap: Bitmap): Bitmap? {
        return try {
            val raw = Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config!!)
            val paint = Paint()
            val canvas = Canvas(raw)
            canvas.rotate(90f)
            // A drawn point (x, y) ends at (h - y, x); on a 4x3 source the top-left corner goes to
            // (3, 0), the top-right of the 3x4 result, a clockwise quarter turn.
            canvas.translate(0f, -bitmap.height.toFloat())
            canvas.drawBitmap(bitmap, 0f, 0f, paint)
            raw
        } catch (e: OutOfMemoryError) {
            null
        }
    }

    fun decodeRegionToJpeg(data: ByteArray, rect: Rect?): ByteArray? {
        var rawData = data
        // With no rectangle there is nothing to crop, so the bytes come back unchanged.
        if (rect == null) return rawData
        try {
            val regionDecoder = BitmapRegionDecoder.newInstance(data, 0, data.size, false)
            val bitmap = regionDecoder.decodeRegion(rect, BitmapFactory.Options())
            // The decoder is released once the region bitmap exists; the region is then re-encoded
            // at JPEG quality 100.
            regionDecoder.recycle()
            val outputStream = ByteArrayOutputStream()
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                bitmap.recycle()
                return outputStream.toByteArray()
            }
        } catch (e: IllegalArgumentException) {
        } catch (e: IOException) {
        }
        // The uncropped input comes back when compression reports failure or the decoder throws
        // IllegalArgumentException or IOException.
        return rawData
    }

    fun toBitmap(image: ImageProxy): Bitmap? {
        val srcData = toJpegBytes(image) ?: return null
        val decodeOpts = BitmapFactory.Options()
        // RGB_565 stores two bytes per pixel and no alpha, half of ARGB_8888, and a JPEG has no
        // alpha to lose.
        decodeOpts.inPreferredConfig = Bitmap.Config.RGB_565
        return try {
            BitmapFactory.decodeByteArray(srcData, 0, srcData.size, decodeOpts)
        } catch (e: OutOfMemoryError) {
            null
        }
    }

    fun toJpegBytes(image: ImageProxy): ByteArray? {
        return when {
            image.format == ImageFormat.JPEG -> readJpegPlane(image)
            // Any other format yields null, which toBitmap passes on.
            image.format == ImageFormat.YUV_420_888 -> yuvToJpeg(image)
            else -> null
        }
    }

    fun extractLuma(image: ImageProxy, previousBuf: ByteArray?): ByteArray {
        val width = image.width
        val height = image.height
        val planes = image.planes
        val yPlane = planes[0]
        val yBuffer = yPlane.buffer
        yBuffer.rewind()
        val ySize = yBuffer.remaining()
        // The array is sized to the Y buffer, so a caller's array of that size is reused per
        // frame; only the first width*height bytes are rewritten, packed without stride padding.
        val nv21 = if (previousBuf != null && previousBuf.size == ySize) {
            previousBuf
        } else {
            ByteArray(ySize)
        }
        var pos = 0
        for (row in 0 until height) {
            yBuffer.get(nv21, pos, width)
            pos += width
            // Skip the row padding between the image width and the row stride
            val bufferPos = yBuffer.position() - width + yPlane.rowStride
            // The clamp covers the last row, which may lack padding; with width 640 and rowStride
            // 704, row 0 moves the position from 640 to 704.
            yBuffer.position(min(ySize, bufferPos))
        }
        return nv21
    }

    fun readJpegPlane(image: ImageProxy): ByteArray? {
        val planes = image.planes
        val buffer = planes[0].buffer
        var rawData = ByteArray(buffer.capacity())
        // The plane holds the encoded JPEG stream; rewinding makes the copy start at its first
        // byte whatever was read before.
        buffer.rewind()
        buffer.get(rawData)
        if (isCropped(image)) {
            rawData = decodeRegionToJpeg(rawData, image.cropRect)
                ?: return rawData
        }
        return rawData
    }

    fun nv21ToJpeg(nv21: ByteArray, width: Int, height: Int, rect: Rect?): ByteArray? {
        // Null strides tell YuvImage the rows are tightly packed, as toNv21 writes them.
        val yuv = YuvImage(nv21, ImageFormat.NV21, width, height, null)
        val imageRect = rect ?: Rect(0, 0, width, height)
        val out = ByteArrayOutputStream()
        return if (yuv.compressToJpeg(imageRect, 100, out)) {
            out.toByteArray()
        } else {
            null
        }
    }

    fun toNv21(image: ImageProxy): ByteArray? {
        val imgPlanes = image.planes
        val yPlane = imgPlanes[0]
        val uPlane = imgPlanes[1]
        val vPlane = imgPlanes[2]
        val yBuffer = yPlane.buffer
        val uBuffer = uPlane.buffer
        val vBuffer = vPlane.buffer
        yBuffer.rewind()
        uBuffer.rewind()
        vBuffer.rewind()
        val ySize = yBuffer.remaining()
        var pos = 0
        // For 640x480 with no padding this is 307200 luma plus 153600 chroma bytes; chroma is
        // written from width*height on, so padded frames leave trailing bytes that YuvImage does
        // not read.
        val nv21 = ByteArray(ySize + (image.width * image.height / 2))
        for (row in 0 until image.height) {
            yBuffer.get(nv21, pos, image.width)
            pos += image.width
            val bufferPos = yBuffer.position() - image.width + yPlane.rowStride
            yBuffer.position(min(ySize, bufferPos))
        }
        // Each chroma row goes into a scratch array one row stride long and is then sampled at the
        // pixel stride, which serves both planar (stride 1) and interleaved (stride 2) layouts.
        val chromaRowStride = vPlane.rowStride
        val chromaRowPadding = uPlane.rowStride
        val chromaPixelStride = vPlane.pixelStride
        val cuPixelStride = uPlane.pixelStride
        val vRow = ByteArray(chromaRowStride)
        val uRow = ByteArray(chromaRowPadding)
        for (i in 0 until image.height / 2) {
            // The final chroma row may be shorter than a full stride, so reads stop at what
            // remains.
            vBuffer.get(vRow, 0, min(chromaRowStride, vBuffer.remaining()))
            uBuffer.get(uRow, 0, min(chromaRowPadding, uBuffer.remaining()))
            var vPos = 0
            var uPos = 0

            // NV21 stores chroma as interleaved V/U pairs after the luma plane
            for (j in 0 until image.width / 2) {
                // With pixel stride 2, pair j takes vRow[2j] and uRow[2j].
                nv21[pos++] = vRow[vPos]
                nv21[pos++] = uRow[uPos]
                vPos += chromaPixelStride
                uPos += cuPixelStride
            }
        }
        return nv21
    }

    fun yuvToJpeg(image: ImageProxy): ByteArray? {
        val nv21 = toNv21(image) ?: return null
        // Without a crop, nv21ToJpeg compresses the full frame.
        val crop: Rect? = if (isCropped(image)) {
            image.cropRect
        } else {
            null
        }
        return nv21ToJpeg(nv21, image.width, image.height, crop)
    }
}

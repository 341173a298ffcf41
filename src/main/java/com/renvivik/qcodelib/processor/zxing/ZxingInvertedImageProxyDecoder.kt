package com.renvivik.qcodelib.processor.zxing

import com.renvivik.qcodelib.codex.CodeFormat

/**
 * Decodes one light-on-dark code (an inverted picture) from a camera frame's luma plane. Corners
 * are in frame pixels; the frame is left open for the analyzer chain.
 */
internal class ZxingInvertedImageProxyDecoder(
    formats: Array<CodeFormat> = arrayOf(CodeFormat.QR_CODE)
) : ZxingImageProxyDecoder(formats, inverted = true)

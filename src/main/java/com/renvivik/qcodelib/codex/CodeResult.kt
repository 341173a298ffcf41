/*
 * Holds one decoded code as its format, text and corner points, and derives a center and a
 * four-corner Quad from those corners. getCenter and getQuad write into private objects kept per
 * instance and return them, so each call overwrites what an earlier call returned. Equality and
 * hashing use only the format, the text and the corner contents.
 */
package com.renvivik.qcodelib.codex

import app.geometry.Point2

data class CodeResult(
    val format: CodeFormat,
    val text: String,
    val corners: Array<Point2>,
) {
    /**
     * Builds a fresh corner array from each corner's copy(), whereas the generated data-class
     * copy() would share the same array.
     */
    fun deepCopy(): CodeResult {
        val copiedCorners = Array(corners.size) { corners[it].copy() }
        return CodeResult(format, text, copiedCorners)
    }

    //中心坐标点
    private val center = Point2.origin()
    /**
     * Averages the corners, e.g. (0,0),(4,0),(4,2),(0,2) gives (2,1); with no corners the float
     * divisions give NaN.
     */
    fun getCenter(): Point2 {
        var tx = 0.0f
        var ty = 0.0f
        for (point2 in corners) {
            tx += point2.x
            ty += point2.y
        }

        val cnx = tx / corners.size
        val cny = ty / corners.size

        center.set(cnx, cny)

        return center
    }

    /**
     * With exactly four corners, indexes 0 to 3 become lb, lt, rt, rb, the order that
     * mapQuadToQuad reads them in; any other count collapses all four to the center.
     */
    fun getQuad(): Quad {
        if (corners.count() == 4) {
            quad.lb.copyFrom(corners[0])
            quad.lt.copyFrom(corners[1])
            quad.rt.copyFrom(corners[2])
            quad.rb.copyFrom(corners[3])
        } else {
            val point = getCenter()
            quad.lb.copyFrom(point)
            quad.lt.copyFrom(point)
            quad.rt.copyFrom(point)
            quad.rb.copyFrom(point)
        }
        return quad
    }

    private val quad: Quad = Quad.empty()

    /**
     * True when every corner is normalized, so an empty corner array counts as valid.
     */
    val isValid: Boolean
        get() {
            for (point in corners) {
                if (!point.isNormalized()) {
                    return false
                }
            }
            return true
        }

    fun moveCorners(scaleX: Float, scaleY: Float) {
        for (point in corners) {
            point.clampScale(scaleX, scaleY)
        }
    }

    fun moveCornersByOffset(offsetX: Float, offsetY: Float) {
        for (point in corners) {
            point.reciprocalScale(offsetX, offsetY)
        }
    }

    fun moveCornersTwice(scaleX: Float, scaleY: Float) {
        moveCornersOnce(scaleX, scaleY)
        moveCornersOnce(scaleX, scaleY)
    }

    fun moveCornersThrice(scaleX: Float, scaleY: Float) {
        moveCornersOnce(scaleX, scaleY)
        moveCornersOnce(scaleX, scaleY)
        moveCornersOnce(scaleX, scaleY)
    }

    fun moveCornersOnce(scaleX: Float, scaleY: Float) {
        for (point in corners) {
            point.rotate(scaleX, scaleY)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CodeResult

        if (format != other.format) return false
        if (text != other.text) return false
        if (!corners.contentEquals(other.corners)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = format.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + corners.contentHashCode()
        return result
    }

    /**
     * Calls getCenter, so printing also overwrites the cached center object.
     */
    override fun toString(): String {
        return "format=${format}" +
                "\ntext=${text}" +
                "\ncenter=${getCenter()}"
    }
}

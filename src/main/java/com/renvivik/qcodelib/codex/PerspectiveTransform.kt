/*
 * Builds and applies 3x3 projective transforms that map one quadrilateral onto another.
 * squareToQuad solves the matrix taking the unit square to four points, and quadToSquare reverses
 * it through the adjoint. mapQuadToQuadCoords chains the two, so points go from the source quad
 * through the square to the target quad. The transform methods divide by the homogeneous term and
 * write their results back into the arrays or points passed in.
 */
package com.renvivik.qcodelib.codex

import app.geometry.Point2

/**
 * The matrix entries are in row-major order; the third row supplies the divisor for the projective
 * divide.
 */
class PerspectiveTransform(
    private val m00: Float,
    private val m01: Float,
    private val m02: Float,
    private val m10: Float,
    private val m11: Float,
    private val m12: Float,
    private val m20: Float,
    private val m21: Float,
    private val m22: Float,
) {
    companion object {
        fun mapQuadToQuadCoords(
            x0: Float,
            y0: Float,
            x1: Float,
            y1: Float,
            x2: Float,
            y2: Float,
            x3: Float,
            y3: Float,
            x0p: Float,
            y0p: Float,
            x1p: Float,
            y1p: Float,
            x2p: Float,
            y2p: Float,
            x3p: Float,
            y3p: Float,
        ): PerspectiveTransform {
            // multiply computes this times that, so the result applies toSquare first; swapping
            // the operands would give a different mapping.
            val toSquare = quadToSquare(x0, y0, x1, y1, x2, y2, x3, y3)
            return squareToQuad(x0p, y0p, x1p, y1p, x2p, y2p, x3p, y3p).multiply(toSquare)
        }

        /**
         * Reads the corners in lb, lt, rt, rb order as points 0 to 3 on both sides.
         */
        fun mapQuadToQuad(from: Quad, to: Quad): PerspectiveTransform {
            return mapQuadToQuadCoords(
                from.lb.x,
                from.lb.y,
                from.lt.x,
                from.lt.y,
                from.rt.x,
                from.rt.y,
                from.rb.x,
                from.rb.y,
                to.lb.x,
                to.lb.y,
                to.lt.x,
                to.lt.y,
                to.rt.x,
                to.rt.y,
                to.rb.x,
                to.rb.y
            )
        }

        fun quadToSquare(
            x0: Float,
            y0: Float,
            x1: Float,
            y1: Float,
            x2: Float,
            y2: Float,
            x3: Float,
            y3: Float
        ): PerspectiveTransform {
            // The adjoint equals the inverse scaled by the determinant, and that scale cancels in
            // the projective divide, so no determinant is computed.
            return squareToQuad(x0, y0, x1, y1, x2, y2, x3, y3).adjoint()
        }

        fun squareToQuad(
            x0: Float,
            y0: Float,
            x1: Float,
            y1: Float,
            x2: Float,
            y2: Float,
            x3: Float,
            y3: Float
        ): PerspectiveTransform {
            // dx and dy are zero exactly when the four points form a parallelogram, which needs
            // only an affine matrix; e.g. (0,0),(2,0),(2,2),(0,2) gives dx = dy = 0 and a plain
            // scale by 2.
            val dx = x0 - x1 + x2 - x3
            val dy = y0 - y1 + y2 - y3
            var result: PerspectiveTransform
            if (dx == 0f && dy == 0f) {
                result = PerspectiveTransform(
                    x1 - x0, x2 - x1, x0,
                    y1 - y0, y2 - y1, y0, 0f, 0f, 1f
                )
            } else {
                val dx1 = x1 - x2
                val dx2 = x3 - x2
                val dy1 = y1 - y2
                val dy2 = y3 - y2
                // a13 and a23 form the bottom row; when the edges from point 2 to points 1 and 3
                // are parallel, the denominator is zero and float division yields infinity or NaN
                // rather than an exception.
                val denominator = dx1 * dy2 - dx2 * dy1
                val a13 = (dx * dy2 - dx2 * dy) / denominator
                val a23 = (dx1 * dy - dx * dy1) / denominator

                result = PerspectiveTransform(
                    x1 - x0 + a13 * x1, x3 - x0 + a23 * x3, x0,
                    y1 - y0 + a13 * y1, y3 - y0 + a23 * y3, y0,
                    a13, a23, 1f
                )
            }
            return result
        }
    }

    private fun adjoint(): PerspectiveTransform {
        // Adjoint is the transpose of the cofactor matrix:
        return PerspectiveTransform(
            m11 * m22 - m21 * m12,
            m21 * m02 - m01 * m22,
            m01 * m12 - m11 * m02,
            m20 * m12 - m10 * m22,
            m22 * m00 - m20 * m02,
            m02 * m10 - m12 * m00,
            m10 * m21 - m20 * m11,
            m20 * m01 - m21 * m00,
            m00 * m11 - m10 * m01
        )
    }

    private fun multiply(that: PerspectiveTransform): PerspectiveTransform {
        return PerspectiveTransform(
            m00 * that.m00 + m01 * that.m10 + m02 * that.m20,
            m00 * that.m01 + m01 * that.m11 + m02 * that.m21,
            m00 * that.m02 + m01 * that.m12 + m02 * that.m22,
            m10 * that.m00 + m11 * that.m10 + m12 * that.m20,
            m10 * that.m01 + m11 * that.m11 + m12 * that.m21,
            m10 * that.m02 + m11 * that.m12 + m12 * that.m22,
            m20 * that.m00 + m21 * that.m10 + m22 * that.m20,
            m20 * that.m01 + m21 * that.m11 + m22 * that.m21,
            m20 * that.m02 + m21 * that.m12 + m22 * that.m22
        )
    }

    fun transformPoint(point: Point2) {
        val array = floatArrayOf(point.x, point.y)
        transformPoints(array)
        point.set(array[0], array[1])
    }


    /**
     * Reads interleaved x, y pairs and overwrites them in place; a trailing unpaired value is left
     * alone and an empty array does nothing.
     */
    fun transformPoints(points: FloatArray) {
        val max = points.size - 1
        var i = 0
        while (i < max) {
            val x = points[i]
            val y = points[i + 1]
            val denominator = m20 * x + m21 * y + m22
            points[i] = (m00 * x + m01 * y + m02) / denominator
            points[i + 1] = (m10 * x + m11 * y + m12) / denominator

            i += 2
        }
    }

    /**
     * Iterates over xValues.size, so yValues must be at least as long or indexing throws.
     */
    fun transformXY(xValues: FloatArray, yValues: FloatArray) {
        val n = xValues.size
        for (i in 0 until n) {
            val x = xValues[i]
            val y = yValues[i]
            val denominator = m20 * x + m21 * y + m22
            xValues[i] = (m00 * x + m01 * y + m02) / denominator
            yValues[i] = (m10 * x + m11 * y + m12) / denominator
        }
    }

    fun transformQuad(quad: Quad) {
        // The first getSortedCorners call only sizes the buffer; results are written back into the
        // points returned by the second call.
        val morePoints = FloatArray(quad.getSortedCorners().size * 2)
        val points = quad.getSortedCorners()

        points.forEachIndexed { index, value ->
            morePoints[index * 2 + 0] = value.x
            morePoints[index * 2 + 1] = value.y
        }

        transformPoints(morePoints)

        points.forEachIndexed { index, value ->
            value.set(morePoints[index * 2 + 0], morePoints[index * 2 + 1])
        }
    }

}

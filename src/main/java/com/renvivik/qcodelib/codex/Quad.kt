/*
 * A quadrilateral made of four mutable Point2 corners (lb, lt, rt, rb) that every transform
 * changes in place through Point2's own methods. The private corners list holds the same point
 * objects as the fields, and getSortedCorners reorders only that list. getCenter returns one
 * shared scratch point that is overwritten on each call, so callers must read it before asking
 * again. QuadEvaluator animates between two quads by interpolating their angle-sorted corners into
 * one reused Quad.
 */
package com.renvivik.qcodelib.codex

import android.animation.TypeEvaluator
import app.geometry.Point2
import kotlin.math.max
import kotlin.math.min

data class Quad(
    val lb: Point2, val lt: Point2, val rt: Point2, val rb: Point2
) {
    /**
     * Holds the field objects themselves, so changes made through lb, lt, rt or rb show up here,
     * but sorting this list never swaps the fields.
     */
    private val corners = mutableListOf(lb, lt, rt, rb)
    private val scratch = Point2.origin()
    fun translate(x: Float, y: Float) {
        lb.reciprocalScale(x, y)
        lt.reciprocalScale(x, y)
        rt.reciprocalScale(x, y)
        rb.reciprocalScale(x, y)
    }

    fun moveCenterTo(x: Float, y: Float) {
        lb.translate(x, y)
        lt.translate(x, y)
        rt.translate(x, y)
        rb.translate(x, y)
    }

    fun moveCenterTo(point: Point2) {
        moveCenterTo(point.x, point.y)
    }

    fun negateCenter() {
        val p = getCenter()
        moveCenterTo(-p.x, -p.y)
    }

    /**
     * When right is true the corner roles shift after rotating: rb takes rt's old values, rt takes
     * lt's, lt takes lb's, and lb takes rb's. rb is saved first because copyFrom would otherwise
     * overwrite it.
     */
    fun scaleWithRotation(x: Float, y: Float, right: Boolean = false) { //右边+90度
        lb.rotate(x, y)
        lt.rotate(x, y)
        rt.rotate(x, y)
        rb.rotate(x, y)
        if (right) {
            val lastRightBottomX = rb.x
            val lastRightBottomY = rb.y
            rb.copyFrom(rt)
            rt.copyFrom(lt)
            lt.copyFrom(lb)
            lb.set(lastRightBottomX, lastRightBottomY)
        }
    }

    fun scale(x: Float, y: Float) {
        lb.scale(x, y)
        lt.scale(x, y)
        rt.scale(x, y)
        rb.scale(x, y)
    }

    /**
     * The center is copied into two floats before negateCenter runs, because negateCenter moves
     * the corners and later getCenter calls overwrite the scratch point.
     */
    fun scaleAroundCenter(x: Float, y: Float) {
        val lastCenterX = getCenterX()
        val lastCenterY = getCenterY()
        negateCenter()
        scale(x, y)
        moveCenterTo(lastCenterX, lastCenterY)
    }

    fun setCorners(value: Quad) {
        lb.copyFrom(value.lb)
        lt.copyFrom(value.lt)
        rt.copyFrom(value.rt)
        rb.copyFrom(value.rb)
    }

    /**
     * Builds a new Quad from each corner's copy(), so later changes to this quad's points do not
     * reach the result.
     */
    fun copy(): Quad {
        return Quad(
            lb.copy(), lt.copy(), rt.copy(), rb.copy()
        )
    }

    /**
     * Compares only the four corners in order; the corners list and scratch are ignored, and
     * hashCode below follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Quad

        if (lb != other.lb) return false
        if (lt != other.lt) return false
        if (rt != other.rt) return false
        if (rb != other.rb) return false

        return true
    }

    /**
     * Each corner is offset with its own sign pair: lb (-,-), lt (-,+), rt (+,+), rb (+,-).
     */
    fun setSquareSize(value: Float) {
        lb.translate(-value, -value)
        lt.translate(-value, value)
        rt.translate(value, value)
        rb.translate(value, -value)
    }

    override fun hashCode(): Int {
        var result = lb.hashCode()
        result = 31 * result + lt.hashCode()
        result = 31 * result + rt.hashCode()
        result = 31 * result + rb.hashCode()
        return result
    }

    fun getBottomLength(): Float {
        return lb.distanceTo(rb)
    }

    /**
     * The result is the shared scratch instance, not a new point.
     */
    fun getCenter(): Point2 {
        scratch.set(getCenterX(), getCenterY())
        return scratch
    }

    /**
     * Plain mean of the four x values; for example x values 0, 0, 4 and 4 give 2.
     */
    fun getCenterX(): Float {
        return (lb.x + lt.x + rt.x + rb.x) / 4f
    }

    fun getCenterY(): Float {
        return (lb.y + lt.y + rt.y + rb.y) / 4f
    }


    fun getLeftLength(): Float {
        return lt.distanceTo(lb)
    }

    fun getMaxEdgeLength(): Float {
        return max(max(getTopLength(), getBottomLength()), max(getLeftLength(), getRightLength()))
    }

    fun getMinEdgeLength(): Float {
        return min(min(getTopLength(), getBottomLength()), min(getLeftLength(), getRightLength()))
    }

    /**
     * The center does not change during the sort because sorting only reorders references.
     * Repeated calls reorder the same list again.
     */
    fun getSortedCorners(): MutableList<Point2> {
        if (corners.size > 1) {
            corners.sortBy {
                it.angleTo(getCenter())
            }
        }
        return corners
    }

    fun getRightLength(): Float {
        return rt.distanceTo(rb)
    }

    fun getTopLength(): Float {
        return lt.distanceTo(rt)
    }

    fun allCornersValid(): Boolean {
        return lb.isNormalized() && lt.isNormalized() && rt.isNormalized() && rb.isNormalized()
    }

    /**
     * Coincidence is checked against lb only, using Point2 equality.
     */
    fun allCornersCoincide(): Boolean {
        return lb.equals(lt) && lb.equals(rt) && lb.equals(rb)
    }

    fun allCornersZero(): Boolean {
        return (lb.isZero()) && (lt.isZero()) && (rt.isZero()) && (rb.isZero())
    }

    fun resize(width: Float, height: Float) {
        lb.clampScale(width, height)
        lt.clampScale(width, height)
        rt.clampScale(width, height)
        rb.clampScale(width, height)
    }

    companion object QuadFactory {
        /**
         * All four corners start at the same point (width, height).
         */
        fun ofSize(width: Float, height: Float): Quad {
            return Quad(
                Point2(width, height), Point2(width, height), Point2(width, height), Point2(width, height)
            )
        }

        fun ofPoint(point: Point2): Quad {
            return Quad(
                point.copy(), point.copy(), point.copy(), point.copy()
            )
        }

        fun empty(): Quad {
            return Quad(Point2.origin(), Point2.origin(), Point2.origin(), Point2.origin())
        }
    }

    override fun toString(): String {
        return "Quad(lb=$lb, lt=$lt, rt=$rt, rb=$rb)"
    }

    /**
     * Every call returns the same reuse instance, so an earlier result changes on the next frame.
     * Sorting also reorders the internal lists of from and to. Indices 0 to 3 depend on each quad
     * holding exactly four corners.
     */
    class QuadEvaluator(private val reuse: Quad = empty()) :
        TypeEvaluator<Quad> {
        override fun evaluate(fraction: Float, from: Quad, to: Quad): Quad {
            val corners = reuse.getSortedCorners()
            val startCorners = from.getSortedCorners()
            val endCorners = to.getSortedCorners()
            corners[0].interpolate(startCorners[0], endCorners[0], fraction)
            corners[1].interpolate(startCorners[1], endCorners[1], fraction)
            corners[2].interpolate(startCorners[2], endCorners[2], fraction)
            corners[3].interpolate(startCorners[3], endCorners[3], fraction)
            return reuse
        }
    }
}

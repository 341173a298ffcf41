/*
 * Holds a mutable 2D float point, and many of its methods edit x and y in place. interpolate,
 * reciprocalScale and copyFrom go through set or scale, and translateBy goes through translate, so
 * every holder of a shared reference sees the change. copy and with build new instances instead.
 * equals requires exactly the same class and identical coordinates.
 */
package app.geometry

import kotlin.math.pow

class Point2(
    var x: Float,
    var y: Float,
) {
    fun distanceTo(p: Point2) =
        kotlin.math
            .sqrt(
                (kotlin.math.abs(x - p.x).toDouble().pow(2)) +
                    (
                        kotlin.math
                            .abs(
                                y - p.y,
                            ).toDouble().pow(2)
                    ),
            ).toFloat()

    /**
     * Linear blend with f left unclamped: from (0,0) to (10,4) at f = 0.5 gives (5,2), f = 0 gives
     * from, and f = 2 extrapolates to (20,8).
     */
    fun interpolate(
        from: Point2,
        to: Point2,
        f: Float,
    ) {
        set(
            x = from.x + ((to.x - from.x) * f),
            y = from.y + ((to.y - from.y) * f),
        )
    }

    fun clampScale(
        x: Float,
        y: Float,
    ) = scale(
        x = if (x <= 0f) 0f else x,
        y = if (y <= 0f) 0f else y,
    )

    /**
     * Divides by each positive factor and zeroes any axis whose factor is not positive, so
     * reciprocalScale(2, -1) on (4,4) yields (2,0).
     */
    fun reciprocalScale(
        x: Float,
        y: Float,
    ) = scale(
        x = if (x <= 0f) 0f else 1 / x,
        y = if (y <= 0f) 0f else 1 / y,
    )

    fun translate(
        x: Float,
        y: Float,
    ) {
        this.x += x
        this.y += y
    }

    fun translateBy(
        by: Point2,
    ) = translate(
        x = by.x,
        y = by.y,
    )

    fun rotate(
        rotX: Float,
        rotY: Float,
    ) {
        val tmpX: Float = rotY - this.y
        y = this.x

        x = tmpX
    }

    fun scale(
        x: Float,
        y: Float,
    ) {
        this.x *= x
        this.y *= y
    }

    fun set(
        x: Float,
        y: Float,
    ) {
        this.x = x
        this.y = y
    }

    fun isNormalized(): Boolean = (x in 0f..1f) && (y in 0f..1f)

    operator fun component1() = x

    operator fun component2() = y

    /**
     * Get the angle between this Point2 and [c].
     *
     * @param c The reference point.
     * @return The angle in degrees.
     */
    fun angleTo(c: Point2): Float {
        // atan2 yields a value in (-π, π]; after converting to degrees, values not above zero get
        // 360 added, so results lie in (0, 360]. A point straight right of c gives 360, and one
        // directly below it (smaller y) gives 270.
        val r =
            kotlin.math.atan2(
                (y - c.y),
                (x - c.x),
            )
        val r2D = r * (180 / Math.PI).toFloat()
        return if (r2D > 0) r2D else 360 + r2D
    }

    fun isZero() = x == 0f && y == 0f

    infix fun copyFrom(from: Point2) = set(x = from.x, y = from.y)

    override fun toString(): String = "[$x,$y]"

    fun copy() = Point2(x, y)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != javaClass) return false
        other as Point2

        if (x != other.x) return false
        return y == other.y
    }

    fun with(x: Float = this.x, y: Float = this.y): Point2 = Point2(x, y)

    override fun hashCode() = 31 * x.toBits() + y.toBits()

    companion object {
        fun origin() = Point2(0f, 0f)
    }
}

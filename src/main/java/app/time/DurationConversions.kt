/*
 * Converts between java.time.Duration and kotlin.time.Duration as whole seconds plus a nanosecond
 * part; 1.5 s becomes 1 second and 500,000,000 nanoseconds in either direction.
 */
package app.time

import java.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

@OptIn(ExperimentalTime::class)
@SinceKotlin("1.6")
inline fun Duration.toKotlinDuration(): kotlin.time.Duration =
    this.seconds.toDuration(DurationUnit.SECONDS) + this.nano.toDuration(DurationUnit.NANOSECONDS)

@OptIn(ExperimentalTime::class)
@SinceKotlin("1.6")
inline fun kotlin.time.Duration.toJavaDuration(): java.time.Duration =
    this.toComponents { seconds, nanoseconds -> java.time.Duration.ofSeconds(seconds, nanoseconds.toLong()) }

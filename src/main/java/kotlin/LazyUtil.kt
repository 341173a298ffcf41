/*
 * lazyOf wraps a ready value; getValue lets any Lazy back a by-delegated property.
 */
package kotlin

import kotlin.internal.InlineOnly
import kotlin.reflect.KProperty

public fun <T> lazyOf(value: T): Lazy<T> = InitializedLazyImpl(value)

@InlineOnly
public inline operator fun <T> Lazy<T>.getValue(
    thisRef: Any?,
    property: KProperty<*>,
): T = value

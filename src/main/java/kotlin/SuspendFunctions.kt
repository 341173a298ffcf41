/*
 * Returns the block unchanged so a lambda literal gets typed as suspend.
 */
package kotlin

import kotlin.internal.InlineOnly

@SinceKotlin("1.2")
@InlineOnly
private inline fun <R> asSuspend(noinline block: suspend () -> R): suspend () -> R = block

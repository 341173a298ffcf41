/*
 * Infix Pair builder, plus conversions of same-typed Pairs and Triples to ordered lists.
 */
package kotlin

public infix fun <A, B> A.pairTo(that: B): Pair<A, B> = Pair(this, that)

public fun <T> Pair<T, T>.toList(): List<T> = listOf(first, second)

public fun <T> Triple<T, T, T>.toList(): List<T> = listOf(first, second, third)

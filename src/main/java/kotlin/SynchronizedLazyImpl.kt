/*
 * Computes its value at most once under a lock that defaults to the instance itself. value first
 * reads the volatile field without locking and returns at once unless it still holds the
 * uninitialized marker. If the initializer throws, the marker stays in place and the next read
 * tries again. Serializing writes an InitializedLazyImpl instead, which forces the computation
 * first.
 */
package kotlin

import java.io.Serializable

internal class SynchronizedLazyImpl<out T>(
    initializer: () -> T,
    lock: Any? = null,
) : Lazy<T>,
    Serializable {

    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = UNINITIALIZED_VALUE

    private val lock = lock ?: this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                // Second check: another thread may have finished initializing while this one
                // waited for the lock.
                if (_v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private fun writeReplace(): Any = InitializedLazyImpl(value)
}

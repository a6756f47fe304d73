/*
 * Wraps content so it can be consumed only once, while still allowing unlimited peeks at it
 * without consuming.
 */
package co.renlevex.oneboarding.util

open class StateWrapper<out T>(private val content: T) {

    private var hasBeenHandled = false

    /**
     * The first call returns the content and marks it handled. Every later call returns null.
     */
    fun getEventIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    val eventIfNotHandled: T?
        @JvmName("eventIfNotHandled") get() = getEventIfNotHandled()

    fun peekContent(): T = content

}

package resource

/**
 * A value a ViewModel hands to its screen once: [getContentIfNotHandled] gives it to the first
 * reader only, [data] always.
 */
open class Resource<out T>(val data: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            data
        }

    // The screens' other names for the same read.

    fun getIfNotHandled(): T? = getContentIfNotHandled()

    fun getValueIfNotHandled(): T? = getContentIfNotHandled()

    fun get(): T? = getContentIfNotHandled()

    fun getContent(): T? = getContentIfNotHandled()

    fun consume(): T? = getContentIfNotHandled()
}

/** A screen's state, read once: the state itself the first time, then null. */
val <T> Resource<T>.successOrNull: T?
    get() = getContentIfNotHandled()

package livedata

import androidx.lifecycle.Observer

/** Observers of the screens' LiveData. */
object Observers {

    /** Hands each value, null included, to [callback]. */
    class CallbackObserver<T>(private val callback: (T?) -> Unit) : Observer<T> {
        override fun onChanged(value: T) = callback(value)
    }
}

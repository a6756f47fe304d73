package rg

import androidx.lifecycle.Observer

/** An Observer that hands each value (null included) to [block]. */
class LiveDataObserverAdapter<T>(private val block: (T?) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = block(value)
}

/*
 * Serves a fragment's ViewBinding through property delegation. Each read passes the fragment's
 * current view to the factory, stores the result in binding and registers the delegate on the view
 * lifecycle. That lifecycle's onDestroy then sets binding back to null.
 */
package com.brivevex.byon.common_ui.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    private val viewBindingFactory: (View) -> T
) : DefaultLifecycleObserver {
    var binding: T? = null

    /**
     * requireView throws outside the fragment's view lifetime. Each read builds a fresh binding,
     * and removing the observer before adding it keeps a single registration.
     */
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.requireView()
        return viewBindingFactory(view).also {
            thisRef.viewLifecycleOwner.lifecycle.removeObserver(this)
            binding = it
            thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
        }.let {
            binding ?: it
        }
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
        binding = null
    }
}

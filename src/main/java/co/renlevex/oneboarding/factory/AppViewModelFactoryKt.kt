/*
 * Adds an Activity extension that builds a view model through AppViewModelFactory, built with the
 * activity, using the shared owner object below.
 */
package co.renlevex.oneboarding.factory

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

inline fun <reified VM : ViewModel> Activity.getViewModel() =
    ViewModelProvider(AppViewModelFactoryGetViewModelOwner, AppViewModelFactory(this)).get(VM::class.java)

object AppViewModelFactoryGetViewModelOwner : ViewModelStoreOwner {
    // The getter returns a new ViewModelStore on each access, so every getViewModel call starts
    // with an empty store and gets a new instance.
    override val viewModelStore: ViewModelStore
        get() = ViewModelStore()
}

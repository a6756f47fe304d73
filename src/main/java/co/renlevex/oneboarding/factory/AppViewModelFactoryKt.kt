package co.renlevex.oneboarding.factory

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private inline fun <reified VM : ViewModel> Activity.getViewModel() =
    ViewModelProvider(object : ViewModelStoreOwner {
        override fun getViewModelStore(): ViewModelStore {
            // Each call supplies a new empty store, so every call builds a fresh instance through
            // AppViewModelFactory.
            return ViewModelStore()
        }
    }, AppViewModelFactory(this)).get(VM::class.java)

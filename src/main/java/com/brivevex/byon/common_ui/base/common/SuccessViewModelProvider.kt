/*
 * Resolves the activity's CreditCardInstallmentViewModel through Koin, using the activity's own
 * view model store, default creation extras and Koin scope, with constructor parameters taken from
 * SuccessParamsProvider. Because the store belongs to the activity, an instance already held there
 * is returned instead of a new one.
 */
package com.brivevex.byon.common_ui.base.common

import androidx.activity.ComponentActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import viewmodel.CreditCardInstallmentViewModel

/**
 * This class responsible to provide [CreditCardInstallmentViewModel] for [SuccessActivity].
 */
class SuccessViewModelProvider(
    private val activity: ComponentActivity,
    private val params: SuccessParamsProvider
) : () -> CreditCardInstallmentViewModel {

    override fun invoke(): CreditCardInstallmentViewModel {
        val viewModelStore = activity.viewModelStore
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // params is passed as a function, so the activity's parameter is read only when Koin
        // builds the instance.
        return resolveViewModel(
            CreditCardInstallmentViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = scope,
            parameters = params
        )
    }
}

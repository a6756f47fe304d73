package com.brivevex.byon.ui.transaction.transactionsummary

import androidx.activity.ComponentActivity
import di.ActivityDependencyResolver
import viewmodel.ViewModelResolver

class PurchaseSummaryViewModelInitializer(
    private val activity: ComponentActivity,
    private val parametersProducer: PurchaseTitleProvider
) : () -> PurchaseSummaryViewModel {
    /**
     * Resolves against the activity's own view model store, default creation extras and dependency
     * scope, with the title provider as the parameter source.
     */
    override fun invoke(): PurchaseSummaryViewModel {
        val viewModelStore = activity.viewModelStore
        val creationExtras = activity.defaultViewModelCreationExtras
        val scope = ActivityDependencyResolver.getScope(activity)
        return ViewModelResolver.resolveViewModel(
            PurchaseSummaryViewModel::class,
            viewModelStore,
            creationExtras,
            scope,
            parametersProducer
        )
    }
}

/*
 * Resolves the summary view model through Koin, in the activity's own ViewModelStore and scope,
 * passing the purchase parameters from the given producer.
 */
package com.brivevex.byon.ui.transaction.transactionsummary

import androidx.activity.ComponentActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

class PurchaseSummaryViewModelInitializer(
    private val activity: ComponentActivity,
    private val parametersProducer: PurchaseTitleProvider
) : () -> PurchaseSummaryViewModel {
    override fun invoke(): PurchaseSummaryViewModel {
        val viewModelStore = activity.viewModelStore
        val creationExtras = activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // Using the activity's store ties the instance to the activity, so it survives
        // configuration changes until the activity finishes.
        return resolveViewModel(
            PurchaseSummaryViewModel::class,
            viewModelStore,
            extras = creationExtras,
            scope = scope,
            parameters = parametersProducer
        )
    }
}

package com.brivevex.byon.ui.transaction.transactionsummary

import com.brivevex.byon.core.model.remote.sof.ResponseAccount

/** The account picked in the summary's account list becomes the one the purchase is paid from. */
class SourceOfFundListener(private val activity: PurchaseSummaryActivity) : (ResponseAccount?) -> Unit {
    override fun invoke(account: ResponseAccount?) {
        account?.let { activity.viewModel.dispatch(PurchaseSummaryViewModel.Event.SelectSourceAccount(it)) }
    }
}

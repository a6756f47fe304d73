package com.brivevex.byon.ui.transaction.transactionsummary

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.BankAccount
import extensions.getParcelable

/** The account chosen on the source-of-funds screen becomes the one the purchase is paid from. */
class SourceOfFundSelectListener(private val activity: PurchaseSummaryActivity) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val account = result.data?.getParcelable(".purchaseSourceAccount", BankAccount::class.java) ?: return
        activity.viewModel.dispatch(PurchaseSummaryViewModel.Event.SelectSourceAccount(ResponseAccount.fromModel(account)))
    }
}

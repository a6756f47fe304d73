package com.brivevex.byon.ui.dashboard.apply.takahadiah

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.ui.receipt.ReceiptTransactionActivity
import com.brivevex.onemobileapp.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pindialog.AuthCallback
import resource.createIntent

/** The account chosen to pay the gift plan goes to the form's view model (the summary comes next). */
class SavingPlanGiftSofCallback(private val activity: SavingPlanGiftActivity) : (ResponseAccount) -> Unit {
    override fun invoke(account: ResponseAccount) =
        activity.getViewModel<SavingPlanGiftViewModel>().dispatch(SavingPlanGiftViewModel.Event.Account(account))
}

/** The PIN was given: the bank opens the plan, its receipt shows and the form closes. */
class SavingPlanGiftDialogListener(private val form: SavingPlanGiftActivity) : AuthCallback {
    override fun onAuthenticationSuccess(activity: Activity, otp: String) =
        form.getViewModel<SavingPlanGiftViewModel>().open(otp) { receipt ->
            form.startActivity(
                createIntent(
                    form,
                    ReceiptTransactionActivity::class.java,
                    *ReceiptTransactionActivity.buildArgs(receipt, form.getString(R.string.saving_plan_gift_title))
                )
            )
            form.finish()
        }

    override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) =
        form.showErrorMessage(errorDesc)
}

package com.brivevex.byon.ui.dashboard.apply.tanda360hold.hadiah

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.ui.receipt.ReceiptTransactionActivity
import holding.SofAccountSelectionListener
import pindialog.AuthCallback
import resource.createIntent
import tnc.TncCallback

/** The account the hold's amount is held in, chosen on the source-of-funds list. */
class TandaHoldHadiahSofCallback(private val activity: TandaHoldHadiahActivity) : SofAccountSelectionListener {
    override fun onAccountSelected(account: ResponseAccount) {
        activity.supportFragmentManager.popBackStack()
        activity.viewModel.dispatch(TandaHoldHadiahViewModel.Action.SelectSource(account))
    }
}

/** The hold's terms were agreed (their version goes with the hold): the PIN next. */
class TandaHoldHadiahTncCallback(private val activity: TandaHoldHadiahActivity) : TncCallback {
    override fun onAgreeTnc(activity: FragmentActivity, tncId: String, tncCode: String) =
        this.activity.viewModel.dispatch(TandaHoldHadiahViewModel.Action.AgreeTnc(tncId))
}

/** The PIN accepted: the hold is placed and its receipt ends the flow. */
class TandaHoldHadiahCheckoutPinListener(private val activity: TandaHoldHadiahActivity) : AuthCallback {
    override fun onAuthenticationSuccess(activity: Activity, otp: String) =
        this.activity.viewModel.checkout(otp) { receipt ->
            val screen = this.activity
            screen.startActivity(
                createIntent(
                    screen,
                    ReceiptTransactionActivity::class.java,
                    *ReceiptTransactionActivity.buildArgs(receipt, screen.viewModel.spec.value?.productName.orEmpty())
                )
            )
            screen.finish()
        }

    override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
        if (errorDesc.isNotEmpty()) this.activity.showErrorMessage(errorDesc)
    }
}

/** The confirm dialog's PIN places the hold as the checkout's does. */
typealias TandaHoldHadiahDialogListener = TandaHoldHadiahCheckoutPinListener

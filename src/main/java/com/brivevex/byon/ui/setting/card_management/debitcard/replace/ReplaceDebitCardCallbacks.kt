package com.brivevex.byon.ui.setting.card_management.debitcard.replace

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pindialog.AuthCallback

/** The replacement's terms agreed to: on to the PIN. */
class ReplaceDebitCardTncCallback(private val activity: ReplaceDebitCardActivity) : () -> Unit {
    override fun invoke() =
        activity.getViewModel<ReplaceDebitCardViewModel>().dispatch(ReplaceDebitCardViewModel.Event.TncAccepted)
}

/** The replacement's PIN step: once accepted, the replacement is sent with the PIN's code. */
class ReplaceDebitCardPinCallback(private val activity: ReplaceDebitCardActivity) : AuthCallback {
    override fun onAuthenticationSuccess(activity: Activity, otp: String) =
        this.activity.getViewModel<ReplaceDebitCardViewModel>().dispatch(ReplaceDebitCardViewModel.Event.Submit(otp))

    override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
        if (errorDesc.isNotEmpty()) this.activity.showError(errorDesc)
    }
}

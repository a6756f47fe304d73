package com.brivevex.byon.ui.dashboard.finance.loan.credit_card.installment

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.ui.dashboard.finance.loan.credit_card.installment.CreditCardInstallmentViewModel.CreditCardInstallmentAction
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pindialog.AuthCallback

/** The PIN that authorises the installment conversion of [screen]: accepted, the conversion is sent. */
class PinDialogCallback(private val screen: CreditCardInstallmentActivity) : AuthCallback {

    override fun onAuthenticationSuccess(activity: Activity, otp: String) =
        screen.getViewModel<CreditCardInstallmentViewModel>().handle(CreditCardInstallmentAction.Authenticated(otp))

    override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
        if (errorDesc.isNotEmpty()) screen.showError(errorDesc)
    }
}

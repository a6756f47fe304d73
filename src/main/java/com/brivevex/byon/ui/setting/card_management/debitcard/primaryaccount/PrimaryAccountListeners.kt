package com.brivevex.byon.ui.setting.card_management.debitcard.primaryaccount

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.DebitCardPrimaryAccountSpec
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pindialog.AuthCallback

/** The account the customer picked for the card: on to the bank's summary of the change. */
internal class AccountSelectListener(private val activity: DebitCardChangePrimaryAccountActivity) : (ResponseAccount) -> Unit {
    override fun invoke(account: ResponseAccount) =
        activity.getViewModel<DebitCardChangePrimaryAccountViewModel>()
            .dispatch(DebitCardChangePrimaryAccountViewModel.Intent.Select(account))
}

/** The PIN step of the change of [spec]: once accepted, the change is sent with the PIN's code. */
internal class PinConfirmListener(
    private val activity: DebitCardChangePrimaryAccountActivity,
    private val spec: DebitCardPrimaryAccountSpec
) : AuthCallback {
    override fun onAuthenticationSuccess(activity: Activity, otp: String) =
        this.activity.getViewModel<DebitCardChangePrimaryAccountViewModel>()
            .dispatch(DebitCardChangePrimaryAccountViewModel.Intent.Submit(spec, otp))

    override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
        if (errorDesc.isNotEmpty()) (activity as? BaseActivity)?.showError(errorDesc)
    }
}

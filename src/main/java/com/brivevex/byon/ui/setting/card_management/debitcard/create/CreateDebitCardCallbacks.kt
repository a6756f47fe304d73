package com.brivevex.byon.ui.setting.card_management.debitcard.create

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pindialog.AuthCallback

private fun BaseActivity.cardViewModel() = getViewModel<CreateDebitCardViewModel>()

/** The account the new card is for: on to the cards the bank offers for it. */
class SofSelectionListener(private val activity: CreateDebitCardActivity) : (ResponseAccount) -> Unit {
    override fun invoke(account: ResponseAccount) = activity.cardViewModel().dispatch(CreateDebitCardViewModel.Action.AccountSelected(account))
}

/** The new card's terms agreed to: on to the PIN. */
class ApplySummaryFragment(private val activity: CreateDebitCardActivity) : () -> Unit {
    override fun invoke() = activity.cardViewModel().dispatch(CreateDebitCardViewModel.Action.TncAccepted)
}

/** The instant card's terms agreed to: on to the PIN. */
class ActivationTncCallback(private val activity: ActivationInstantDebitActivity) : () -> Unit {
    override fun invoke() = activity.viewModel.dispatch(CreateDebitCardViewModel.Action.TncAccepted)
}

/** The PIN step of a new or instant card: once accepted, the card is asked for with the PIN's code. */
open class PinCallback(private val activity: BaseActivity) : AuthCallback {
    override fun onAuthenticationSuccess(activity: Activity, otp: String) =
        this.activity.cardViewModel().dispatch(CreateDebitCardViewModel.Action.Submit(otp))

    override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
        if (errorDesc.isNotEmpty()) this.activity.showError(errorDesc)
    }
}

/** The new card's PIN step (the creation screen's name for [PinCallback]). */
class EWalletViewModel(activity: CreateDebitCardActivity) : PinCallback(activity)

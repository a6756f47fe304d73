package com.brivevex.byon.ui.bancassurance

import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The account chosen to pay a pending insurance purchase: the purchase of the screen's extras is paid from it. */
class BuyRequestCallback(private val activity: BancassuranceBuyActivity) : (ResponseAccount) -> Unit {

    override fun invoke(account: ResponseAccount) {
        activity.getViewModel<BancassuranceBuyViewModel>().buy(
            activity.intent?.getStringExtra(".transactionId-data").orEmpty(),
            activity.intent?.getStringExtra(".productCode-data").orEmpty(),
            account
        )
    }
}

package com.brivevex.byon.ui.transaction.transactionsummary

import androidx.fragment.app.FragmentActivity
import producttype.ProductType
import tnc.TncCallback

/** The product's terms (from their list) agreed on the summary: the payment goes on to the transaction PIN. */
class ProductTncCallback(private val activity: PurchaseSummaryActivity, private val product: ProductType) : TncCallback {
    override fun onAgreeTnc(activity: FragmentActivity, tncId: String, tncCode: String) {
        with(this.activity) { null.openPinVerification() }
    }
}

package com.brivevex.byon.ui.transaction.transactionsummary

import androidx.fragment.app.FragmentActivity
import producttype.ProductType
import tnc.TncCallback

/** The product's terms agreed on the summary: the payment goes on to the transaction PIN. */
class TncDialogCallback(private val product: ProductType, private val summaryActivity: PurchaseSummaryActivity) : TncCallback {
    override fun onAgreeTnc(activity: FragmentActivity, tncId: String, tncCode: String) {
        with(summaryActivity) { null.openPinVerification() }
    }
}

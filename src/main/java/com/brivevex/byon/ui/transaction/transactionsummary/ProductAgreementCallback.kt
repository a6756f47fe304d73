package com.brivevex.byon.ui.transaction.transactionsummary

import androidx.fragment.app.FragmentActivity
import tnc.TncCallback

/** The purchase's agreement accepted on the summary: the payment goes on to the transaction PIN. */
class ProductAgreementCallback(private val summaryActivity: PurchaseSummaryActivity) : TncCallback {
    override fun onAgreeTnc(activity: FragmentActivity, tncId: String, tncCode: String) {
        with(summaryActivity) { null.openPinVerification() }
    }
}

/*
 * Hosts the multiple-purchase summary and reacts to receipt selections by opening a single
 * receipt, the receipt list or the transaction history. The payment data from the intent is handed
 * on to the hosted fragment. The history path goes through the shared deep-link state instead of
 * an intent extra.
 */
package com.brivevex.byon.ui.transaction.transactionsummary

import android.net.Uri
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.local.PaymentTransactionData
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.ui.receipt.ReceiptListTransactionActivity
import com.brivevex.byon.ui.receipt.ReceiptTransactionActivity
import config.AppConfig
import deeplink.ChatLinkType
import deeplink.DeepLinkHolder
import extras.IntentExtras
import journey.JourneyType
import listener.ReceiptSelectionListener
import utils.DrawableUtils
import extensions.IntentFactory

class MultiplePurchaseSummaryActivity : BaseToolbarActivity(), ReceiptSelectionListener {

    override fun setupViews() {
        // Without payment data in the intent, no fragment is added and the screen stays empty.
        IntentExtras.getParcelableCompat(intent, ".payment_data", PaymentTransactionData::class.java)?.let {
            addFragmentWithRandomTag(
                EWalletViewModel().apply {
                    arguments = bundleOf(".payment_data" to it)
                }
            )
        }
    }

    override fun showReceipt(receipt: Receipt) {
        ReceiptTransactionActivity.buildArgs(receipt).run {
            // The spread operator passes the pairs from buildArgs as the varargs of the intent.
            IntentFactory.create(this@MultiplePurchaseSummaryActivity, ReceiptTransactionActivity::class.java, *this).run {
                startActivity(this)
            }
        }
    }

    override fun openTransactionHistory() {
        val intent = createDashboardIntent()
        val uri = Uri.parse(
            DrawableUtils.resolveLink(this, ChatLinkType.TRANSACTION_HISTORY.link)
        )
        // These are the same steps as FinishAndOpenHistoryAction, but this activity is left
        // running and nothing is finished.
        AppConfig.hasPendingDeepLink = true
        DeepLinkHolder.uri = uri
        startActivity(intent)
    }

    override fun openReceiptList(receipt: Receipt) {
        startActivity(
            IntentFactory.create(
                this, ReceiptListTransactionActivity::class.java,
                ".journey" to JourneyType.PAYMENT,
                ".receipt" to receipt,
                ".multiple-payment" to true
            )
        )
        // This summary closes once the receipt list, flagged as a multiple payment, has been
        // started.
        finish()
    }
}

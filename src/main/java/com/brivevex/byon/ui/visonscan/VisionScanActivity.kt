/*
 * Hosts the scan screen and turns its results into navigation: setupViews attaches a ToolbarAction
 * fragment, and the TimeDepositInputFragment callbacks each start a new activity. QRIS inquiries
 * with cashout or selectable amounts open PurchaseLandingPageActivity, while transfer results open
 * TransferActivity in one of three modes. Every callback builds its extras array through the
 * target screen's own builder and spreads it with the * operator into IntentFactory.create's
 * vararg, so the receiving screen owns the extra keys. The callbacks share no state; each depends
 * only on its arguments.
 */
package com.brivevex.byon.ui.visonscan

import scan.TimeDepositInputFragment
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.local.QrisSummaryData
import com.brivevex.byon.core.model.local.transfer.TransferData
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.core.model.remote.transfer.Bank
import com.brivevex.byon.core.model.remote.transfer.ResponseInquiryTransfer
import com.brivevex.byon.domain.model.QrisInquiry
import com.brivevex.byon.purchase.ui.PurchaseLandingPageActivity
import com.brivevex.byon.ui.dashboard.home.transfer.TransferActivity
import extensions.IntentFactory
import resource.PurchaseFlow
import journey.JourneyDetails
import journey.JourneyType

class VisionScanActivity : BaseToolbarActivity(), TimeDepositInputFragment {

    // Defaults to the QRIS flow when the launching intent does not say otherwise.
    private val isQrisFlow by lazy { intent?.getBooleanExtra(".isQrisFlow", true) ?: true }

    /**
     * Routes the toolbar back action to onBackPressed, then adds the ToolbarAction fragment as the
     * screen's content.
     */
    override fun setupViews() {
        backEnabled = false
        setToolbarBackAction {
            onBackPressed()
        }
        addFragmentWithRandomTag(ToolbarAction.newInstance())
    }

    /**
     * Differs from openPurchaseSelectAmount only in the PurchaseFlow value; both tag the journey
     * as QRIS and pass the QR type's enum constant name as qrAction, so a constant named X becomes
     * the string "X".
     */
    override fun openPurchaseCashoutAmount(
        responseInquiryQris: QrisInquiry,
        sourceAccount: ResponseAccount
    ) {
        this.startActivity(
            IntentFactory.create(
                this,
                PurchaseLandingPageActivity::class.java,
                *PurchaseLandingPageActivity.buildQrisExtras(
                    purchaseFlow = PurchaseFlow.PURCHASE_QRIS_CASHOUT_AMOUNT,
                    dataInquiry = responseInquiryQris,
                    sourceAccount = sourceAccount,
                    journey = JourneyType.QRIS,
                    specifyJourney = JourneyDetails(qrAction = responseInquiryQris.qrType.name)
                )
            )
        )
    }

    /**
     * The select-amount flow reuses the same inquiry and source account as the cashout flow.
     */
    override fun openPurchaseSelectAmount(
        responseInquiryQris: QrisInquiry,
        sourceAccount: ResponseAccount
    ) {
        this.startActivity(
            IntentFactory.create(
                this,
                PurchaseLandingPageActivity::class.java,
                *PurchaseLandingPageActivity.buildQrisExtras(
                    purchaseFlow = PurchaseFlow.PURCHASE_QRIS_SELECT_AMOUNT,
                    dataInquiry = responseInquiryQris,
                    sourceAccount = sourceAccount,
                    journey = JourneyType.QRIS,
                    specifyJourney = JourneyDetails(qrAction = responseInquiryQris.qrType.name)
                )
            )
        )
    }

    /**
     * Open-amount QRIS transfer: TransferData carries both the scanned summary and the transfer
     * inquiry and is flagged as a QR transfer.
     */
    override fun openQrisTransfer(
        qrisSummaryData: QrisSummaryData,
        inquiry: ResponseInquiryTransfer
    ) {
        this.startActivity(
            IntentFactory.create(
                this, TransferActivity::class.java,
                *TransferActivity.ExtrasBuilder.buildIntentExtras(
                    transferType = TransferActivity.TransferMode.QRIS_TRANSFER,
                    transferData = TransferData(
                        qrisSummaryData = qrisSummaryData,
                        transferInquiry = inquiry,
                        isQRTransfer = true
                    ),
                    journey = JourneyType.QRIS
                )
            )
        )
    }

    /**
     * The closed-amount variant carries only the summary with no transfer inquiry, and tells
     * TransferActivity which case it is through the QRIS_TRANSFER_CLOSED_AMOUNT mode.
     */
    override fun openClosedAmountTransfer(qrisSummaryData: QrisSummaryData) {
        this.startActivity(
            IntentFactory.create(
                this, TransferActivity::class.java,
                *TransferActivity.ExtrasBuilder.buildIntentExtras(
                    transferType = TransferActivity.TransferMode.QRIS_TRANSFER_CLOSED_AMOUNT,
                    transferData = TransferData(
                        qrisSummaryData = qrisSummaryData,
                        isQRTransfer = true
                    ),
                    journey = JourneyType.QRIS
                )
            )
        )
    }

    /**
     * Passes the bank and inquiry but, unlike the QRIS routes, no journey argument, although
     * TransferData is still flagged isQRTransfer.
     */
    override fun openInputAmountTransfer(bank: Bank, inquiry: ResponseInquiryTransfer) {
        this.startActivity(
            IntentFactory.create(
                this, TransferActivity::class.java,
                *TransferActivity.ExtrasBuilder.buildIntentExtras(
                    transferType = TransferActivity.TransferMode.INPUT_AMOUNT_TRANSFER,
                    transferData = TransferData(
                        transferBank = bank,
                        transferInquiry = inquiry,
                        isQRTransfer = true
                    )
                )
            )
        )
    }
}

package journey

import com.brivevex.byon.kit.manager.analytic.AnalyticManager
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey

/**
 * The product journey a screen belongs to, as the analytics and the transaction screens name it.
 */
enum class JourneyType {
    UNSPECIFIED,
    TRANSFER,
    PAYMENT,
    REQUEST_TRANSFER,
    QRIS,
    FOREX,
    SOCMED,
    SID,
    BONDS,
    MUTUAL_FUNDS,
    DEPOSITO,
    TIME_DEPOSIT_LOAN,
    TAKA_CASHBACK,
    TAKA_FIX,
    LOAN_ON_PHONE,
    CHANGE_CC_PIN,
    CREDIT_CARD_ACTIVATION_CREATE_PIN,
    CREDIT_CARD_INSTALLMENT,
    CREDIT_CARD_LIMIT_INCREASE;

    /** The screen event of a journey's transaction summary: the loan-on-phone one has its own. */
    fun getTransactionSummaryScreen(manager: AnalyticManager): ProviderKey = when (this) {
        LOAN_ON_PHONE -> manager.eventKey.visitTransactionSummaryLoanOnPhone
        else -> manager.eventKey.visitTransactionSummary
    }

    /** The screen event of a journey's list of receipts (a multiple transfer or payment); none for others. */
    fun getReceiptListScreen(manager: AnalyticManager): ProviderKey? = when (this) {
        TRANSFER -> manager.eventKey.visitMultiTransferList
        PAYMENT -> manager.eventKey.visitMultiPaymentPurchaseList
        else -> null
    }
}

package an

import com.brivevex.byon.common_ui.models.PurchaseType
import sofselection.SofType

/** Buying or selling gold: the accounts it may use and the summary it ends in. */
enum class TransactionType(val sofType: SofType, val purchaseType: PurchaseType) {
    BUY(SofType.INVESTMENT, PurchaseType.GOLD_SAVINGS_BUY),
    SELL(SofType.INVESTMENT, PurchaseType.GOLD_SAVINGS_SELL)
}

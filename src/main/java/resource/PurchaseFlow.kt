package resource

/**
 * Where the purchase landing screen starts: the payment menus, the amount of a known payment (or
 * changing it, or paying a credit card), or a scanned QRIS code's cash deposit, cash withdrawal or
 * payment amount.
 */
enum class PurchaseFlow {
    PURCHASE_LANDING,
    PURCHASE_AMOUNT,
    PURCHASE_EDIT_AMOUNT,
    PURCHASE_PAY_CREDIT_CARD,
    PURCHASE_QRIS_CASHIN_AMOUNT,
    PURCHASE_QRIS_CASHOUT_AMOUNT,
    PURCHASE_QRIS_SELECT_AMOUNT
}

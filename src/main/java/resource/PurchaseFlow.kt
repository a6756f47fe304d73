package resource

/** Where the purchase landing screen starts: entering the amount of a known payment. */
enum class PurchaseFlow {
    PURCHASE_AMOUNT
}

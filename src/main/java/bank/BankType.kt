package bank

/**
 * Whether a recipient bank is reached domestically or by telegraphic (SWIFT) transfer.
 */
enum class BankType {
    DOMESTIC,
    TELEGRAPHIC
}

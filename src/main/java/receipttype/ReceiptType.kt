package receipttype

/**
 * Receipts that an inbox message shows in their own way: by the transaction's code, how many
 * decimals the amount has, and whether it is the redemption of an investment.
 */
enum class ReceiptType(val code: String, val fraction: Int, val isRedeemWealth: Boolean) {
    MUTUAL_FUND_REDEMPTION("MUTUAL_FUND_SELL", 4, true),
    BONDS_REDEMPTION("BONDS_SELL", 2, true)
}

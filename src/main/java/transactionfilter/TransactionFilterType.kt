package transactionfilter

/**
 * The filters of the online transactions; [requestKey] is the fragment result the filter answers
 * the list with.
 */
enum class TransactionFilterType(val requestKey: String) {
    BANK_ACCOUNT(".filterBankAccount"),
    PERIOD(".filterPeriod");

    companion object {
        /** The result's accounts (account numbers; empty for all). */
        const val ACCOUNTS = ".selectedAccounts"
        const val START_DATE = ".startDate"
        const val END_DATE = ".endDate"
    }
}

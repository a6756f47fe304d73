package transaction

/** When a transaction runs: now, once later, or repeatedly. */
enum class TransactionTime {
    NOW,
    SCHEDULED,
    RECURRING
}

package resource

/** The outcome of a submitted transaction, as a receipt shows it. */
sealed class TransactionStatus {
    object Success : TransactionStatus()
    object Failed : TransactionStatus()
    object Pending : TransactionStatus()
    object Waiting : TransactionStatus()
    object Processing : TransactionStatus()
}

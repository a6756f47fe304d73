package logging

/**
 * The transaction an error log was written for; mirrors RemoteErrorLogTransactionType by
 * constant name.
 */
enum class LogType {
    UNSPECIFIED,
    QR_PAYMENT
}

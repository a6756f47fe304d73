package payment

/**
 * The kind of a QRIS transaction.
 */
enum class PaymentType {
    UNSPECIFIED,
    PAYMENT
}

package payment

/**
 * The kind of a scanned QR code.
 */
enum class QrType {
    UNSPECIFIED,
    QRIS
}

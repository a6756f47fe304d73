package walletstatus

/**
 * The link state of an e-wallet.
 */
enum class EWalletStatus {
    UNSPECIFIED,
    ENABLED,
    PENDING,
    EXPIRED
}

package hsm

/**
 * The state of the customer's credential in the bank's HSM; mirrors RemoteHsmStatus by constant name.
 */
enum class HsmStatus {
    UNSPECIFIED,
    MIGRATED,
    OBSOLETE
}

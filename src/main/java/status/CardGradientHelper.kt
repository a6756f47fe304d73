package status

/**
 * The verification state of an identity document; mirrors RemoteIdentityStatus by constant name.
 */
enum class CardGradientHelper {
    UNSPECIFIED,
    VALID,
    INVALID,
    UNVERIFIED
}

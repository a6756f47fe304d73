package card

/**
 * A bank card's state; mirrors RemoteBankCardStatus by constant name.
 */
enum class CardStatus {
    UNSPECIFIED,
    ACTIVE,
    ACTIVE_ONLINE,
    ACTIVE_ONLINE_NON_OWNER,
    GOOD,
    BLOCKED_BY_SYSTEM,
    LOCKED,
    RENEWAL,
    INACTIVE,
    INACTIVE_NON_OWNER,
    EXPIRED,
    TEMPORARY_BLOCKED,
    NEAR_EXPIRED,
    BLOCKED_REPLACING,
    REPLACING
}

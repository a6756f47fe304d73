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
    REPLACING;

    /** The card can't be used: blocked (by the bank, the system or the holder while replacing) or expired. */
    val isBlocked: Boolean
        get() = this == BLOCKED_BY_SYSTEM || this == LOCKED || this == TEMPORARY_BLOCKED ||
            this == BLOCKED_REPLACING || this == EXPIRED
}

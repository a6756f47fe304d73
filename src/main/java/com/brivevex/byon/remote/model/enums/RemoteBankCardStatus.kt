package com.brivevex.byon.remote.model.enums

import com.google.gson.annotations.SerializedName as b_2

enum class RemoteBankCardStatus(val value: String) {
    UNSPECIFIED(""),
    @b_2("ACTIVE") ACTIVE("ACTIVE"),
    @b_2("ACTIVE_ONLINE") ACTIVE_ONLINE("ACTIVE_ONLINE"),
    @b_2("ACTIVE_ONLINE_NON_OWNER") ACTIVE_ONLINE_NON_OWNER("ACTIVE_ONLINE_NON_OWNER"),
    /**
     * GOOD and BLOCKED_BY_CUSTOMER use free text with spaces and parentheses, and it must match
     * exactly, character for character.
     */
    @b_2("Card OK") GOOD("Card OK"),
    @b_2("Card Blocked (by Customer)") BLOCKED_BY_CUSTOMER("Card Blocked (by Customer)"),
    /**
     * The system block's value is plain "BLOCKED".
     */
    @b_2("BLOCKED") BLOCKED_BY_SYSTEM("BLOCKED"),
    @b_2("LOCKED") LOCKED("LOCKED"),
    @b_2("RENEWAL") RENEWAL("RENEWAL"),
    @b_2("INACTIVE") INACTIVE("INACTIVE"),
    @b_2("INACTIVE_NON_OWNER") INACTIVE_NON_OWNER("INACTIVE_NON_OWNER"),
    @b_2("EXPIRED") EXPIRED("EXPIRED"),
    @b_2("TEMPORARY_BLOCKED") TEMPORARY_BLOCKED("TEMPORARY_BLOCKED"),
    @b_2("NEAR_EXPIRED") NEAR_EXPIRED("NEAR_EXPIRED"),
    @b_2("BLOCKED_REPLACING") BLOCKED_REPLACING("BLOCKED_REPLACING"),
    @b_2("REPLACING") REPLACING("REPLACING"),
}

/*
 * Maps card status strings in JSON to enum constants. Most wire strings are upper-case tokens
 * equal to the constant name, but several differ, so Gson matching depends on each SerializedName
 * and not on the constant name.
 */
package com.brivevex.byon.remote.model.enums

import com.google.gson.annotations.SerializedName

enum class RemoteBankCardStatus(val value: String) {
    UNSPECIFIED(""),
    @SerializedName("ACTIVE") ACTIVE("ACTIVE"),
    @SerializedName("ACTIVE_ONLINE") ACTIVE_ONLINE("ACTIVE_ONLINE"),
    @SerializedName("ACTIVE_ONLINE_NON_OWNER") ACTIVE_ONLINE_NON_OWNER("ACTIVE_ONLINE_NON_OWNER"),
    /**
     * This status and the next arrive as free text with spaces and parentheses, and the
     * SerializedName must match that text exactly.
     */
    @SerializedName("Card OK") GOOD("Card OK"),
    @SerializedName("Card Blocked (by Customer)") BLOCKED_BY_CUSTOMER("Card Blocked (by Customer)"),
    /**
     * The wire string BLOCKED maps to BLOCKED_BY_SYSTEM, which is separate from the customer block
     * above.
     */
    @SerializedName("BLOCKED") BLOCKED_BY_SYSTEM("BLOCKED"),
    @SerializedName("LOCKED") LOCKED("LOCKED"),
    @SerializedName("RENEWAL") RENEWAL("RENEWAL"),
    @SerializedName("INACTIVE") INACTIVE("INACTIVE"),
    @SerializedName("INACTIVE_NON_OWNER") INACTIVE_NON_OWNER("INACTIVE_NON_OWNER"),
    @SerializedName("EXPIRED") EXPIRED("EXPIRED"),
    @SerializedName("TEMPORARY_BLOCKED") TEMPORARY_BLOCKED("TEMPORARY_BLOCKED"),
    @SerializedName("NEAR_EXPIRED") NEAR_EXPIRED("NEAR_EXPIRED"),
    @SerializedName("BLOCKED_REPLACING") BLOCKED_REPLACING("BLOCKED_REPLACING"),
    @SerializedName("REPLACING") REPLACING("REPLACING"),
}

/*
 * Holds the action strings used as broadcast keys for opening monoline, sharing NTB account and
 * phone data, and reporting successful registration.
 */
package co.renlevex.oneboarding.util

object BroadCastKey {
    const val OPEN_MONOLINE = "onemobile.ocbc.open.monoline"
    const val NTB_CUSTOMER_ACCOUNT = "onemobile.ocbc.customer_account"
    const val NTB_PHONE_NUMBER = "onemobile.ocbc.phone_number"
    const val SUCCESS_REGISTRATION = "onemobile.ocbc.success.registration"
}

/*
 * Lists whose account is meant: the user's own, or an Indonesian or foreign BO.
 */
package co.renlevex.oneboarding.util

enum class AccountType {
    USER_OWN,
    BO_INDONESIA,
    BO_FOREIGN
}

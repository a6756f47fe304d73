/*
 * Pairs each named error with the fixed code text held in code.
 */
package co.renlevex.oneboarding.util

enum class ErrorOmni(val code: String) {
    WRONG_PREFIX("omni.003"),
    PHONE_EXIST("omni.00028"),
    INVALID_EXIST("omni.00031"),
    EMAIL_EXIST("omni.10011")
}

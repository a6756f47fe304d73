/*
 * Promo code failures: not valid, expired, or usage limit reached.
 */
package co.renlevex.oneboarding.util

sealed class ErrorPromoCode {
    object NotValid : ErrorPromoCode()
    object Expired : ErrorPromoCode()
    object MaxUsage : ErrorPromoCode()
}

/*
 * Loan amount failures: empty, above the cost, or outside the platform's minimum or maximum.
 */
package co.renlevex.oneboarding.util

sealed class ErrorLoanCalculator {
    object Empty: ErrorLoanCalculator()
    object ExceedCost: ErrorLoanCalculator()
    object ExceedMinPlatform: ErrorLoanCalculator()
    object ExceedMaxPlatform: ErrorLoanCalculator()
}

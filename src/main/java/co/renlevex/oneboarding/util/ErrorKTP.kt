/*
 * Failure outcomes of a KTP check: bad input, existing users or applications, blacklist, timeouts,
 * lost connection, full quota, and mismatches.
 */
package co.renlevex.oneboarding.util

sealed class ErrorKTP {
    object InvalidKtp : ErrorKTP()
    object ExistingUser : ErrorKTP()
    object DukcapilTimeout : ErrorKTP()
    object Blacklist : ErrorKTP()
    object ExistingAppliedCC : ErrorKTP()
    object ExistingAppliedKPR : ErrorKTP()
    object UnableToConnect : ErrorKTP()
    object QuotaFull : ErrorKTP()
    object KtpNotMatch: ErrorKTP()
    object BoKtpNotMatch: ErrorKTP()

}

package constant

/**
 * Server error codes the screens treat in their own way.
 */
object ErrorCodeList {

    /** The account can't pay the amount (the bank's status for a short balance). */
    const val INSUFFICIENT_BALANCE = "402"

    /** Codes only the call center can resolve (a user blocked after too many tries): the error offers to call it. */
    val callCenterCodes = listOf("000001")

    /**
     * Codes of a product that needs an account the customer doesn't have yet (a savings or giro
     * account to debit): the error offers to open one.
     */
    val openAccountError = listOf("ETB002", "ETB003", "TANDA001")
}

package constant

/**
 * Server error codes the screens treat in their own way.
 */
object ErrorCodeList {

    /** Codes only the call center can resolve (a user blocked after too many tries): the error offers to call it. */
    val callCenterCodes = listOf("000001")
}

package loginflow

/**
 * What a password link from the bank leads to: resetting a forgotten password, or creating the
 * first one.
 */
enum class DeeplinkFlowType {
    RESET_PASSWORD,
    CREATE_PASSWORD
}

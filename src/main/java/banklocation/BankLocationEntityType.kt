package banklocation

/**
 * A bank location's kind; mirrors RemoteAtmBranchType by constant name.
 */
enum class BankLocationEntityType {
    UNSPECIFIED,
    BRANCH,
    ATM
}

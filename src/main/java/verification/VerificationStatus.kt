package verification

/**
 * The state of a gold transaction verification.
 */
enum class VerificationStatus {
    VERIFICATION
}

package qn

/**
 * The journey that updates a tax number (NPWP); mirrors RemoteNpwpJourneyCode by constant name.
 */
enum class JourneyCode {
    UNSPECIFIED,
    NTI,
    NYALA_BUSINESS,
    GIRO,
    GIRO_SHARIAH,
    PROFILE
}

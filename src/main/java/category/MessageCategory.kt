package category

/**
 * The category of an inbox message; a blocker or a warning is also shown on the card it concerns.
 */
enum class MessageCategory {
    UNSPECIFIED,
    BLOCKER,
    WARNING;

    fun isBlocker() = this == BLOCKER

    fun isWarning() = this == WARNING
}

package category

/**
 * The category of an inbox message.
 */
enum class MessageCategory {
    UNSPECIFIED
}

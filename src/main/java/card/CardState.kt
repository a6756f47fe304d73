package card

/**
 * What a product card shows: its content, a loading or failed placeholder, or nothing.
 */
enum class CardState {
    ACTIVE,
    HIDDEN,
    LOADING,
    ICON_LOADING,
    FAILED,
    HIDE_DETAIL,
    DISABLE
}

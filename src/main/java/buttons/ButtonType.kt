package buttons

/**
 * The look of the app's primary button; [type] is the value of its buttonType attribute.
 */
enum class ButtonType(val type: Int) {
    PRIMARY(0),
    SECONDARY(1),
    TRANSPARENT(2),
    WHITE(3),
    MINI_TRANSPARENT(4),
    WHITE_OUTLINE_BLACK(5)
}

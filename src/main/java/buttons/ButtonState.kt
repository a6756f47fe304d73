package buttons

/** The state of the app's primary button. */
enum class ButtonState {
    ENABLED,
    DISABLED,
    LOADING
}

package vg

/** How an amount field's keypad is attached; the app uses only the default. */
enum class KeyboardConfig {
    DEFAULT
}

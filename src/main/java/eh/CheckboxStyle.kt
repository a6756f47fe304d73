package eh

/** The look of a checkbox list's rows (the app has one: a check box before the item's text). */
enum class CheckboxStyle {
    CHECKBOX
}

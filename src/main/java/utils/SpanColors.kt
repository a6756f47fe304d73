package utils

/** The colour int as the colour a styled text's span takes (toStyledText). */
fun Int.toSpanColor(): Int = this

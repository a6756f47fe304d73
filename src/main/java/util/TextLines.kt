package util

/** A menu subtitle's line limit as a TextView takes it: zero or less means no limit. */
fun maxLines(lines: Int): Int = if (lines <= 0) Int.MAX_VALUE else lines

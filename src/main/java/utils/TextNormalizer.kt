package utils

/** The text on one line, its runs of spaces and line breaks made single spaces. */
fun String.normalize(): String = trim().replace(Regex("\\s+"), " ")

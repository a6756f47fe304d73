package rg

/** The initials of a person's name (first letters of the first two words, upper case), for their avatar. */
fun String.getInitialName(): String =
    trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.take(2).joinToString("") { it.first().uppercase() }

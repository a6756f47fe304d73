package extensions

/** This text as a format, with [args] put in its places. */
fun String.formatWith(vararg args: Any?): String = String.format(this, *args)

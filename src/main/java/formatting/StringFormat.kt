package formatting

/** A string resource's text with its placeholders ("%s", "%d") filled in. */
fun String.formatWith(vararg args: Any?): String = String.format(this, *args)

package rg

import androidx.core.text.HtmlCompat

/** A text resource as plain text: its markup taken out, the surrounding blanks trimmed. */
fun String.sanitize(): String = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()

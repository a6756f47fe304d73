/*
 * Pairs an identifier with an image URL, and both default to empty strings.
 */
package com.brivevex.byon.common_ui.models

data class Image(
    val identifier: String = "",
    val url: String = ""
)

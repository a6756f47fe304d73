/*
 * Declares a nullable code that stays null unless an implementer overrides it.
 */
package com.brivevex.byon.common_ui.models

interface ErrorTypeCode {
    val code: String?
        get() = null
}

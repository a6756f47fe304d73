/*
 * Validation outcome; the defaults mean valid, with an empty argument and an errorMessage of 0.
 */
package com.brivevex.byon.common_ui.models

data class InputDialogResult(
    val isValid: Boolean = true,
    val argument: String = "",
    val errorMessage: Int = 0,
)

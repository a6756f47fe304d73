/*
 * Holds an input dialog's callbacks; the default validator accepts every input, and the other two
 * do nothing.
 */
package com.brivevex.byon.common_ui.models

data class InputDialogCallBack(
    var selectionListener: (String) -> Unit = {},
    var validationListener: (String) -> InputDialogResult = { InputDialogResult() },
    var alternativeTextListener: () -> Unit = {},
)

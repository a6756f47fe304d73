/*
 * Holds one selectable transaction option with code, texts, value, and selected and enabled flags.
 */
package com.brivevex.byon.common_ui.models

data class TransactionSelection(
    val code: String = "",
    val tagline: String = "",
    val title: String = "",
    val value: String = "",
    val isSelected: Boolean = false,
    val isEnabled: Boolean = true
)

/*
 * A menu entry where only isLoading can change after creation, and action receives an Int.
 */
package com.brivevex.byon.common_ui.models

data class GeneralMenu(
    val title: String,
    val iconRes: Int,
    var isLoading: Boolean = false,
    val isAvailable: Boolean = true,
    val action: (Int) -> Unit = {}
)

/*
 * Describes one settings menu row, its icon, texts, visibility and click action.
 */
package com.brivevex.byon.core.model.local

import android.graphics.drawable.Drawable

data class SettingMenuData(
    val icon: Drawable?,
    val iconUrl: String = "",
    val title: String,
    val subtitle: String,
    val isHide: Boolean,
    val action: () -> Unit
)

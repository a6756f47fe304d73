package com.brivevex.byon.common_ui.models

import com.brivevex.byon.domain.model.Tag

/**
 * The defaults leave iconUrl and backgroundUrl empty and icon at 0.
 */
data class MenuView(
    val title: String = "",
    val subTitle: String = "",
    val iconUrl: String = "",
    val icon: Int = 0,
    val tag: Tag = Tag(),
    val isNew: Boolean = false,
    val isLoading: Boolean = false,
    val backgroundUrl: String = "",
    /** The page the menu leads to (the Nyala benefits' beyond-banking card). */
    val url: String = "",
)

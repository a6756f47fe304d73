/*
 * Immutable model bundling titles, a header menu, tips with a bottom-stick flag, a description and
 * child selection items, each defaulting to empty.
 */
package com.brivevex.byon.model.selection

import com.brivevex.byon.common_ui.models.MenuView
import com.brivevex.byon.domain.model.Tips

data class SelectionWrapper(
    val title: String = "",
    val subTitle: String = "",
    val titleList: String = "",
    val headerMenu: MenuView = MenuView(),
    val tips: Tips = Tips(),
    val isTipsStickToBottom: Boolean = false,
    val description: String = "",
    val children: List<ItemSelection> = listOf()
)

/*
 * Groups MenuItems under a section identifier and title; every field defaults to empty.
 */
package com.brivevex.byon.common_ui.models

data class MenuSectionItem(
    val identifier: String = "",
    val title: String = "",
    val menus: List<MenuItem> = listOf()
)

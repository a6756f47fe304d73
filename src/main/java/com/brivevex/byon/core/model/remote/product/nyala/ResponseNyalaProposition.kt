/*
 * Holds proposition display data such as colors, image URLs and texts, all empty or false by
 * default; unlike Detail it is not Parcelable, so it cannot go into a Bundle directly.
 */
package com.brivevex.byon.core.model.remote.product.nyala

data class ResponseNyalaProposition(
    val backgroundColors: List<String> = listOf(),
    val dashboardImageUrl: String = "",
    val description: String = "",
    val isHaveProposition: Boolean = false,
    val profileColor: String = "",
    val accountProductId: String = "",
    val profileImageUrl: String = "",
    val proposition: String = ""
)

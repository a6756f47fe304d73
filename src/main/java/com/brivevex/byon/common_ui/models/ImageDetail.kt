/*
 * Holds an image URL, a top title and two title-value pairs for middle and bottom, all empty by
 * default.
 */
package com.brivevex.byon.common_ui.models

data class ImageDetail(
    val imageUrl : String = "",
    val topTitle: String = "",
    val middleTitle: String = "",
    val middleValue: String = "",
    val bottomTitle: String = "",
    val bottomValue: String = ""
)

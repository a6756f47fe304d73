package com.brivevex.byon.common_ui.widget.carousel

/** One page of a carousel: its picture and its caption. */
data class CarouselItem(
    val imageUrl: String = "",
    val title: String = ""
)

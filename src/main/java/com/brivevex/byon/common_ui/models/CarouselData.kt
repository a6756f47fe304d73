/*
 * Text for one carousel item; the bottom value is spannable so it can carry styling.
 */
package com.brivevex.byon.common_ui.models

import android.text.SpannableString

data class CarouselData(
    val topTitle: String = "",
    val topValue: String = "",
    val bottomTitle: String = "",
    val bottomValue: SpannableString = SpannableString("")
)

package com.brivevex.byon.common_ui.widget

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.brivevex.onemobileapp.R

/**
 * The looks a [OneSideMenuView] takes from its `oneSideMenuStyle` attribute ([value] is the
 * attribute's enum value).
 */
enum class OneSideMenuStyle(
    val value: Int,
    @StyleRes val menuTextStyle: Int,
    @StyleRes val subMenuTextStyle: Int,
    @ColorRes val suffixIconColor: Int? = null,
    @DrawableRes val iconDrawable: Int? = null,
    @DimenRes val iconSize: Int? = null,
    val subtitleEllipsize: Boolean = false,
    val subtitleMaxLines: Int = 0,
    val menuVerticalCenter: Boolean = false
) {
    REGULAR(0, R.style.BodyText_Bold, R.style.MiniText_Regular),
    COMPACT(
        1, R.style.MiniText_Bold, R.style.MicroText_Regular,
        suffixIconColor = R.color.black_medium,
        subtitleEllipsize = true,
        subtitleMaxLines = 1,
        menuVerticalCenter = true
    )
}

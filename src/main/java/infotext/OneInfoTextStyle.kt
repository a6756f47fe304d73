package infotext

import com.brivevex.onemobileapp.R

/**
 * How a line of OneInfoTextViewWrapper looks: a bullet ([dotResource]), its padding, the style
 * of the left text, and whether an empty value hides the whole line.
 */
enum class OneInfoTextStyle(
    val dotResource: Int?,
    val padding: Int,
    val leftTextStyle: Int?,
    val isHideAllWhenEmptyValue: Boolean,
) {
    DOT(R.drawable.dot_tab_default, R.dimen.space_x1, R.style.BodyText_Regular, false),
    ERRORMARK(R.drawable.ic_exclamation, R.dimen.space_x1, R.style.BodyText_Regular_Red, false),
    DESCRIPTION(null, R.dimen.space_x0, R.style.BodyText_Regular_Gray, true)
}

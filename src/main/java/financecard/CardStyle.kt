package financecard

import com.brivevex.onemobileapp.R

/**
 * The look of a finance card: the header's arrow icon, the footnote's background, the footnote
 * text colour when the card is disabled, and whether the footnote has its icon.
 */
enum class CardStyle(
    val headerChevronIcon: Int,
    val footnoteBackgroundColor: Int,
    val footnoteTextDisableColor: Int,
    val isShowFootnoteIcon: Boolean
) {
    DEFAULT(R.drawable.ic_chevron_right_black, R.color.gray_blush, R.color.gray_primary, true)
}

package cardmenu

import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import com.brivevex.onemobileapp.R

/**
 * How a CardMenuView shows its menu: the plain card, the beyond-banking benefit card, and the
 * beyond-banking header whose two footnote menus open the benefits.
 */
enum class CardMenuStyle(
    @StyleRes val titleStyle: Int,
    @ColorRes val subtitleColor: Int,
    val isSubtitleClickable: Boolean,
    val subtitleMaxLines: Int,
    val isBackgroundImageVisible: Boolean,
    val isShowFootnote: Boolean
) {
    DEFAULT(R.style.BodyText_Bold, R.color.black_medium, false, 2, false, false),
    BEYONDBANKING(R.style.BodyText_Bold, R.color.black_medium, true, Int.MAX_VALUE, true, false),
    BEYONDBANKING_HEADER(R.style.BodyText_Bold, R.color.black_medium, true, Int.MAX_VALUE, true, true);

    /** The chevron shows on a plain card with a subtitle; the beyond-banking cards open by their links. */
    fun isSuffixIconVisible(subTitle: String): Boolean = this == DEFAULT && subTitle.isNotEmpty()
}

/*
 * A selectable card that inflates card_check_view into itself and shows a title, a message, a
 * checkbox icon and an optional styled link line. Both constructors apply the same elevation,
 * compat padding, corner radius and background, then clear the selection, which runs the
 * setSelected override so the icon starts inactive. The text getters read back from the TextViews
 * rather than the stored fields. setLinkCardText makes the link line visible only when it is
 * called.
 */
package co.renlevex.oneboarding.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.util.bold
import co.renlevex.oneboarding.util.color
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.util.onClick
import co.renlevex.oneboarding.util.underline

class CardCheckView :
    CardView {

    private var titleText = ""
    private var messageText = ""

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.card_check_view, this)
        cardElevation = getDimensionPx(R.dimen.space_half).toFloat()
        useCompatPadding = true
        radius = getDimensionPx(R.dimen.space_x1).toFloat()
        background = ContextCompat.getDrawable(context, R.drawable.bg_card_check)
        // Runs after inflate so the setSelected override can find check_image.
        isSelected = false

    }

    constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet) {
        inflate(context, R.layout.card_check_view, this)
        cardElevation = getDimensionPx(R.dimen.space_half).toFloat()
        useCompatPadding = true
        radius = getDimensionPx(R.dimen.space_x1).toFloat()
        background = ContextCompat.getDrawable(context, R.drawable.bg_card_check)
        isSelected = false
    }

    fun setTitleText(value: String) {
        findViewById<TextView>(R.id.title_card_txt).let {
            it.text = value
            titleText = value
        }
    }

    /**
     * Returns whatever the TextView currently shows, so text set on the view directly is returned
     * too.
     */
    fun getTitleText(): String {
        findViewById<TextView>(R.id.title_card_txt).let {
            return it.text.toString()
        }
    }

    fun setMessageText(value: String) {
        findViewById<TextView>(R.id.message_card_txt).let {
            messageText = value
            it.text = value
        }
    }

    fun getMessageText(): String {
        findViewById<TextView>(R.id.message_card_txt).let {
            return it.text.toString()
        }
    }

    /**
     * Swaps the checkbox icon before passing the state to CardView, which keeps selection and icon
     * in step on every change.
     */
    override fun setSelected(selected: Boolean) {
        val identifier = if (selected) {
            R.drawable.ic_checkbox_active
        } else {
            R.drawable.ic_checkbox_inactive
        }

        findViewById<ImageView>(R.id.check_image).setImageDrawable(ContextCompat.getDrawable(context, identifier))

        super.setSelected(selected)
    }

    /**
     * Each helper is given textToShow, the full string, and its returned builder replaces
     * styledText, so bold, underline, click and colour stack on the same text.
     */
    fun setLinkCardText(textToShow: String, onClickLink: () -> Unit) {
        var styledText = SpannableStringBuilder(textToShow)

        styledText = styledText.bold(textToShow)

        styledText = styledText.underline(textToShow)

        styledText = styledText.onClick(textToShow) {
            onClickLink()
        }

        styledText = styledText.color(context, R.color.ocbcNewRed3, textToShow)

        findViewById<TextView>(R.id.link_card_txt).apply {
            visibility = View.VISIBLE
            text = styledText
            // Without LinkMovementMethod the clickable span would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}

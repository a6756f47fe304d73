/*
 * Shows a Tips model as a card with an icon and a text made of a bold title followed by a
 * linkified body. A loading indicator can replace the card. setTips picks the icon source, builds
 * the text and routes link taps: web URLs open directly and any other link goes to
 * onLinkClickListener. The margin setters take a dimension resource id and convert it to pixels
 * with getDimension.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import extensions.toLinkSpannable
import resource.ImageLoader
import androidx.core.content.ContextCompat
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.bold
import androidx.core.view.isVisible
import com.brivevex.byon.domain.model.Tips
import com.brivevex.onemobileapp.R
import databinding.WidgetTipsViewBinding
import links.UriSchemes
import resource.openUrl
import utils.normalize

/**
 * Implement Tips as CustomView
 */
@Suppress("unused")
class TipsView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * The default listener does nothing, so non-web links are ignored until a listener is set.
     */
    var onLinkClickListener: (String) -> Unit = { }

    init {
        inflate(context, R.layout.widget_tips_view, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TipsView, DEFAULT_FLAG, DEFAULT_FLAG)
        typedArray.recycle()
    }

    /**
     * Property initializers and init run in declaration order, so this bind happens after the
     * layout is inflated.
     */
    private val binding: WidgetTipsViewBinding = WidgetTipsViewBinding.bind(this)

    fun setBottomMargin(dp: Int) = with(binding.tipsCardView.layoutParams as ConstraintLayout.LayoutParams) {
        bottomMargin = resources.getDimension(dp).toInt()
    }

    fun setTopMargin(dp: Int) = with(binding.tipsCardView.layoutParams as ConstraintLayout.LayoutParams) {
        topMargin = resources.getDimension(dp).toInt()
    }

    fun setIconDrawable(drawable: Drawable) = binding.imageViewTips.setImageDrawable(drawable)
    fun setTipsText(tipsText: CharSequence) = setTipsText(SpannableStringBuilder(tipsText))

    fun setTipsText(tipsText: SpannableStringBuilder) = with(binding.textViewTips) {
        this.text = tipsText
        // An empty text also hides the text view.
        this.isVisible = tipsText.isNotEmpty()
    }

    fun showLoading(show: Boolean, tintWhite: Boolean) = with(binding) {
        // Showing the loader forces the whole view visible, while hiding it leaves that visibility
        // alone. The white tint is never reset.
        if (show) this@TipsView.isVisible = true
        if (tintWhite) loadingView.indeterminateDrawable.setTint(Color.WHITE)

        loadingView.isVisible = show
        tipsCardView.isVisible = !show
    }

    fun setTips(tips: Tips) = with(binding) {
        val isTipsAvailable = !tips.isEmpty
        this@TipsView.isVisible = isTipsAvailable

        val iconUrl = tips.iconUrl
        val iconResource = tips.iconResource
        val urlLoaded = iconUrl.isNotEmpty()

        // A non-empty URL wins and falls back to a broken-image drawable; otherwise a non-zero
        // resource id is used; otherwise the icon is left unchanged. A failure to load the
        // resource is only logged.
        when {
            urlLoaded -> {
                ImageLoader.load(imageViewTips, this@TipsView.context, iconUrl, R.drawable.ic_broken_img_with_bg)
            }
            iconResource != 0 -> {
                runCatching {
                    val resources = this@TipsView.context
                    ContextCompat.getDrawable(resources, iconResource)?.let { this@TipsView.setIconDrawable(it) }
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }

        // The bold "title:" part appears only when both title and description are set. The body is
        // the description, or the title if the description is empty. For example, title "Info"
        // with description "Pay now" gives bold "Info:" then "Pay now", and title "Info" with an
        // empty description gives just "Info" unbolded.
        val styledTitle = tips.title.plus(":").normalize().let { text ->
            if (tips.title.isNotEmpty() && tips.description.isNotEmpty()) text else null
        } ?: ""
        val boldText = (tips.description.takeIf { it.isNotEmpty() } ?: tips.title)
            .toLinkSpannable(
                linkColor = this@TipsView.context.getColor(R.color.red_primary),
                isUnderlineText = true,
                onLinkClicked = this@TipsView::onLinkClicked
            )

        // Needed for the clickable link spans to receive taps.
        textViewTips.movementMethod = LinkMovementMethod.getInstance()
        // Only the title part is bold; the (linkified) body follows unstyled
        val text = SpannableStringBuilder()
            .bold { append(styledTitle) }
            .append(boldText)
        setTipsText(text)
    }

    private fun onLinkClicked(link: String) {
        // Web URLs open in place; any other scheme is left to the listener.
        if (UriSchemes.isWebUrl(link)) {
            context.openUrl(link)
        } else {
            onLinkClickListener.invoke(link)
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}

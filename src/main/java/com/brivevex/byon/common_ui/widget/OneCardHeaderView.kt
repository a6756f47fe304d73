/*
 * Builds a full-screen card header: a toolbar with a back action, a card image with rounded top
 * corners, the card's name and formatted number, a logo, and a tips panel below. The binding is
 * built as the first property, so the init block can already show the ACTIVE status. bindParams
 * fills everything from a Params value and ends by showing its tips. setHeaderStatus and the
 * headerStatus and tips properties later replace the tips panel's content, so whichever is called
 * last wins.
 */
package com.brivevex.byon.common_ui.widget

import resource.AccountNumberFormatter
import resource.CardUtils
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.byon.domain.model.Tips
import com.brivevex.onemobileapp.R
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import toolbar.ToolbarStyle
import databinding.OneCardHeaderViewBinding
import resource.AmountFormatter
import resource.ImageLoader
import androidx.core.content.ContextCompat

class OneCardHeaderView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Declared before the init block so it is ready when that block runs, since property
     * initialisers and init blocks run in source order.
     */
    val binding: OneCardHeaderViewBinding = let {
        View.inflate(context, R.layout.view_one_card_header_view, this)
        OneCardHeaderViewBinding.bind(this)
    }

    /**
     * Each status supplies the text and icon for the tips panel. By default there are no tips and
     * the exclamation icon, and most statuses write a bold heading, a newline and a body.
     */
    enum class HeaderStatus {
        ACTIVE {
            override fun getIcon(context: Context): Drawable? {
                // Returning null means setHeaderStatus sets no icon, so the icon from an earlier
                // status stays shown.
                return null
            }
        },
        BLOCKED {
            override fun getTips(context: Context) = Tips(
                description = "${context.getString(R.string.bold, context.getString(R.string.blocked_card))}\n" +
                        context.getString(R.string.unblock_card_before_transaction_message)
            )
        },
        LOCKED {
            override fun getTips(context: Context) = Tips(
                description = "${context.getString(R.string.bold, context.getString(R.string.blocked_card))}\n" +
                        context.getString(R.string.debit_locked_subtitle)
            )
        },
        EXPIRED {
            override fun getTips(context: Context) = Tips(
                description = "${context.getString(R.string.bold, context.getString(R.string.your_card_has_expired))}\n" +
                        context.getString(R.string.please_renew_card)
            )
        },
        RENEWAL {
            override fun getTips(context: Context) = Tips(
                description = "${context.getString(R.string.bold, context.getString(R.string.your_card_is_almost_expired))}\n" +
                        context.getString(R.string.please_renew_card)
            )
        },
        CHANGE_PIN_DISABLE {
            override fun getIcon(context: Context): Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_lamp)

            override fun getTips(context: Context) = Tips(
                description = context.getString(R.string.cc_tooltip_change_pin_supplementary)
            )
        },
        PIN_BLOCKED {
            override fun getTips(context: Context) = Tips(description = context.getString(R.string.the_cards_pin_is_blocked_change_the_pin))
        };

        open fun getTips(context: Context) = Tips()
        open fun getIcon(context: Context): Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_exclamation)
    }

    /**
     * Blank defaults mean an unset field shows nothing, and a cardTypeRes of 0 stands for no logo
     * resource.
     */
    data class Params(
        val gradientBackground: List<String>? = emptyList(),
        val cardName: String? = "",
        val pan: String? = "",
        val cardType: Drawable? = null,
        val imageUrl: String = "",
        val tips: Tips = Tips(),
        val footerBackground: Drawable? = null,
        val cardTypeRes: Int = 0
    ) {
        /** The debit card screen's form: the card's colours, name, number, bank logo and picture. */
        constructor(colorCode: List<String>, cardName: String, cardNumber: String, bankLogo: Drawable?, imageUrl: String) :
            this(gradientBackground = colorCode, cardName = cardName, pan = cardNumber, cardType = bankLogo, imageUrl = imageUrl)

        /** The credential screen's form: [title] and [subTitle] over the card's [footerBackground], the logo [cardType] (a drawable). */
        constructor(tips: Tips, title: String, subTitle: String, footerBackground: Drawable?, cardType: Int) :
            this(cardName = title, pan = subTitle, tips = tips, footerBackground = footerBackground, cardTypeRes = cardType)

        /**
         * Returns a copy with only the logo changed, leaving this instance as it is.
         */
        fun withCardType(cardType: Drawable?): Params {
            return copy(cardType = cardType)
        }
    }

    init {
        setHeaderStatus(HeaderStatus.ACTIVE)
    }

    fun bindParams(params: Params, onBackPressed: () -> Unit) {

        // A null colour list is treated as empty before the gradient is built, and the gradient
        // also serves as the image fallback below.
        val gradientDrawable = CardUtils.gradient(context, params.gradientBackground.orEmpty())

        with(binding) {

            oneToolbar.run {
                setBackButtonListener(onBackPressed)
                toolbarStyle = ToolbarStyle.FULL_SCREEN
            }

            shapeableImageView.let { imageView ->
                val cornerSize = imageView.resources.getDimension(R.dimen.space_x2)
                val builder = ShapeAppearanceModel.Builder(imageView.shapeAppearanceModel)
                // Round two corners with the same radius
                builder.setTopLeftCorner(CornerFamily.ROUNDED, cornerSize)
                builder.setTopRightCorner(CornerFamily.ROUNDED, cornerSize)
                val shapeAppearanceModel = builder.build()
                imageView.shapeAppearanceModel = shapeAppearanceModel

                // A given footer background takes precedence over the gradient; when imageUrl is
                // non-empty, the loader is then called with the gradient passed along.
                imageView.setImageDrawable(params.footerBackground ?: gradientDrawable)
                if (params.imageUrl.isNotEmpty()) ImageLoader.load(imageView, context, params.imageUrl, gradientDrawable)
            }

            cardNameTextView.text = params.cardName


            // A null or empty number shows as empty text; otherwise the number is formatted with a
            // single space as separator.
            cardNumberTextView.text = params.pan.takeIf { it?.isNotEmpty() == true }?.let { AccountNumberFormatter.format(it, " ") } ?: ""


            params.cardType?.let { cardTypeImageView.setImageDrawable(it) }
            // Runs after the drawable is set, so a non-zero resource replaces any drawable logo.
            if (params.cardTypeRes != 0) cardTypeImageView.setImageResource(params.cardTypeRes)

            setTips(params.tips)
        }
    }

    fun setHeaderStatus(status: HeaderStatus) {
        // Tips are set first so the text shows even if resolving the icon throws, and any such
        // error is only printed.
        setTips(status.getTips(context))
        try {
            status.getIcon(context)?.let { binding.cardTipsView.setIconDrawable(it) }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /** The card's status as the header shows it (assigning one shows its tips and icon). */
    var headerStatus: HeaderStatus = HeaderStatus.ACTIVE
        /**
         * The JVM name keeps this setter from clashing with setHeaderStatus(HeaderStatus) above.
         */
        @JvmName("assignHeaderStatus") set(value) {
            field = value
            setHeaderStatus(value)
        }

    fun setIcon(drawable: Drawable) {
        binding.cardTipsView.setIconDrawable(drawable)
    }

    /** The tips shown under the card (assigning them shows them). */
    var tips: Tips = Tips()
        /**
         * Renamed for the same reason, so that it does not clash with setTips(Tips).
         */
        @JvmName("assignTips") set(value) {
            field = value
            setTips(value)
        }

    fun setTips(tips: Tips) {
        binding.cardTipsView.run {
            setTips(tips)
            // Reapplied on every call, so the panel's bottom margin is reset whenever the tips
            // change.
            setBottomMargin(R.dimen.size_6dp)
        }
    }
}

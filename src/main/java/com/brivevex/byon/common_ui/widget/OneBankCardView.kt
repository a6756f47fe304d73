/*
 * Renders a bank card: a sized CardView holding a gradient background, a card image, issuer and
 * vendor logos, a contactless icon and blocked-state overlays. init inflates the layout, builds
 * the binding by hand and sizes the card from the styleable's size value; the selection size also
 * gets smaller logo margins. setupData fills every child from a BankCard and routes root clicks to
 * the callback stored by setOnClickListener, so no click reaches that callback before setupData
 * has run.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import androidx.core.content.ContextCompat
import resource.CardUtils
import resource.ImageLoader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import androidx.viewbinding.ViewBindings
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.onemobileapp.R
import databinding.BankCardViewBinding
import card.CardStatus
import resource.dimenToPx

class OneBankCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : CardView(context, attrs) {

    private lateinit var binding: BankCardViewBinding

    init {
        // Inflating with this as the parent but without attaching gives the root
        // FrameLayout.LayoutParams, which setupCardSizeByType later casts to.
        val view = LayoutInflater.from(context).inflate(R.layout.bank_card_view, this, false)
        addView(view)

        // Looks up each required child in turn and stops at the first one missing. Because id
        // always holds the ID being looked up, the exception names exactly that view, for example
        // card_image_view when only that child is absent.
        binding = run {
            var id = R.id.background_constraint_layout
            val backgroundConstraintLayout =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.background_constraint_layout)
            if (backgroundConstraintLayout != null) {
                // The layout root must itself be a CardView, and it fills both the root slot and
                // the bankCardView slot of the binding.
                val bankCardView = view as CardView
                id = R.id.blocked_card_image_view
                val blockedCardImageView =
                    ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.blocked_card_image_view)
                if (blockedCardImageView != null) {
                    id = R.id.card_image_view
                    val cardImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.card_image_view)
                    if (cardImageView != null) {
                        id = R.id.ocbc_logo_image_view
                        val issuerLogoImageView =
                            ViewBindings.findChildViewById<ImageView>(view, R.id.ocbc_logo_image_view)
                        if (issuerLogoImageView != null) {
                            id = R.id.paywave_image_view
                            val paywaveImageView =
                                ViewBindings.findChildViewById<ImageView>(view, R.id.paywave_image_view)
                            if (paywaveImageView != null) {
                                id = R.id.status_image_view
                                val statusImageView =
                                    ViewBindings.findChildViewById<ImageView>(view, R.id.status_image_view)
                                if (statusImageView != null) {
                                    id = R.id.vendor_image_view
                                    val vendorImageView =
                                        ViewBindings.findChildViewById<ImageView>(view, R.id.vendor_image_view)
                                    if (vendorImageView != null) {
                                        return@run BankCardViewBinding(
                                            bankCardView,
                                            backgroundConstraintLayout,
                                            bankCardView,
                                            blockedCardImageView,
                                            cardImageView,
                                            issuerLogoImageView,
                                            paywaveImageView,
                                            statusImageView,
                                            vendorImageView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        if (attrs == null) {
            setupCardSizeByType(CardSize.PRIMARY)
        } else {
            context.obtainStyledAttributes(attrs, R.styleable.OneBankCardView)
                .apply {
                    try {
                        // Index 0 holds the size as an int and defaults to PRIMARY; CardSize[...]
                        // maps any unknown value back to PRIMARY, so 7 gives PRIMARY.
                        val type = getInt(0, CardSize.PRIMARY.type)
                        setupCardSizeByType(CardSize[type])
                        // Only the selection size resizes and re-margins the vendor and issuer
                        // logos, and this happens after the card itself is sized.
                        if (CardSize.CARD_SELECTION == CardSize[type]) {
                            setMarginAndLayoutVendor(this@OneBankCardView)
                            setMarginAndLayoutBankLogo(this@OneBankCardView)
                        }
                    } finally {
                        recycle()
                    }
                }
        }
    }

    /**
     * Each size pairs a type int, matching the styleable value, with a width and a height that are
     * dimension resource IDs. The exception is LARGE's width, which is the MATCH_PARENT constant
     * itself.
     */
    enum class CardSize(val type: Int) {

        PRIMARY(0) {
            override val width: Int = R.dimen.size_103dp
            override val height: Int = R.dimen.space_x8_half
        },

        SUPPLEMENTARY(1) {
            override val width: Int = R.dimen.space_x4
            override val height: Int = R.dimen.space_x2
        },

        CARD_SELECTION(2) {
            override val width: Int = R.dimen.space_x8
            override val height: Int = R.dimen.space_x5
        },

        LARGE(3) {
            override val width: Int = ConstraintLayout.LayoutParams.MATCH_PARENT
            override val height: Int = R.dimen.size_204dp
        };

        abstract val width: Int
        abstract val height: Int

        companion object {

            /**
             * PRIMARY is reached through else, so 0 and every unlisted value, negative ones
             * included, resolve to PRIMARY.
             */
            operator fun get(type: Int): CardSize {
                return when (type) {
                    CARD_SELECTION.type -> CARD_SELECTION
                    SUPPLEMENTARY.type -> SUPPLEMENTARY
                    LARGE.type -> LARGE
                    else -> PRIMARY
                }
            }
        }
    }

    /**
     * Stays null until setOnClickListener runs. It is read at click time, so a callback set after
     * setupData still receives clicks.
     */
    private var onCardClickListener: ((BankCard) -> Unit)? = null

    private fun setupCardSizeByType(type: CardSize) {
        binding.bankCardView.apply {
            val params = this.layoutParams as FrameLayout.LayoutParams

            // MATCH_PARENT is filtered out before dimenToPx so it is not treated as a resource ID.
            // Height is always resolved, so no size may use MATCH_PARENT for height.
            val width = type.width.takeUnless { it == ConstraintLayout.LayoutParams.MATCH_PARENT }
                ?.run { dimenToPx(this) }
                ?: ConstraintLayout.LayoutParams.MATCH_PARENT

            params.width = width
            params.height = dimenToPx(type.height)

            // Assigning the mutated params back makes the view request a new layout at the new
            // size.
            layoutParams = params
        }
    }

    /**
     * This overload takes a BankCard callback rather than a View.OnClickListener. It only stores
     * the callback; setupData installs the actual click handler.
     */
    fun setOnClickListener(listener: (BankCard) -> Unit) {
        onCardClickListener = listener
    }

    fun setupData(data: BankCard) {
        // The gradient built from the card's colour codes becomes the background and is also
        // passed to ImageLoader along with the card image URL.
        val bankCardBg = CardUtils.gradient(context, data.appearance.hexaColorCodes)

        binding.backgroundConstraintLayout.background = bankCardBg

        ImageLoader.load(binding.cardImageView, context, data.appearance.imageUrl, bankCardBg)

        // Set issuer logo
        val isShariaCard = data.feature.isSharia
        val isVisibleBankLogo = data.appearance.isIssuerLogoVisible
        binding.issuerLogoImageView.visibility = if (isVisibleBankLogo) View.VISIBLE else View.GONE
        // The tint is touched only when the logo is shown, and then it is cleared only for sharia
        // cards; other cards keep whatever tint the layout gives.
        if (isVisibleBankLogo) {
            setTintOcbcLogo(isShariaCard)
        }

        // Set logo card provider
        val iconProviders = context
        val cardProviderName = data.provider.name
        val isVisibleVendorLogo = data.appearance.isVendorLogoVisible
        binding.vendorImageView.visibility = if (isVisibleVendorLogo) View.VISIBLE else View.GONE
        if (isVisibleVendorLogo) {
            // Provider names must match exactly, including case. Any other name loads the
            // transparent colour resource, which getDrawable turns into a colour drawable, so the
            // logo slot shows nothing.
            val resourceId = when (cardProviderName) {
                "VISA" -> R.drawable.ic_logo_visa
                "MASTERCARD" -> R.drawable.ic_logo_mastercard
                "GPN" -> R.drawable.ic_logo_gpn
                else -> R.color.transparent
            }
            val logoVendorCard = ContextCompat.getDrawable(iconProviders, resourceId)

            binding.vendorImageView.setImageDrawable(logoVendorCard)
        }

        // Set icon contactless card
        binding.paywaveImageView.visibility =
            if (data.feature.isPaywaveSupport) View.VISIBLE else View.GONE

        // Set blocked card
        setBlockedCard(data.status)

        // Each setupData call replaces the root click handler, so a click reports the BankCard
        // from the most recent call.
        binding.root.setOnClickListener {
            onCardClickListener?.invoke(data)
        }
    }

    private fun setBlockedCard(cardStatus: CardStatus) {
        // The overlay and the status icon both follow isBlocked, so they are shown or hidden
        // together.
        binding.blockedCardImageView.visibility = if (cardStatus.isBlocked) View.VISIBLE else View.GONE

        binding.statusImageView.apply {
            visibility = if (cardStatus.isBlocked) View.VISIBLE else View.GONE
            // EXPIRED gets the reload icon and every other status gets the lock icon. The drawable
            // is set even when the icon is hidden.
            val blockedCard = ContextCompat.getDrawable(
                context, if (cardStatus == CardStatus.EXPIRED) {
                    R.drawable.ic_reload_white
                } else {
                    R.drawable.ic_lock_white
                }
            )
            setImageDrawable(blockedCard)
        }
    }

    private fun setTintOcbcLogo(isShariaCard: Boolean) {
        if (isShariaCard) {
            ImageViewCompat.setImageTintList(binding.issuerLogoImageView, null)
        }
    }

    companion object {

        const val DEFAULT_TYPE = 0

        /**
         * Gives the issuer logo space_x1 margins on all four sides and a size of 25dp by 7dp. It
         * can reach the private binding because the companion belongs to the class.
         */
        @JvmStatic
        fun setMarginAndLayoutBankLogo(view: OneBankCardView) {
            view.binding.issuerLogoImageView.apply {
                val params = layoutParams as ConstraintLayout.LayoutParams
                val startMargin = dimenToPx(R.dimen.space_x1)
                val topMargin = dimenToPx(R.dimen.space_x1)
                val endMargin = dimenToPx(R.dimen.space_x1)
                val bottomMargin = dimenToPx(R.dimen.space_x1)
                params.setMargins(startMargin, topMargin, endMargin, bottomMargin)
                layoutParams = params

                // Width and height are written into the params object that was already assigned,
                // so they take effect on the next layout pass.
                layoutParams.width = dimenToPx(R.dimen.size_25dp)
                layoutParams.height = dimenToPx(R.dimen.size_7dp)
            }
        }

        @JvmStatic
        fun setMarginAndLayoutVendor(view: OneBankCardView) {
            view.binding.vendorImageView.apply {
                val params = layoutParams as ConstraintLayout.LayoutParams
                val startMargin = dimenToPx(R.dimen.space_x1)
                val topMargin = dimenToPx(R.dimen.space_half)
                val endMargin = dimenToPx(R.dimen.space_x1)
                val bottomMargin = dimenToPx(R.dimen.space_half)
                params.setMargins(startMargin, topMargin, endMargin, bottomMargin)
                layoutParams = params

                layoutParams.width = dimenToPx(R.dimen.size_19dp)
                layoutParams.height = dimenToPx(R.dimen.space_x1_half)
            }
        }

    }

}

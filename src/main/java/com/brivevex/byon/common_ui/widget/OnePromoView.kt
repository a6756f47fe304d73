/*
 * Builds a promo card from the one_promo_view layout that switches between two states. With no
 * promo code it shows the title, the description and a chevron. With a code it shows the code, an
 * optional promo title and a close icon, plus a green background when highlighted. Construction
 * inflates the layout, binds its children, reads title, code, description and highlight from XML
 * attributes, then calls setup, which stores the style icon, draws once through refresh and wires
 * the clicks. Later changes go through render or setPromo, which update the stored fields before
 * calling refresh; refresh itself only redraws from those fields.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import bindingutil.ChildViewFinder
import com.brivevex.onemobileapp.R
import databinding.PromoViewBinding
import utils.ViewUtils
import uikit.ViewStyle
import decimals.DecimalDefaults
import androidx.core.content.ContextCompat
import resource.setTextStyle

class OnePromoView
constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    // Shown under the code, in the description view, only while a code is applied; only setPromo
    // writes it.
    private var promoTitle: String? = null
    private var highlighted = true
    private lateinit var binding: PromoViewBinding
    private var title: String? = null
    // Null or empty selects the unapplied state in refresh; it is filled from attribute index 3,
    // from setPromo or from appliedCode.
    private var promoCode: String? = null
    private var description: String? = null
    private var iconResId: Int? = null
    private var onPromoClickListener: (() -> Unit)? = null
    private var onRemovePromoListener: (() -> Unit)? = null

    init {
        // Inflated without attaching so the returned view is the layout root itself, which is then
        // added as a child of this view.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.one_promo_view, this, false)
        addView(view)

        // Looks up a child of the inflated layout and fails if the layout lacks it
        fun requireChild(id: Int): View =
            ChildViewFinder.find(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Each cast throws ClassCastException if the layout gives that ID a different view type.
        val actionImageView = requireChild(R.id.action_image_view) as ImageView
        val containerCardView = requireChild(R.id.container_card_view) as CardView
        val descriptionPromoTextView = requireChild(R.id.description_promo_text_view) as TextView
        val iconImageView = requireChild(R.id.icon_image_view) as ImageView
        val loadingView = requireChild(R.id.loading_view) as ProgressBar
        val promoConstraintLayout = requireChild(R.id.promo_constraint_layout) as ConstraintLayout
        val promoTextView = requireChild(R.id.promo_text_view) as TextView

        // The layout root must be a ConstraintLayout for this cast to succeed.
        binding = PromoViewBinding(
            view as ConstraintLayout,
            actionImageView,
            containerCardView,
            descriptionPromoTextView,
            iconImageView,
            loadingView,
            promoConstraintLayout,
            promoTextView
        )

        // The indices must follow the order of R.styleable.onePromoView, not the order of the
        // fields.
        attrs.let {
            context.obtainStyledAttributes(it, R.styleable.onePromoView).apply {
                try {
                    title = getString(2)
                    promoCode = getString(3)
                    description = getString(0)
                    highlighted = getBoolean(1, true)
                } finally {
                    recycle()
                }
            }
        }

        // Runs after the attributes are read, so the first draw already shows the XML title, code
        // and description.
        setup(style = ViewStyle.PROMO)
    }

    /** The highlight the view's attributes give (declared after init, which reads them). */
    val defaultState: Boolean = highlighted

    /** The applied promo code; set to null and [render] to show the promo's title again. */
    var appliedCode: String?
        get() = promoCode
        set(value) {
            promoCode = value
        }

    fun render(highlighted: Boolean) {
        // Stored so a later setup call, which refreshes with the stored value, keeps this
        // highlight; calling refresh alone does not store it.
        this.highlighted = highlighted
        refresh(highlighted = highlighted)
    }

    // Uses the companion's default highlighted = true, so this always switches the highlight on
    // and stores it.
    fun setPromo(promoCode: String, promoTitle: String) = Companion.setPromo(this, promoCode, promoTitle)

    fun refresh(highlighted: Boolean) {
        // isNullOrEmpty treats an empty code like null, so setting appliedCode to an empty string
        // also brings back the title state.
        if (promoCode.isNullOrEmpty()) {
            binding.iconImageView.setImageResource(DecimalDefaults.orZero(iconResId))
            binding.actionImageView.setImageResource(R.drawable.ic_chevron_right_black)
            binding.promoConstraintLayout.background =
                ContextCompat.getDrawable(context, R.drawable.bg_card_selector)

            with(binding.promoTextView) {
                setTextAppearance(R.style.MiniText_Bold_Black)
                text = title
            }

            with(binding.descriptionPromoTextView) {
                text = description
                setTextAppearance(R.style.MicroText_Regular_MediumGray)
                ViewUtils.visibleOrGone(this)
            }
        } else {
            // Example: setPromo(view, "SAVE10") passes an empty title, so the description is
            // hidden and only SAVE10 shows, with the close icon and, since it is highlighted, the
            // green background.
            binding.descriptionPromoTextView.visibility =
                if (promoTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.actionImageView.setImageResource(R.drawable.ic_close_circle_white_inside)
            binding.promoTextView.text = promoCode

            // With a title, the styles swap: the code becomes small gray text and the title below
            // it becomes bold.
            if (promoTitle.isNullOrEmpty().not()) {
                binding.promoTextView.setTextStyle(R.style.MicroText_Regular_MediumGray)
                binding.descriptionPromoTextView.apply {
                    text = promoTitle
                    this.setTextStyle(R.style.MiniText_Bold_Black)
                }
            }

            if (highlighted) {
                binding.promoConstraintLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_selector_selected_green)
            }
        }
        invalidate()
    }

    fun setOnPromoClickListener(listener: () -> Unit) {
        onPromoClickListener = listener
    }

    fun setOnRemovePromoListener(listener: () -> Unit) {
        onRemovePromoListener = listener
    }

    fun setup(style: ViewStyle) {
        // Kept so refresh can restore this icon when the view returns to the unapplied state.
        iconResId = style.iconResource
        with(binding.iconImageView) {
            setImageResource(DecimalDefaults.orZero(iconResId))
        }
        refresh(highlighted = highlighted)

        with(binding) {
            // Both handlers read the listener fields at click time, so listeners set after setup
            // still take effect.
            actionImageView.setOnClickListener {
                onRemovePromoListener?.invoke()
            }

            rootView.setOnClickListener {
                onPromoClickListener?.invoke()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        // Shows an applied promo code, with an optional title, on the given view
        @JvmStatic
        fun setPromo(
            container: OnePromoView,
            promoCode: String,
            promoTitle: String = "",
            highlighted: Boolean = true
        ) {
            container.apply {
                // The companion may write these private fields directly; nothing redraws until the
                // refresh call that follows.
                this.promoCode = promoCode
                this.promoTitle = promoTitle
                this.highlighted = highlighted
                refresh(highlighted = highlighted)
            }
        }
    }
}

/*
 * A card-shaped button that inflates its own layout, binds seven child views by hand into a
 * CardButtonBinding, and applies an optional icon, image, title and hint from XML attributes.
 * After construction, callers drive it through setters. The text setters hide their TextView when
 * given an empty string, setLoading swaps the icon for a progress bar and blocks clicks, and
 * setStyle applies one of the ButtonStyle presets. Every setter reads binding, so none of them may
 * run before the constructor has assigned it.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import resource.ImageLoader
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import databinding.CardButtonBinding
import resource.setTextStyle

class CardButton : CardView {

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        // View.inflate with this as the root attaches the layout's views directly to the card,
        // which is why the lookups below search this and why binding.root is the card itself.
        View.inflate(context, R.layout.view_card_button, this)

        // Binds the inflated children, failing on the first one that is missing.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        val buttonIcon = ViewBindings.findChildViewById<ImageView>(this, R.id.button_icon)
            ?: throw missingView(R.id.button_icon)
        val cardContainer = ViewBindings.findChildViewById<CardView>(this, R.id.card_container)
            ?: throw missingView(R.id.card_container)
        val hintTextView = ViewBindings.findChildViewById<TextView>(this, R.id.hint_text_view)
            ?: throw missingView(R.id.hint_text_view)
        val imageView = ViewBindings.findChildViewById<ImageView>(this, R.id.image_view)
            ?: throw missingView(R.id.image_view)
        val loadingView = ViewBindings.findChildViewById<ProgressBar>(this, R.id.loading_view)
            ?: throw missingView(R.id.loading_view)
        val titleTextView = ViewBindings.findChildViewById<TextView>(this, R.id.title_text_view)
            ?: throw missingView(R.id.title_text_view)
        val valueTextView = ViewBindings.findChildViewById<TextView>(this, R.id.value_text_view)
            ?: throw missingView(R.id.value_text_view)
        binding = CardButtonBinding(
            this,
            buttonIcon,
            cardContainer,
            hintTextView,
            imageView,
            loadingView,
            titleTextView,
            valueTextView
        )

        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.CardButton)
            // The TypedArray must be recycled even if reading an attribute throws, hence the
            // finally block.
            try {
                // Styleable indices: 0 hint, 1 icon, 2 image, 3 title.
                val hint = ta.getString(0)
                val title = ta.getString(3)
                // getResourceId returns the -1 default when the attribute is absent, so the
                // drawable set in the layout stays unless an icon attribute was given.
                val resIdIcon = ta.getResourceId(1, -1)
                if(resIdIcon != -1) {
                    binding.buttonIcon.setImageDrawable(AppCompatResources.getDrawable(context, resIdIcon))
                }

                val resIdImage = ta.getResourceId(2, -1)
                if(resIdImage != -1) {
                    binding.imageView.setImageDrawable(AppCompatResources.getDrawable(context, resIdImage))
                }
                // A missing title or hint becomes an empty string, which hides that TextView
                // through the setters below.
                setTitle(title.orEmpty())
                setHint(hint.orEmpty())
            }finally {
                ta.recycle()
            }
        }
    }

    /**
     * Assigned once in the constructor. It is lateinit because it is built from views found only
     * after inflation.
     */
    lateinit var binding : CardButtonBinding

    /**
     * Shows exactly one of the progress bar and the icon, and turns off clicks while loading.
     * View.setOnClickListener makes a view clickable again, so calling setOnclickListener after
     * setLoading(true) re-enables taps during loading; the order of these two calls matters.
     */
    fun setLoading(visible: Boolean) {
        binding.loadingView.visibility = if(visible) View.VISIBLE else View.GONE
        binding.buttonIcon.visibility = if(!visible) View.VISIBLE else View.GONE
        this.isClickable = !visible
    }

    fun setHint(hint: String = "") {
        // An empty hint collapses the view with GONE so it takes no space. For example, setHint()
        // hides it and setHint("Tap") shows it.
        binding.hintTextView.visibility = when {
            hint.isNotEmpty() -> View.VISIBLE
            else -> View.GONE
        }
        binding.hintTextView.text = hint
    }

    fun setIcon(icon: Int) {
        binding.buttonIcon.setImageDrawable(ContextCompat.getDrawable(context, icon))
    }

    /**
     * 0 means no image and hides the view and clears its drawable. Any other id is loaded as the drawable.
     */
    fun setImage(icon: Int = 0) {
        binding.imageView.visibility = when (icon) {
            0 -> View.GONE
            else -> View.VISIBLE
        }
        binding.imageView.setImageDrawable(if (icon == 0) null else ContextCompat.getDrawable(context, icon))
    }

    fun setImageFromUrl(url: String) {
        // Visibility depends only on whether the url is empty, and the load is requested either
        // way.
        binding.imageView.visibility = when {
            url.isNotEmpty() -> View.VISIBLE
            else -> View.GONE
        }
        ImageLoader.load(binding.imageView, context, url)
    }

    fun setOnclickListener(action: () -> Unit) {
        // binding.root is this card, so the whole card responds to taps. Each call replaces the
        // previous listener.
        binding.root.setOnClickListener { action() }
    }

    /**
     * Applies the preset's background color and text appearances. The value text uses
     * valueTextStyle, which no preset overrides, so it is the same for all four.
     */
    fun setStyle(style: ButtonStyle) {
        binding.cardContainer.setCardBackgroundColor(style.getColor(context))
        binding.titleTextView.setTextStyle(style.titleTextStyle())
        binding.hintTextView.setTextStyle(style.hintTextStyle())
        binding.valueTextView.setTextStyle(style.valueTextStyle())
    }

    fun setTitle(title: String = "") {
        binding.titleTextView.visibility = when {
            title.isNotEmpty() -> View.VISIBLE
            else -> View.GONE
        }
        binding.titleTextView.text = title
    }

    fun setValue(title: String = "") {
        // Same hide-on-empty rule as setTitle, applied to the value TextView.
        binding.valueTextView.visibility = when {
            title.isNotEmpty() -> View.VISIBLE
            else -> View.GONE
        }
        binding.valueTextView.text = title
    }

    /**
     * Each preset supplies a card color and title and hint styles as resource ids. All four return
     * the white_primary color and differ only in their text styles.
     */
    enum class ButtonStyle {
        DOWNLOAD_BUTTON {
            override fun getColor(context: Context): Int =
                ContextCompat.getColor(context, R.color.white_primary)

            override fun hintTextStyle(): Int = R.style.MiniText_Regular_Black

            override fun titleTextStyle(): Int = R.style.MiniText_Regular_Black
        },
        POINT_BUTTON {
            override fun getColor(context: Context): Int =
                ContextCompat.getColor(context, R.color.white_primary)

            override fun hintTextStyle(): Int = R.style.MicroText_Regular_MediumGray

            override fun titleTextStyle(): Int = R.style.MiniText_Bold_Black
        },
        COPY_REFERAL_CODE {
            override fun getColor(context: Context): Int =
                ContextCompat.getColor(context, R.color.white_primary)

            override fun hintTextStyle(): Int = R.style.MiniText_Regular_MediumBlack

            override fun titleTextStyle(): Int = R.style.BodyText_Bold_Black
        },
        HOLD_AMOUNT_BUTTON {
            override fun getColor(context: Context): Int =
                ContextCompat.getColor(context, R.color.white_primary)

            override fun hintTextStyle(): Int = R.style.MiniText_Regular_MediumGray

            override fun titleTextStyle(): Int = R.style.BodyText_Bold_Black
        };

        abstract fun getColor(context: Context): Int

        abstract fun hintTextStyle(): Int

        abstract fun titleTextStyle(): Int

        open fun valueTextStyle(): Int = R.style.MiniText_Regular_Black
    }

    companion object {
        const val defaultValue = 0
    }

}

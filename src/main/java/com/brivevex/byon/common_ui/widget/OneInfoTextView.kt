/*
 * A row widget with a left title text and a right value text, an optional dot or icon image, and
 * link handling for both texts. Either constructor inflates the layout through initViews, which
 * binds the views and then applies the XML attributes. Every property and setter after that reads
 * or writes the bound views directly, so none of them may be used before initViews has run. Link
 * taps in the title or value are passed to onSpanClick.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import resource.ImageLoader
import resource.setTextColorHex
import extensions.toLinkSpannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.brivevex.onemobileapp.R
import databinding.OneInfoTextViewBinding
import resource.FontSize
import resource.dimenToPx
import resource.setAmountText
import resource.show
import resource.setTextStyle

class OneInfoTextView : ConstraintLayout {

    // Parameters
    private var showDot: Boolean = false

    /**
     * Assigned in initViews. Touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: OneInfoTextViewBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(attrs)
    }

    constructor(context: Context, showDot: Boolean) : super(context) {
        // This must be assigned before initViews, because initViews reads it only once to decide
        // whether to show the dot.
        this.showDot = showDot
        initViews(null)
    }

    /**
     * Inflating with this as the root attaches the layout's children to this view, so bind(this)
     * can find them. A null attrs skips all attribute handling.
     */
    fun initViews(attrs: AttributeSet?) {
        inflate(context, R.layout.one_info_text_view, this)
        binding = OneInfoTextViewBinding.bind(this)

        if (showDot)
            binding.dotImageView.show()

        // Attributes
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OneInfoTextView)

            try {
                // These indices must match the positions of the title, value and bold attributes
                // in R.styleable.OneInfoTextView. If that order changes, the values shift.
                val titleText = typedArray.getString(0)
                val valueText = typedArray.getString(1)
                val valueBold = typedArray.getBoolean(2, false)

                binding.leftTextView.text = titleText
                binding.rightTextView.text = valueText

                applyValueBoldStyle(valueBold)

            } catch (e: Exception){
                e.printStackTrace()
            } finally {
                // The TypedArray goes back to the shared pool here, so it must not be read after
                // this line.
                typedArray.recycle()
            }
        }
    }

    fun applyValueBoldStyle(valueBold: Boolean) {
        if (valueBold) {
            binding.rightTextView.setTextStyle(R.style.MiniText_Bold)
        } else {
            binding.rightTextView.setTextStyle(R.style.MiniText_Regular)
        }
    }

    fun setAmountSpan(amount: String, spannableSize: FontSize) {
        binding.rightTextView.setAmountText(amount, spannableSize, false)
    }

    // Title
    var title: String
        get() = binding.leftTextView.text.toString()
        set(value) {
            val txt = binding.leftTextView
            val textColor = context.getColor(R.color.red_primary)
            // The lambda looks up onSpanClick only when a link is tapped, so a handler assigned
            // after title is still used.
            val spannable = value.toLinkSpannable(textColor, true) { onSpanClick.invoke(it) }
            // A LinkMovementMethod is needed for the clickable spans to receive taps.
            binding.leftTextView.movementMethod = LinkMovementMethod.getInstance()
            txt.text = spannable
        }

    var titleColor: Int
        get() = binding.leftTextView.currentTextColor
        set(value) {
            binding.leftTextView.setTextColor(value)
        }

    // Value String
    var value: String
        get() = binding.rightTextView.text.toString()
        set(value) {
            val txt = binding.rightTextView
            // The colour is read before the text is replaced, so toLinkSpannable gets whatever
            // valueColor was set beforehand.
            val textColor = binding.rightTextView.currentTextColor
            binding.rightTextView.movementMethod = LinkMovementMethod.getInstance()
            txt.text = value.toLinkSpannable(textColor, false) { onSpanClick.invoke(it) }
            binding.rightTextView.ellipsize= TextUtils.TruncateAt.END
        }

    fun setValueBold(enable : Boolean) {
        applyValueBoldStyle(enable)
    }

    var valueColor: Int
        get() = binding.rightTextView.currentTextColor
        set(value) {
            binding.rightTextView.setTextColor(value)
        }

    /**
     * The default "" is never passed to setTextColorHex, because the setter runs only on
     * assignment.
     */
    var valueHexColor: String = ""
        set(value) {
            field = value
            binding.rightTextView.setTextColorHex(valueHexColor)
        }

    fun setDotResource(res: Int) {
        // This copies the current layout params and changes only the size: width becomes space_x3
        // and height becomes wrap content.
        val widthHeight = ConstraintLayout.LayoutParams(binding.dotImageView.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = dimenToPx(R.dimen.space_x3)
            height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        }

        val set = ConstraintSet()
        // Cloning first keeps the existing constraints, and only the title's bottom-to-parent link
        // is added.
        set.clone(binding.contentConstraint)
        set.connect(binding.leftTextView.id, ConstraintSet.BOTTOM, binding.contentConstraint.id, ConstraintSet.BOTTOM)
        set.applyTo(binding.contentConstraint)

        binding.dotImageView.layoutParams = widthHeight
        binding.dotImageView.setImageResource(res)
    }

    fun setIconFromUrl(url: String) {
        // Unlike setDotResource, this makes the image a square of space_x3 on both sides.
        val widthHeight = ConstraintLayout.LayoutParams(binding.dotImageView.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = dimenToPx(R.dimen.space_x3)
            height = dimenToPx(R.dimen.space_x3)
        }
        binding.dotImageView.layoutParams = widthHeight

        ImageLoader.load(binding.dotImageView, context, url, R.drawable.ic_broken_img_with_bg)
    }

    fun setLeftTextViewStyle(newStyle: Int) {
        binding.leftTextView.setTextStyle(newStyle)
    }

    var onSpanClick: (String) -> Unit = {}

    // String value
    fun setMaxLineValueText(maxLines: Int) {
        // Zero or negative values are ignored, and the current line limit is kept.
        if (maxLines > 0)
        binding.rightTextView.setMaxLines(maxLines)
    }
}

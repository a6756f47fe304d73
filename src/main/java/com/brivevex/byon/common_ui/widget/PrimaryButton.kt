/*
 * A button widget built from an inner button view, a label, a progress indicator and an optional
 * left icon. init inflates the layout and reads the styled attributes, then applies the type
 * through setButtonType. setButtonType stores textColor, and setState reads it back in its ENABLED
 * branch. Because of this, the text colour of an enabled button depends on the last type that was
 * set. Clicks reach callers only through a throttled listener on the inner view. The state and
 * text properties wrap setState, setText and getText for property-style access.
 */
package com.brivevex.byon.common_ui.widget

import buttons.ButtonState
import resource.setBackgroundColorRes
import resource.setTextStyle
import buttons.ButtonType

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.brivevex.onemobileapp.R

import dk.ThrottledClickListener




import databinding.PrimaryButtonBinding

import resource.dimenToPx
import resource.hide
import resource.setTextColorRes
import resource.show
import androidx.core.content.ContextCompat

class PrimaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    /**
     * This is first read in init, after inflate has added the children that bind() looks for.
     */
    private val binding by lazy { PrimaryButtonBinding.bind(this) }

    /**
     * Remembered so that ENABLED can restore the type's colour after DISABLED has forced the label
     * to white.
     */
    @ColorRes
    private var textColor = R.color.black_primary

    init {
        inflate(getContext(), R.layout.primary_button_widget, this)

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.PrimaryButton)

        try {
            // Attribute indexes of R.styleable.PrimaryButton: 0 enabled (default true), 1 text,
            // 2 all caps (default false), 3 type (default DEFAULT_TYPE).
            binding.btnText.text = typedArray.getString(1)
            binding.btnText.isAllCaps =
                typedArray.getBoolean(2, false)
//          Set button state
            binding.buttonView.isEnabled =
                typedArray.getBoolean(0, true)
            val typeValue =
                typedArray.getInt(3, DEFAULT_TYPE)
            // first throws NoSuchElementException when the attribute value matches no
            // ButtonType.type.
            val type =
                ButtonType.values().first { it.type == typeValue }
            setButtonType(type)

        } finally {
            // Runs in finally, so the TypedArray is returned even if the type lookup above throws.
            typedArray.recycle()
        }
    }

    fun setLeftIcon(
        @DrawableRes leftIcon: Int,
        @ColorRes
        tintColor: Int,
        @DrawableRes
        background: Int
    ) {
        with(binding) {
            leftIconConstraintLayout.show()
            leftIconImageView
                .setImageDrawable(context?.let { ContextCompat.getDrawable(it, leftIcon) })
            leftIconImageView
                .setBackgroundResource(background)

            leftIconConstraintLayout.setBackgroundColorRes(tintColor)
            leftIconConstraintLayout.setBackgroundResource(background)

            // A left padding of space_x1 leaves room between the label and the icon that is now
            // shown.
            btnText.setPadding(dimenToPx(R.dimen.space_x1), 0, 0, 0)
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0

        @JvmStatic
        fun showAlertIcon(button: PrimaryButton) {
            // The same transparent colour id is passed as both tint and background, so the alert
            // icon appears with no visible fill.
            button.setLeftIcon(
                R.drawable.ic_time_alert,
                R.color.transparent, R.color.transparent
            )
        }
    }

    /**
     * false always maps to ENABLED, so ending a load re-enables a button that was DISABLED before
     * the load started.
     */
    fun setLoading(isLoading: Boolean) {
        val buttonState = if (isLoading) ButtonState.LOADING else null
        setState(buttonState ?: ButtonState.ENABLED)
    }

    fun setText(value: String) {
        binding.btnText.text = value
    }

    /**
     * The listener is attached to the inner buttonView, not to this layout. Each call wraps it in
     * a new ThrottledClickListener with a 3000 ms interval.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        val throttledTimestamp1s = ThrottledClickListener(
            3000L,
            onClickListener
        )

        // View.setOnClickListener makes buttonView clickable again. Calling this while the button
        // is LOADING or DISABLED therefore undoes the isClickable = false that those states set.
        binding.buttonView.setOnClickListener { throttledTimestamp1s.onClick(it) }
    }

    fun getText(): String = binding.btnText.text.toString()

    fun setTextStyle(@StyleRes styleRes: Int) {
        binding.btnText.setTextStyle(styleRes)
    }

    /**
     * progressTint starts as red and is kept only by SECONDARY. The else branch leaves textColor
     * as it was.
     */
    fun setButtonType(buttonType: ButtonType) {
        var background = 0
        var progressTint = R.color.red_primary
        when (buttonType) {
            ButtonType.PRIMARY -> {
                textColor = R.color.white_primary
                background = R.drawable.button_primary_bg
                progressTint = R.color.white_primary
            }

            ButtonType.SECONDARY -> {
                textColor = R.color.black_primary
                background = R.drawable.button_transparent_bg_red
            }

            ButtonType.TRANSPARENT -> {
                textColor = R.color.white_primary
                background = R.drawable.button_transparent_bg
                progressTint = R.color.white_primary
            }

            ButtonType.WHITE -> {
                textColor = R.color.red_primary
                // drawable resource id
                background = 2131231080
                progressTint = R.color.black_primary
            }

            ButtonType.MINI_TRANSPARENT -> {
                textColor = R.color.white_primary
                background = R.drawable.bg_transparent_white_stroke_thin
                progressTint = R.color.white_primary

                // The text style and the height set here are not reset by the other branches, so
                // they persist if the type is changed later.
                binding.btnText.setTextStyle(R.style.MicroText_Bold_White)
                val buttonHeight = dimenToPx(R.dimen.space_x4)
                // This replaces buttonView's existing layout params completely, with full width
                // and a height of space_x4.
                val layoutParams =
                    ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, buttonHeight)
                binding.buttonView.layoutParams = layoutParams
            }

            ButtonType.WHITE_OUTLINE_BLACK -> {
                textColor = R.color.black_primary
                background = R.drawable.bg_button_white_black_outline
                progressTint = R.color.black_primary
            }

            else -> {
                background = 0
                progressTint = 0
            }
        }

        binding.buttonView.background =
            ContextCompat.getDrawable(context, background)

        binding.btnText.setTextColorRes(textColor)
        // The progress tint is applied even while the spinner is hidden, so it is already correct
        // when LOADING shows it.
        binding.btnProgress.indeterminateTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, progressTint))
    }

    /** The button's state (assigning it shows it). */
    var state: ButtonState = ButtonState.ENABLED
        /**
         * JvmName avoids a JVM signature clash with the setState(ButtonState) function. The same
         * applies to readText and assignText, which avoid clashing with getText() and
         * setText(String).
         */
        @JvmName("assignState") set(value) {
            field = value
            setState(value)
        }

    /** The button's label. */
    var text: String
        @JvmName("readText") get() = getText()
        @JvmName("assignText") set(value) = setText(value)

    /**
     * This does not update the state property. Direct calls, including those from setLoading,
     * leave state holding its previous value.
     */
    fun setState(state: ButtonState) {
        when (state) {
            // The label turns white whatever the type, and the type's colour comes back only
            // through ENABLED.
            ButtonState.DISABLED -> {
                binding.btnText.show()
                binding.btnText.setTextColorRes(R.color.white_primary)
                binding.btnProgress.hide()
                binding.buttonView.apply {
                    isEnabled = false
                    isClickable = false
                }
            }

            // The view stays enabled, so it keeps its enabled background, but it is not clickable,
            // so taps are ignored while the spinner shows.
            ButtonState.LOADING -> {
                binding.btnText.hide()
                binding.btnProgress.show()
                binding.buttonView.apply {
                    isEnabled = true
                    isClickable = false
                }
            }

            ButtonState.ENABLED -> {
                binding.btnText.show()
                binding.btnText.setTextColorRes(textColor)
                binding.btnProgress.hide()
                binding.buttonView.apply {
                    isEnabled = true
                    isClickable = true
                }
            }
        }
    }
}

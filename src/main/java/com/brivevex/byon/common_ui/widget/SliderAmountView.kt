package com.brivevex.byon.common_ui.widget

import android.app.Activity
import androidx.core.widget.doAfterTextChanged
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.slider.Slider
import com.brivevex.byon.common_ui.view.edittext.AmountInputEditText
import com.brivevex.byon.common_ui.widget.keyboard.KeyboardView
import com.brivevex.onemobileapp.R
import textfield.AdditionalFocusListener
import listener.SliderChangeListener
import java.math.BigDecimal
import java.math.RoundingMode
import databinding.SliderAmountBinding
import resource.AmountFormatter
import resource.AmountSanitizer
import resource.setTextStyle
import resource.setTextColorRes
import resource.show
import com.brivevex.byon.common_ui.widget.keyboard.AmountKeyboard
import decimals.DecimalDefaults

/**
 * [SliderAmountView] manages the amount screen with slider.
 */
class SliderAmountView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * All amounts are in currency units. applyParams adjusts them and then divides them by
     * stepSize.
     */
    data class SliderAmountParams(
        val currency: String = "IDR",
        val stepSize: BigDecimal = DecimalDefaults.defaultValue(),
        val maximumAmount: BigDecimal = DecimalDefaults.defaultValue(),
        val minimumAmount: BigDecimal = DecimalDefaults.defaultValue(),
        val currentAmount: BigDecimal = DecimalDefaults.defaultValue()
    )

    /**
     * Each style gives the text appearance applied to the amount field.
     */
    enum class Style {
        NORMAL {
            override val textStyle: Int = R.style.SubHeadlineText_Bold_Black
        },
        BIG {
            override val textStyle: Int = R.style.HeadlineText_Bold_Black
        };

        abstract val textStyle: Int
    }

    companion object {
        /**
         * The amount getter returns this value when the typed amount fails a check.
         */
        val INVALID_AMOUNT: BigDecimal = BigDecimal(-1)

        fun attachKeyboard(view: SliderAmountView, keyboard: AmountKeyboard, keyboardView: KeyboardView, activity: Activity) {
            view.binding.apply {
                amountEditText.attachKeyboard(keyboard, keyboardView, activity, AdditionalFocusListener)
            }
        }

        private fun updateSlider(view: SliderAmountView, amount: Float) {
            view.setSliderAmount(amount)
        }

        private fun setSliderToMin(view: SliderAmountView) = with(view) {
            setSliderAmount(binding.amountSlider.valueFrom)
        }

        private fun setSliderToMax(view: SliderAmountView) = with(view) {
            setSliderAmount(binding.amountSlider.valueTo)
        }
    }

    private val binding = bindViews(context, attrs)

    var onAmountChanged: ((BigDecimal) -> Unit)? = null

    private var bottomInfo = ""

    private var stepSize: BigDecimal = DecimalDefaults.defaultValue()
    private var minimumAmount: BigDecimal = DecimalDefaults.defaultValue()
    private var maximumAmount: BigDecimal = DecimalDefaults.defaultValue()

    // Not multiple with stepSize
    private var exactAmount: BigDecimal = DecimalDefaults.defaultValue()

    /**
     * Slider params are divided by stepSize, so the slider uses step size 1.
     * The amount from the amountEditText is multiplied again by stepSize.
     */
    private var params = SliderAmountParams()

    /**
     * Validate the step size when showing the error message
     */
    var validateStepSize = true

    /**
     * If [canInputDecimalNumber] is true, the current amount is kept as given
     * instead of being reset when it is not a multiple of the step size.
     */
    var canInputDecimalNumber = false

    /**
     * bindViews is to bind objects to Kotlin code
     * bindViews get as view binder from view_slider_amount.xml
     *
     * @param context is the context of current view
     * @param attrs is attributeSet from the view xml generator
     * @return SliderAmountBinding is the view binding
     */
    private fun bindViews(context: Context, attrs: AttributeSet): SliderAmountBinding {
        inflate(context, R.layout.view_slider_amount, this)
        val binding = SliderAmountBinding.bind(this)
        val ctx = binding.root.context
        attrs.let {
            val array = ctx.obtainStyledAttributes(it, R.styleable.SliderAmountView)
            try {
                // Index 0 is the first attribute of the SliderAmountView styleable. A failure is
                // only logged, and the array is recycled in every case.
                binding.tvTitle.text = array.getString(0).orEmpty()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                array.recycle()
            }
        }
        return binding
    }

    fun setBottomInfo(info: String) = with(binding.bottomInfoTextView) {
        // The info is stored so that the text watcher can restore it after an error message.
        bottomInfo = info
        show()
        this.text = info
        setTextColorRes(R.color.black_primary_opacity)
    }

    fun applyParams(param: SliderAmountParams, style: Style = Style.NORMAL): Unit = with(param) {
        var currentParams = this

        // Make sure maximum amount is greater than stepSize.
        if (currentParams.maximumAmount <= currentParams.stepSize) {
            // Inside with(param), stepSize is the given step, so a maximum at or below one step
            // becomes two steps, e.g. step 50000 and maximum 30000 give maximum 100000.
            currentParams = currentParams.copy(maximumAmount = stepSize.add(stepSize))
        }

        // When maximum is less than minimum
        // Set the minimum amount to zero
        if (currentParams.maximumAmount < minimumAmount) {
            currentParams = currentParams.copy(minimumAmount = DecimalDefaults.defaultValue())
        }

        binding.apply {
            // When current maximum - minimum making the amount couldn't be given
            if (currentParams.maximumAmount == currentParams.minimumAmount) {
                // The right-hand values are read before the copy, so stepSize takes the old
                // minimum. For minimum = maximum = 100000 this gives step 100000, minimum 0 and
                // current 100000, a slider range of 0..1 that cannot be moved.
                currentParams = currentParams.copy(
                    currentAmount = currentParams.maximumAmount,
                    minimumAmount = BigDecimal.ZERO,
                    stepSize = currentParams.minimumAmount
                )
                amountSlider.isEnabled = false
            }

            // When current amount is less than minimum amount
            // Set the current amount to minimum amount
            if (currentParams.currentAmount < currentParams.minimumAmount) {
                currentParams = currentParams.copy(currentAmount = currentParams.minimumAmount)
            }

            // When current amount is greater than max amount
            // Set the current to max
            if (currentParams.currentAmount > currentParams.maximumAmount) {
                // This equals currentAmount - (currentAmount - maximumAmount), which is simply
                // maximumAmount.
                currentParams = currentParams.copy(
                    currentAmount = currentParams.currentAmount.minus(
                        currentParams.currentAmount.minus(currentParams.maximumAmount)
                    )
                )
            }

            /**
             * Make sure, current amount is divisible by the step size.
             * if NOT, just set to 0.
             */
            if (canInputDecimalNumber.not()) {
                if (currentParams.currentAmount.remainder(currentParams.stepSize).setScale(0, RoundingMode.UP) != DecimalDefaults.defaultValue()) {
                    currentParams = currentParams.copy(currentAmount = DecimalDefaults.defaultValue())
                }
            }

            /**
             * Make sure, max amount is divisible by the step size.
             * If NOT, just round down to the multiple
             */
            if (currentParams.maximumAmount.remainder(currentParams.stepSize).setScale(0, RoundingMode.UP) != DecimalDefaults.defaultValue()) {
                // The quotient is cut to a whole number, so step 50000 and maximum 120000.50 give
                // 2 * 50000 = 100000.
                currentParams = currentParams.copy(
                    maximumAmount = currentParams.stepSize.multiply(
                        currentParams.maximumAmount.divide(
                            currentParams.stepSize,
                            0,
                            RoundingMode.DOWN
                        )
                    )
                )
            }

            /**
             * Make sure, if min amount is NOT divisible by the step size.
             * If NOT, just set to 0.
             */
            if (currentParams.minimumAmount.remainder(currentParams.stepSize).setScale(0) != DecimalDefaults.defaultValue()) {
                // For example, step 50000 and minimum 30000 give minimum 0.
                currentParams = currentParams.copy(minimumAmount = DecimalDefaults.defaultValue())
            }

            /* Store the default amount */
            this@SliderAmountView.stepSize = currentParams.stepSize
            this@SliderAmountView.minimumAmount = currentParams.minimumAmount
            this@SliderAmountView.maximumAmount = currentParams.maximumAmount
            if (canInputDecimalNumber) {
                exactAmount = currentParams.currentAmount
            }

            /* Set the default amount with default step size = 1 */
            currentParams = currentParams.copy(
                stepSize = BigDecimal.ONE,
                minimumAmount = currentParams.minimumAmount.divide(currentParams.stepSize, RoundingMode.DOWN),
                currentAmount = currentParams.currentAmount.divide(currentParams.stepSize, RoundingMode.DOWN),
                maximumAmount = currentParams.maximumAmount.divide(currentParams.stepSize, RoundingMode.DOWN)
            )

            /* Set the params */
            this@SliderAmountView.params = currentParams

            /* Apply params to views */
            this@SliderAmountView.binding.apply {
                // The currency comes from the given params, because none of the adjustments above
                // change it.
                currencyNameTextView.text = param.currency
                setup(amountEditText)
                setup(amountSlider)

                amountEditText.setTextStyle(style.textStyle)
            }
        }
    }

    /**
     * This turns the scaled slider value back into currency units, e.g. 2 * 50000 = 100000.
     */
    private val initiateAmount: BigDecimal
        get() {
            return if (canInputDecimalNumber) exactAmount
            else params.currentAmount.multiply(stepSize)
        }

    /**
     * [amount] is the amount typed in the amount field.
     * Shows an error and gives [INVALID_AMOUNT] when it is out of range
     * or not a multiple of the step size.
     */
    val amount: BigDecimal
        get() = with(binding) {
            val fieldAmount = AmountFormatter.parse(amountEditText.text.toString())
            val maxAmount = AmountFormatter.formatCurrency(params.currency, maximumAmount.toDouble(), true)
            val minAmount = AmountFormatter.formatCurrency(params.currency, minimumAmount.toDouble(), true)
            val stepAmount = AmountFormatter.formatCurrency(params.currency, stepSize.toDouble(), true)
            when {
                // The maximum is checked before the minimum, so only one error message is shown at
                // a time.
                fieldAmount > maximumAmount -> {
                    val error = context.getString(R.string.error_maximum, maxAmount)
                    showError(error)
                    INVALID_AMOUNT
                }
                fieldAmount < minimumAmount -> {
                    val error = context.getString(R.string.error_minimum, minAmount)
                    showError(error)
                    INVALID_AMOUNT
                }
                else -> {
                    if (validateStepSize) {

                        // A zero stepSize or a fractional remainder makes these calls throw, and
                        // either case is treated as not a multiple.
                        val isRemainderExist = try {
                            val remainder = fieldAmount.remainder(stepSize)
                            remainder.setScale(0) != DecimalDefaults.defaultValue()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            true
                        }

                        if (isRemainderExist) {
                            val error = context.getString(R.string.error_multiple_of, stepAmount)
                            showError(error)
                            INVALID_AMOUNT
                        } else {
                            fieldAmount
                        }
                    } else {
                        fieldAmount
                    }
                }
            }
        }

    private fun setup(editText: AmountInputEditText) {
        editText.setText(
            AmountFormatter.formatAmount(initiateAmount.toDouble())
        )

        /* Handle changes to update the slider */
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit // No-op
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit // No-op
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Avoid error message whenever change amount in editText
                setBottomInfo(bottomInfo)

                // Text that cannot be parsed counts as zero, which pins the slider to its start.
                val fieldAmount = try {
                    BigDecimal(AmountSanitizer.sanitize(text.toString()))
                } catch (e: Exception) {
                    DecimalDefaults.defaultValue()
                }

                // The typed amount is converted to slider units, e.g. 125000 / 50000 rounds down
                // to 2.
                val amount = fieldAmount.divide(stepSize, RoundingMode.DOWN).toFloat()

                // The amount getter may show an error and pass INVALID_AMOUNT (-1) to the
                // callback.
                onAmountChanged?.invoke(this@SliderAmountView.amount)

                // Handle update with slider listener
                with(binding.amountSlider) {
                    // setSliderAmount ignores out-of-range values, so typed amounts outside the
                    // range are pinned to an end here instead.
                    when {
                        amount < valueFrom -> setSliderToMin(this@SliderAmountView)
                        amount > valueTo -> setSliderToMax(this@SliderAmountView)
                        else -> updateSlider(this@SliderAmountView, amount)
                    }
                }
            }
        })

        editText.doAfterTextChanged {
            // The cursor is kept at the end of the text after each change.
            editText.setSelection(DecimalDefaults.orZero(editText.text?.length))
        }
    }

    /**
     * Out-of-range values are dropped and the slider keeps its previous value.
     */
    private fun setSliderAmount(amount: Float): Unit = with(binding.amountSlider) {
        if (amount < valueFrom) return
        if (amount > valueTo) return
        this.value = amount
    }

    /** The slider moved by the user (in steps): the field shows that many steps in currency units. */
    internal fun onSliderValueChanged(value: Float) {
        val amount = BigDecimal(value.toDouble()).setScale(0, RoundingMode.DOWN).multiply(stepSize)
        binding.amountEditText.setText(AmountFormatter.formatAmount(amount.toDouble()))
    }

    private fun setup(slider: Slider) {
        val sliderChangeListener = SliderChangeListener(this)
        slider.apply {

            // These params were already divided by the step in applyParams, so the slider step is
            // 1 and its bounds are whole step counts.
            stepSize = params.stepSize.setScale(0, RoundingMode.DOWN).toFloat()
            value = params.currentAmount.setScale(0, RoundingMode.DOWN).toFloat()

            valueFrom = params.minimumAmount.setScale(0, RoundingMode.DOWN).toFloat()
            valueTo = params.maximumAmount.setScale(0, RoundingMode.DOWN).toFloat()

            addOnChangeListener(sliderChangeListener)
        }
    }

    private fun showError(errorMessage: String) = with(binding.bottomInfoTextView) {
        show()
        text = errorMessage
        setTextColorRes(R.color.red_primary)
    }

    fun setTitle(title: String) = with(binding.tvTitle) {
        text = title
    }
}

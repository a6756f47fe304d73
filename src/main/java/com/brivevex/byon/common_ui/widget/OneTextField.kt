/*
 * A compound text field: a ConstraintLayout inflates one layout and configures its inner
 * AppCompatEditText through the fieldType setter, which picks the end icon, input type, text
 * watcher and filter changes. initAttributes inflates the children, reads the styled attributes
 * (these may set fieldType again), then appends the default filter unless the type is EMAIL or
 * PASSWORD. Only one watcher is tracked in textWatcher; setTextWatcher and setTextChangedListener
 * replace it. The refresh callback added in initAttributes is not tracked, so removeTextWatcher
 * never detaches it. Companion helpers act on a field from outside: they wire a custom amount
 * keyboard (whose back-key hiding runs through dispatchKeyEvent), swap text past the watcher, and
 * install number or decimal watchers.
 */
package com.brivevex.byon.common_ui.widget

import actionmode.InsertionActionModeCallback
import actionmode.SelectionActionModeCallback
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.brivevex.byon.common_ui.widget.keyboard.KeyboardView
import com.brivevex.onemobileapp.R
import databinding.OneTextFieldBinding
import java.text.NumberFormat
import com.brivevex.byon.common_ui.widget.keyboard.AmountKeyboard
import kotlin.jvm.internal.Ref
import language.Language
import okhttp3.internal.trimSubstring
import textfield.AdditionalFocusListener
import textfield.CurrencyWatcher
import textfield.DecimalInputWatcher
import textfield.EditorActionListener
import textfield.FieldStatus
import textfield.FocusChangeListener
import textfield.IconTouchListener
import textfield.KeyboardActionListener
import textfield.KeyboardFocusHandler
import textfield.KeyboardHideHandler
import textfield.KeyboardTouchListener
import textfield.NoTouchListener
import textfield.NumberInputWatcher
import textfield.PasswordToggleListener
import viewext.CardNumberFilters
import viewext.addTextChangedCallback
import resource.dimenToPx
import keyboard.hideKeyboard
import resource.setTextColorRes
import extensions.orDefault

open class OneTextField : ConstraintLayout {

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Runs after every edit. Assigning "" to errorText hides errorTxt and turns the underline
         * gray, then bottomHint shows errorTxt again with the saved hint. The order matters:
         * clearing the error after restoring the hint would hide the hint again.
         */
        fun refreshErrorAndHint(field: OneTextField) {
            // The blank check skips the setter, and its colour changes, on keystrokes when no
            // error is shown. An error made only of spaces counts as blank and stays on screen.
            if (field.errorText.isNotBlank())
                field.errorText = ""
            if (field.savedBottomHint.isNotEmpty())
                field.bottomHint = field.savedBottomHint
        }

        fun handleEditorAction(field: OneTextField, actionId: Int, event: KeyEvent?) {
            // Only the IME's DONE action with no KeyEvent attached ends editing here. A hardware
            // Enter arrives with an event and is ignored.
            if (event == null && actionId == EditorInfo.IME_ACTION_DONE) {
                field.binding.editTxt.clearFocus()
                field.hideKeyboard()
            }
        }

        /**
         * Swaps the system soft keyboard for the given KeyboardView on this field. Touches on the
         * field go to KeyboardTouchListener, and focus changes go to FocusChangeListener, which
         * combines the show and hide handlers. The keyboardView is stored so that handleBackKey
         * can hide it. Call this only after the field is built, because it reads binding.
         */
        fun setupKeyboard(
            field: OneTextField,
            keyboard: AmountKeyboard,
            keyboardView: KeyboardView,
            activity: Activity
        ) {
            val additionalFocusListener = AdditionalFocusListener
            val amountInputEditText = field.binding.editTxt

            keyboardView.keyboard = keyboard
            keyboardView.setOnKeyboardActionListener(
                KeyboardActionListener(amountInputEditText, field)
            )
            // This soft-input mode applies to the whole activity window, so it also affects other
            // fields in that activity.
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            keyboardView.isPreviewEnabled = false

            field.setOnTouchListener(
                KeyboardTouchListener(
                    additionalFocusListener, field, keyboardView,
                    activity, amountInputEditText
                )
            )

            val keyboardFocusHandler = KeyboardFocusHandler(
                keyboardView, activity, amountInputEditText, field
            )
            val keyboardHideHandler = KeyboardHideHandler(keyboardView)

            field.binding.editTxt.onFocusChangeListener = FocusChangeListener(
                keyboardHideHandler, keyboardFocusHandler
            )
            // The input type is replaced, not combined, so any class set earlier by fieldType (for
            // example TYPE_CLASS_NUMBER) is dropped here, leaving only the no-suggestions flag.
            field.binding.editTxt.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

            // Without this, focusing the edit text would still raise the system IME on top of the
            // custom keyboard.
            field.binding.editTxt.showSoftInputOnFocus = false
            field.keyboardView = keyboardView
        }
        /**
         * Lets a touch place the cursor without opening the system IME. It then shows and enables
         * the custom keyboard, hides any system keyboard from the touched view's window, and
         * focuses the edit text.
         */
        fun handleKeyboardTouch(
            additionalFocusListener: () -> Unit,
            field: OneTextField,
            keyboardView: KeyboardView,
            activity: Activity,
            amountInputEditText: AppCompatEditText,
            view: View,
            event: MotionEvent
        ) {
            additionalFocusListener()
            val editText = field.binding.editTxt
            val inType = editText.inputType
            // The edit text handles the touch while its input type is TYPE_NULL, so the cursor
            // moves but no IME is requested. The next line restores the type; without that, the
            // field would stay TYPE_NULL.
            editText.inputType = InputType.TYPE_NULL
            editText.onTouchEvent(event)
            editText.inputType = inType
            keyboardView.isVisible = true
            keyboardView.isEnabled = true

            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            amountInputEditText.requestFocus()
        }

        /**
         * Detaches the tracked watcher so the programmatic text does not re-enter it, for example
         * a formatting watcher that writes back into the field. It then puts the cursor at the end
         * and attaches watcher as the new tracked one, which may differ from the one removed. The
         * untracked refresh callback still fires.
         */
        fun setTextWithoutWatcher(field: OneTextField, s: String, watcher: TextWatcher) {
            field.removeTextWatcher()
            field.text = s
            field.setSelection(field.text.length)
            field.setTextWatcher(watcher)
        }

        /**
         * The text is cleared before the NumberInputWatcher is attached, so the clear reaches only
         * the previously tracked watcher. The cursor then sits at 0.
         */
        fun setNumberInputListener(field: OneTextField, callback: (String) -> Unit) {
            field.setInputType(InputType.TYPE_CLASS_NUMBER)
            field.text = ""
            field.setSelection(0)
            field.setTextWatcher(NumberInputWatcher(field, callback))
        }

        /**
         * Same pattern with the phone input class. The IntRef is a mutable int shared with
         * DecimalInputWatcher. Because the text was just cleared, it starts at 0.
         */
        fun setDecimalInput(
            field: OneTextField,
            separator: String = "-",
            callback: (String) -> Unit
        ) {
            field.setInputType(InputType.TYPE_CLASS_PHONE)
            field.text = ""
            val cursorPosition = Ref.IntRef()
            cursorPosition.element = field.text.length
            field.setSelection(field.text.length)
            field.setTextWatcher(DecimalInputWatcher(separator, callback, field, cursorPosition))
        }
    }

    // Binds the inflated child views, failing with the id of the first one that is missing
    private val binding: OneTextFieldBinding by lazy {
        // missingId is advanced before each lookup, so the throw at the bottom names the lookup
        // that returned null. For example, if counter_txt and cv_button are found but cv_iconLeft
        // is not, the message names cv_iconLeft. The block is lazy, so first use must come after
        // the inflate in initAttributes.
        var missingId = R.id.counter_txt
        val counterTxt = ViewBindings.findChildViewById<TextView>(this, R.id.counter_txt)
        if (counterTxt != null) {
            missingId = R.id.cv_button
            val cvButton = ViewBindings.findChildViewById<CardView>(this, R.id.cv_button)
            if (cvButton != null) {
                missingId = R.id.cv_iconLeft
                val cvIconLeft = ViewBindings.findChildViewById<CardView>(this, R.id.cv_iconLeft)
                if (cvIconLeft != null) {
                    missingId = R.id.edit_txt
                    val editTxt = ViewBindings.findChildViewById<AppCompatEditText>(this, R.id.edit_txt)
                    if (editTxt != null) {
                        missingId = R.id.error_txt
                        val errorTxt = ViewBindings.findChildViewById<TextView>(this, R.id.error_txt)
                        if (errorTxt != null) {
                            missingId = R.id.field_status_image_view
                            val fieldStatusImageView =
                                ViewBindings.findChildViewById<ImageView>(this, R.id.field_status_image_view)
                            if (fieldStatusImageView != null) {
                                missingId = R.id.hint_icon_image_view
                                val hintIconImageView =
                                    ViewBindings.findChildViewById<ImageView>(this, R.id.hint_icon_image_view)
                                if (hintIconImageView != null) {
                                    missingId = R.id.hint_txt
                                    val hintTxt = ViewBindings.findChildViewById<TextView>(this, R.id.hint_txt)
                                    if (hintTxt != null) {
                                        missingId = R.id.iconLeft
                                        val iconLeft = ViewBindings.findChildViewById<ImageView>(this, R.id.iconLeft)
                                        if (iconLeft != null) {
                                            missingId = R.id.line_view
                                            val lineView = ViewBindings.findChildViewById<View>(this, R.id.line_view)
                                            if (lineView != null) {
                                                missingId = R.id.linearLayout
                                                // linearLayout is only checked for presence. It is
                                                // not passed into the binding.
                                                if (ViewBindings.findChildViewById<LinearLayout>(this, R.id.linearLayout) != null) {
                                                    missingId = R.id.one_text_field_loading_view
                                                    val oneTextFieldLoadingView = ViewBindings.findChildViewById<ProgressBar>(
                                                        this,
                                                        R.id.one_text_field_loading_view
                                                    )
                                                    if (oneTextFieldLoadingView != null) {
                                                        missingId = R.id.textLeft
                                                        val textLeft = ViewBindings.findChildViewById<TextView>(this, R.id.textLeft)
                                                        if (textLeft != null) {
                                                            missingId = R.id.tv_function
                                                            val tvFunction =
                                                                ViewBindings.findChildViewById<TextView>(this, R.id.tv_function)
                                                            if (tvFunction != null) {
                                                                return@lazy OneTextFieldBinding(
                                                                    this,
                                                                    counterTxt,
                                                                    cvButton,
                                                                    cvIconLeft,
                                                                    editTxt,
                                                                    errorTxt,
                                                                    fieldStatusImageView,
                                                                    hintIconImageView,
                                                                    hintTxt,
                                                                    iconLeft,
                                                                    lineView,
                                                                    oneTextFieldLoadingView,
                                                                    textLeft,
                                                                    tvFunction
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. getResourceName turns the numeric id
        // into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }
    /**
     * The field's own enabled flag, written by setEnableTextField, setFocusState and
     * updateTintForState. It is separate from the View's isEnabled.
     */
    private var enabled = true
    /**
     * Int.MAX_VALUE until setMaxLength is called. Used only in the counter text: with 3 characters
     * after setMaxLength(19), the counter reads "3/19".
     */
    private var maxLength: Int = Int.MAX_VALUE
    /**
     * Last value passed to bottomHint. refreshErrorAndHint restores it after an error is cleared;
     * while it is empty, nothing is restored.
     */
    private var savedBottomHint: String = ""
    private var showCounter = false
    /**
     * The one watcher this class can later detach. The refresh callback from initAttributes is not
     * held here.
     */
    private var textWatcher: TextWatcher? = null
    private var lastInputTime = 0L
    /**
     * Read through prefixCurrency when fieldType becomes CURRENCY, so it must be set before that
     * assignment to affect the prefix.
     */
    var currency: String = "IDR"
    private var maxLines = 1
    /**
     * Appended at the end of initAttributes. removeDefaultFilter takes it out again by matching it
     * in the filter list.
     */
    private val defaultFilter = CardNumberFilters.DEFAULT

    enum class FieldType {
        TEXT, SEARCH, DROP_DOWN, DATE_PICKER, CURRENCY,
        PASSWORD, NOT_EDITABLE, BUTTON, NOMINAL, CONTACT,
        CARD, CODE_WITH_INFO, EMAIL
    }

    /**
     * Every assignment first clears the end icon; since the value is an enum, at most one branch
     * below then runs. Only the icon is reset. Watchers, the password transformation, margins and
     * the button card set by an earlier type stay in place.
     */
    var fieldType: FieldType = FieldType.TEXT
        set(value) {
            field = value
            setEndDrawable(null, null)
            if (field == FieldType.SEARCH) {
                setEndDrawable(R.drawable.ic_search, null)
                removeDefaultFilter()
            }
            if (field == FieldType.DROP_DOWN) {
                setEndDrawable(R.drawable.ic_chevron_right_black, null)
                removeDefaultFilter()
            }
            if (field == FieldType.DATE_PICKER) {
                setEndDrawable(R.drawable.ic_date, null)
                removeDefaultFilter()
            }
            // The prefix is written before CurrencyWatcher is attached, so it does not pass
            // through the watcher. With currency "IDR", the text becomes "IDR " and the cursor is
            // placed at 4. The watcher formats with the NumberFormat for the locale from
            // Language.ID and has an empty callback.
            if (field == FieldType.CURRENCY) {
                val locale = Language.ID.locale
                val decimalFormatter = NumberFormat.getInstance(locale)
                setInputType(InputType.TYPE_CLASS_NUMBER)
                text = "$prefixCurrency"
                setSelection(prefixCurrency.length)
                setTextWatcher(CurrencyWatcher(this, {}, decimalFormatter))
                removeDefaultFilter()
            }
            // The input type is assigned directly rather than through setInputType, so the email
            // check there is skipped. PasswordToggleListener becomes the edit text's only touch
            // listener. initAttributes also skips the default filter for this type.
            if (field == FieldType.PASSWORD) {
                setEndDrawable(R.drawable.ic_eye_hidden, null)
                binding.editTxt.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.editTxt.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                setIconClickListener(PasswordToggleListener(this))
            }
            // setFocusState(false, true) makes the edit text neither clickable nor focusable, on
            // top of the disabled padding and background.
            if (field == FieldType.NOT_EDITABLE) {
                setEndDrawable(null, null)
                this.applyDisabledStyle()
                setFocusState(false, true)
            }
            // Shows the card overlay. Taps on it reach the listener given to
            // setButtonClickListener.
            if (field == FieldType.BUTTON) {
                binding.cvButton.visibility = VISIBLE
                binding.cvButton.setBackgroundResource(R.drawable.button_transparent_bg_gray)
                removeDefaultFilter()
            }
            // setMaxLength(19) sets the counter and appends a LengthFilter of 19. The number
            // watcher is then installed with a no-op callback.
            if (field == FieldType.NOMINAL) {
                setMaxLength(19)
                setNumberInputListener(this) { }
                removeDefaultFilter()
            }
            if (field == FieldType.CONTACT) {
                setEndDrawable(R.drawable.ic_contact, null)
            }
            if (field == FieldType.CARD) {
                // Margins only take effect once layoutParams is reassigned, which requests a new
                // layout. That is why both views are written back below.
                val updateMarginE = (binding.editTxt.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(
                        this@OneTextField.dimenToPx(R.dimen.space_x0),
                        this@OneTextField.dimenToPx(R.dimen.space_x0),
                        this@OneTextField.dimenToPx(R.dimen.space_x0),
                        this@OneTextField.dimenToPx(R.dimen.space_x0)
                    )
                }
                binding.editTxt.layoutParams = updateMarginE

                val updateMarginL = (binding.lineView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(
                        this@OneTextField.dimenToPx(R.dimen.space_x0),
                        this@OneTextField.dimenToPx(R.dimen.space_x1_half),
                        this@OneTextField.dimenToPx(R.dimen.space_x0),
                        this@OneTextField.dimenToPx(R.dimen.space_x0)
                    )
                }
                binding.lineView.layoutParams = updateMarginL

                // UPDATE STYLE
                binding.hintTxt.setTextAppearance(R.style.MicroText_Regular_MediumGray)
                binding.editTxt.setTextAppearance(R.style.BodyText_Bold_Black)
            }
            if (field == FieldType.CODE_WITH_INFO) {
                setEndDrawable(R.drawable.ic_information_black, null)
            }
        }

    /** The setter forms the screens call: the same as assigning [hintTitle], [hintField] and [errorText]. */
    @JvmName("applyHintTitle")
    fun setHintTitle(value: String) { hintTitle = value }

    /**
     * Kotlin already generates setHintTitle, setHintField and setErrorText as the property setters
     * on the JVM. The JvmName renames avoid a clashing signature.
     */
    @JvmName("applyHintField")
    fun setHintField(value: String) { hintField = value }

    @JvmName("applyErrorText")
    fun setErrorText(value: String) { errorText = value }

    /**
     * A non-empty value shows errorTxt in red and turns the underline red. An empty value turns
     * the underline gray and hides errorTxt. That also hides any bottom hint, since both use the
     * same view; refreshErrorAndHint then restores it.
     */
    var errorText: String = ""
        set(value) {
            field = value
            binding.errorTxt.text = field
            if (value.isNotEmpty()) {
                binding.errorTxt.setTextColorRes(R.color.red_primary)
                binding.errorTxt.visibility = VISIBLE
                binding.lineView.setBackgroundColor(context.getColor(R.color.red_primary))
            } else {
                binding.errorTxt.setTextColorRes(R.color.black_medium)
                binding.errorTxt.visibility = GONE
                binding.lineView.setBackgroundColor(context.getColor(R.color.gray_blush))
            }
        }

    /**
     * Shares errorTxt with errorText, so it replaces any error message on screen. It always makes
     * the view visible, even for "". The underline colour is left untouched.
     */
    var bottomHint: String = ""
        set(value) {
            field = value
            binding.errorTxt.text = field
            binding.errorTxt.setTextColorRes(R.color.black_medium)
            binding.errorTxt.visibility = VISIBLE
            savedBottomHint = value
        }

    /**
     * Only true has an effect. Setting false afterwards does not re-add the default filter.
     */
    var allowAllCharacter: Boolean = false
        set(value) {
            field = value

            if (field) {
                removeDefaultFilter()
            }
        }

    /**
     * Only adds the tinted copy icon. The copy action itself comes from iconClickListener, and
     * setting false does not remove the icon.
     */
    var allowCopyValue: Boolean = false
        set(value) {
            field = value

            if (field) {
                setEndDrawable(R.drawable.ic_copy, R.color.black_primary)
            }
        }

    /**
     * Only false changes the view: it turns off long click and selection and installs the custom
     * action-mode callbacks. Setting true again does not undo this.
     */
    var allowCopyPaste: Boolean = true
        set(value) {
            field = value

            if (!field) {
                binding.editTxt.isLongClickable = false
                binding.editTxt.setTextIsSelectable(false)
                binding.editTxt.customSelectionActionModeCallback =
                    SelectionActionModeCallback()
                binding.editTxt.customInsertionActionModeCallback =
                    InsertionActionModeCallback()
            }
        }

    @SuppressLint("SetTextI18n")
    private fun setMaximumLength(r: Int) {
        maxLength = r
        binding.counterTxt.text =
            "${binding.editTxt.text?.length.orDefault()}/$maxLength"
        setShowCounter(showCounter)
    }

    private fun setShowCounter(z: Boolean) {
        binding.counterTxt.visibility = if (z) {
            VISIBLE
        } else {
            GONE
        }
    }

    /**
     * The currency code plus one space, for example "IDR ".
     */
    private val prefixCurrency: String
        get() = "$currency "

    /**
     * Removes every non-digit, prefix included: "IDR 1.500.000" gives "1500000".
     */
    val nominalTextWithoutPrefix: String
        get() = this.text.replace("[\\D]".toRegex(), "")

    var btnText: String
        get() = binding.tvFunction.text.toString()
        set(value) {
            binding.tvFunction.text = value
        }

    var hintTitle: String
        get() = binding.hintTxt.text.toString()
        set(value) {
            binding.hintTxt.text = value
        }

    var hintField: String
        get() = binding.editTxt.hint?.toString() ?: ""
        set(value) {
            binding.editTxt.hint = value
        }

    var text: String
        /**
         * JVM names are changed so that the explicit setText and getText functions below can exist
         * without a signature clash.
         */
        @JvmName("readText") get() = binding.editTxt.text?.toString() ?: ""
        @JvmName("assignText") set(value) {
            // A drop-down shows one line trimmed to fit. The space left is the view width, minus
            // the end padding that holds the chevron, minus the width of "..."; breakText counts
            // how many leading characters fit in it.
            if (fieldType == FieldType.DROP_DOWN) {
                val editText = binding.editTxt
                val width = editText.width -
                    editText.compoundPaddingEnd - editText.paint.measureText("...")
                // Before layout the width is 0, so the full text is set untrimmed.
                if (width <= 0) {
                    editText.setText(value)
                } else {
                    val len = editText.paint.breakText(value, true, width, null)
                    // If only 12 characters fit, the first 12 are kept and "..." is appended. If
                    // the whole string fits, it is set unchanged.
                    if (value.length == len) {
                        editText.setText(value)
                    } else {
                        editText.setText(value.trimSubstring(endIndex = len) + "...")
                    }
                }
            } else {
                binding.editTxt.setText(value)
            }
        }

    /** The callers' other form of setting [text]. */
    fun setText(text: String) {
        this.text = text
    }

    /** The callers' other form of setting [fieldType]. */
    @JvmName("applyFieldType")
    fun setFieldType(type: FieldType) {
        fieldType = type
    }

    /** The callers' other form of reading [text]. */
    fun getText(): String = text

    /**
     * Detaches the watcher but keeps the reference, so a later setTextWatcher calls
     * removeTextChangedListener on it again, which does nothing.
     */
    fun removeTextWatcher() {
        textWatcher?.let {
            binding.editTxt.removeTextChangedListener(it)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun disableTouch() {
        binding.editTxt.setOnTouchListener(NoTouchListener())
    }

    /** What a tap on the field's end icon (copy, reveal) does. */
    var iconClickListener: (View) -> Unit = {}
        /**
         * The default lambda is not installed until the property is assigned. Assigning both
         * stores it and installs it as the touch listener.
         */
        @JvmName("assignIconClickListener") set(value) {
            field = value
            setIconClickListener(value)
        }

    @SuppressLint("ClickableViewAccessibility")
    fun setIconClickListener(listener: (View) -> Unit) {
        binding.editTxt.setOnTouchListener(
            IconTouchListener(this, listener)
        )
    }

    fun setMultiLine() {
        binding.editTxt.isSingleLine = false
    }

    /**
     * The filter array is replaced as a whole, so the code copies it, drops
     * CardNumberFilters.CUSTOM and writes the rest back.
     */
    fun removeCustomFilter() {
        val customFilter = CardNumberFilters.CUSTOM
        val newFilters = binding.editTxt.filters?.toMutableList()
        newFilters?.remove(customFilter)
        binding.editTxt.filters = newFilters?.toTypedArray()
    }

    fun removeDefaultFilter() {
        val newFilters = binding.editTxt.filters?.toMutableList()
        newFilters?.remove(defaultFilter)
        binding.editTxt.filters = newFilters?.toTypedArray()
    }

    /**
     * New filters go after the existing ones. Android applies filters in array order, each one on
     * the output of the one before.
     */
    fun addInputFilters(inputFilters: Array<InputFilter>) {
        val newFilters = binding.editTxt.filters?.toMutableList()
        newFilters?.addAll(inputFilters)
        binding.editTxt.filters = newFilters?.toTypedArray()
    }

    fun setTextWatcher(txtWatcher: TextWatcher) {
        if (textWatcher != null) {
            removeTextWatcher()
        }
        textWatcher = txtWatcher
        binding.editTxt.addTextChangedListener(textWatcher)
    }

    /**
     * Replaces the tracked watcher. On each change, it sets the counter to "length/max" only when
     * showCounter is true and clears the counter text otherwise, leaving its visibility alone,
     * then passes the new text to callback. After the change, it refreshes the error and hint.
     */
    fun setTextChangedListener(callback: (String) -> Unit) {
        removeTextWatcher()
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshErrorAndHint(this@OneTextField)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = "${s?.length}/${maxLength}"
                binding.counterTxt.text = if (showCounter) text else null
                callback(s.toString())
            }

        }
        binding.editTxt.addTextChangedListener(textWatcher)
    }

    /**
     * Created without attributes, only the TEXT type's setter effects and the default filter
     * apply.
     */
    constructor(
        context: Context
    ) : super(context) {
        initAttributes(null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        initAttributes(attrs)
    }

    /**
     * Inside apply, enabled is the field's own property, since EditText exposes isEnabled instead.
     * Focus needs both flags: (true, false) leaves the edit text clickable but not focusable.
     * NOT_EDITABLE's (false, true) leaves it neither.
     */
    fun setFocusState(isFocus: Boolean, isError: Boolean) {
        binding.editTxt.apply {
            enabled = isFocus
            isFocusable = isFocus && isError
            isClickable = isFocus
            isFocusableInTouchMode = isFocus && isError
        }
    }

    fun setButtonClickListener(onClickListener: (View) -> Unit) {
        binding.cvButton.setOnClickListener(onClickListener)
    }

    /** [setClickListener] for a listener that also takes the field's text. */
    fun setClickListener(listener: (View, String) -> Unit) = setClickListener { view: View -> listener(view, text) }

    /**
     * Making the edit text non-focusable sends a tap to the click listener instead of placing a
     * cursor. Focusability is not restored afterwards.
     */
    fun setClickListener(listener: (View) -> Unit) {
        binding.editTxt.apply {
            if (isFocusable)
                isFocusable = false
            setOnClickListener {
                listener(it)
            }
        }
    }

    /**
     * Besides the flag and the view's enabled state, this swaps the enabled or disabled padding,
     * background and cursor.
     */
    fun setEnableTextField(q1: Boolean) {
        enabled = q1
        binding.editTxt.isEnabled = q1
        if (q1) {
            applyEnabledStyle()
        } else {
            applyDisabledStyle()
        }
    }

    /**
     * i1 is a colour resource id, resolved through ContextCompat.
     */
    fun setHintFieldColor(i1: Int) {
        binding.editTxt.setHintTextColor(ContextCompat.getColor(context, i1))
    }

    fun setHintIconListener(callback: () -> Unit) {
        binding.hintIconImageView.setOnClickListener {
            callback()
        }
    }

    /**
     * A null icon leaves the left card hidden, but the left padding of space_x4 is still applied.
     */
    fun setIconLeftField(integer: Int?) {
        integer?.let {
            binding.iconLeft.setImageResource(it)
            binding.cvIconLeft.visibility = VISIBLE
        }
        binding.editTxt.setPadding(
            binding.editTxt.dimenToPx(R.dimen.space_x4),
            binding.editTxt.dimenToPx(R.dimen.space_x0),
            binding.editTxt.dimenToPx(R.dimen.space_x0),
            binding.editTxt.dimenToPx(R.dimen.space_x0)
        )
    }

    /**
     * The default filter is dropped only when i1 equals TYPE_TEXT_VARIATION_EMAIL_ADDRESS (0x20)
     * exactly. TYPE_CLASS_TEXT or that variation is 0x21, which keeps the filter. The
     * no-suggestions flag is always added.
     */
    fun setInputType(i1: Int) {
        if (InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS == i1) {
            removeDefaultFilter()
        }

        binding.editTxt.inputType = i1 or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }

    @SuppressLint("SetTextI18n")
    /** Digits typed into this field go to [listener] (see the companion's setDecimalInput). */
    fun setDecimalInput(separator: String = "-", listener: (String) -> Unit) = setDecimalInput(this, separator, listener)

    /**
     * Filters are appended and never replaced, so LengthFilters added by earlier calls keep
     * applying as well.
     */
    fun setMaxLength(i1: Int) {
        setMaximumLength(i1)
        addInputFilters(arrayOf(InputFilter.LengthFilter(i1)))
    }

    /**
     * A null prefix leaves everything as it was. Otherwise the left padding grows to space_x4_half
     * to clear the prefix text.
     */
    fun setPrefix(s: String?) {
        s?.let {
            binding.textLeft.text = it
            binding.textLeft.visibility = VISIBLE
            binding.editTxt.setPadding(
                this.dimenToPx(R.dimen.space_x4_half),
                this.dimenToPx(R.dimen.space_x0),
                this.dimenToPx(R.dimen.space_x0),
                this.dimenToPx(R.dimen.space_half)
            )
        }
    }

    /**
     * i1 must lie within the current text length; outside it, EditText throws
     * IndexOutOfBoundsException.
     */
    fun setSelection(i1: Int) {
        binding.editTxt.setSelection(i1)
    }

    fun setShowHintIcon(z: Boolean) {
        binding.hintIconImageView.isVisible = z.orDefault()
    }

    /**
     * FieldStatus supplies both the visibility and the icon, read with this view's context.
     */
    fun setupFieldStatusImage(status: FieldStatus) {
        binding.fieldStatusImageView.apply {
            visibility = if (status.statusVisibility) View.VISIBLE else View.GONE
            setImageDrawable(status.getStatusIcon(this.context))
        }
    }

    fun setupImeAction() {
        binding.editTxt.apply {
            // setRawInputType changes only the type reported to the IME, not the key listener or
            // transformation. With the DONE option and label, the IME's action key reaches
            // EditorActionListener.
            setRawInputType(
                InputType.TYPE_CLASS_TEXT
            )
            setImeActionLabel(
                resources.getString(R.string.done),
                EditorInfo.IME_ACTION_DONE
            )
            setImeOptions(EditorInfo.IME_ACTION_DONE)
            setOnEditorActionListener(EditorActionListener(this@OneTextField))
        }
    }

    /**
     * Enabled look: transparent background, only a small bottom padding, no extra padding on the
     * line, visible cursor.
     */
    fun applyEnabledStyle() {
        binding.editTxt.setPadding(
            this.dimenToPx(R.dimen.space_x0),
            this.dimenToPx(R.dimen.space_x0),
            this.dimenToPx(R.dimen.space_x0),
            this.dimenToPx(R.dimen.space_half)
        )
        binding.editTxt.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        binding.lineView.setPadding(
            this.dimenToPx(R.dimen.space_x0),
            this.dimenToPx(R.dimen.space_x0),
            this.dimenToPx(R.dimen.space_x0),
            this.dimenToPx(R.dimen.space_x0)
        )
        binding.editTxt.isCursorVisible = true
    }

    /**
     * Disabled look: gray background, space_x1 padding on every side, bottom padding on the line,
     * hidden cursor.
     */
    fun applyDisabledStyle() {
        binding.editTxt.setPadding(
                this.dimenToPx(R.dimen.space_x1),
                this.dimenToPx(R.dimen.space_x1),
                this.dimenToPx(R.dimen.space_x1),
                this.dimenToPx(R.dimen.space_x1)
            )
        binding.editTxt.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_light))
        binding.lineView.setPadding(
            this.dimenToPx(R.dimen.space_x0),
            this.dimenToPx(R.dimen.space_x0),
            this.dimenToPx(R.dimen.space_x0),
            this.dimenToPx(R.dimen.space_x1)
        )
        binding.editTxt.isCursorVisible = false
    }

    /**
     * Slot 2 of compoundDrawables is the end (right) drawable. true tints it and the hint with
     * black_primary; false uses gray_blush. Re-setting the drawables clears left, top and bottom.
     * Any exception is printed and swallowed, so a partial update may remain.
     */
    fun updateTintForState(q1: Boolean) {
        try {
            this.enabled = q1
            val intValue = if (q1) {
                R.color.black_primary
            } else null
            val offColor = intValue ?: R.color.gray_blush
            val drawable = binding.editTxt.compoundDrawables[2]
            drawable?.setTintList(context.getColorStateList(offColor))
            binding.editTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            setHintFieldColor(offColor)
            binding.editTxt.isCursorVisible = q1
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * A null drawable id removes the end icon. A null tint keeps the drawable's own colours. The
     * left, top and bottom drawables are always cleared.
     */
    fun setEndDrawable(integer: Int?, integer1: Int?) {
        val drawable = integer?.let { res -> context?.let { AppCompatResources.getDrawable(it, res) } }
        integer1?.let {
            drawable?.setTintList(context.getColorStateList(it))
        }
        binding.editTxt.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            drawable,
            null
        )
    }

    fun setLoading(z: Boolean) {
        binding.oneTextFieldLoadingView.apply {
            visibility = if (z) VISIBLE else GONE
        }
    }

    /**
     * The isInitialized check keeps this from throwing when setupKeyboard was never called. It
     * returns true only when the custom keyboard was visible and has just been hidden.
     */
    private fun handleBackKey(): Boolean {
        if (::keyboardView.isInitialized && keyboardView.visibility == VISIBLE) {
            binding.editTxt.clearFocus()
            keyboardView.visibility = GONE
            return true
        }
        return false
    }
    /**
     * Assigned only in setupKeyboard.
     */
    private lateinit var keyboardView: KeyboardView

    @SuppressLint("SetTextI18n")
    private fun initAttributes(attrs: AttributeSet?) {
        inflate(context, R.layout.one_field_text_view, this)
        fieldType = fieldType
        var allCaps = false
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.ByonOneTextField).apply {
                try {
                    binding.hintTxt.text = getString(8)
                    binding.editTxt.hint = getString(4)
                    binding.tvFunction.text = getString(3)
                    // The input type is set before fieldType, so a type that sets its own input
                    // type overrides it. The line that adds no-suggestions then combines it with
                    // whatever type is current.
                    binding.editTxt.inputType = getInt(1, InputType.TYPE_CLASS_TEXT)
                    binding.editTxt.isFocusable = getBoolean(0, true)
                    allCaps = getBoolean(2, false)
                    // The attribute value is a FieldType ordinal: 4 gives CURRENCY. A value past
                    // the last constant throws.
                    fieldType = FieldType.values()[getInt(5, 0)]
                    getBoolean(7, true).let {
                        binding.lineView.visibility =
                            if (it) VISIBLE else GONE
                    }
                    showCounter = getBoolean(6, false)
                    "${binding.editTxt.text?.length.orDefault()}/$maxLength".let {
                        binding.counterTxt.text = if (showCounter) it else null
                        binding.counterTxt.visibility = if (showCounter) VISIBLE else GONE
                    }
                    maxLines = getInt(9, 1)
                    binding.editTxt.apply {
                        // With maxLines 3, the field is fixed at three lines tall and its text
                        // starts at the top.
                        if (maxLines > 1) {
                            gravity = Gravity.TOP
                            setLines(maxLines)
                        }
                    }
                    binding.editTxt.apply {
                        inputType = inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                        setTextAppearance(R.style.BodyText_Regular_Black)
                    }
                } finally {
                    // In finally, so the TypedArray is recycled even if reading an attribute
                    // throws.
                    recycle()
                }
            }
        }
        // Not stored in textWatcher, so it keeps running for the life of the view.
        binding.editTxt.addTextChangedCallback {
            refreshErrorAndHint(this@OneTextField)
        }

        if (allCaps) {
            addInputFilters(arrayOf(InputFilter.AllCaps()))
        }

        // EMAIL and PASSWORD never get the default filter. Every other type gets it last, after
        // any AllCaps filter.
        if (fieldType == FieldType.EMAIL)
            return
        if (fieldType != FieldType.PASSWORD) {
            addInputFilters(arrayOf(defaultFilter))
        }
    }

    /**
     * Back-key events, both down and up, skip super and return handleBackKey's result. The down
     * event hides a visible keyboard and returns true; the matching up event then finds it gone
     * and returns false.
     */
    final override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return when {
            event?.keyCode == KeyEvent.KEYCODE_BACK -> {
                handleBackKey()
            }
            else -> super.dispatchKeyEvent(event)
        }
    }
}

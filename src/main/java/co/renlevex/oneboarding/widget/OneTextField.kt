/*
 * Builds a labelled form input from an inflated layout that holds a title, an EditText, an error
 * line and an underline, and every setter acts on that EditText through view lookups. Construction
 * runs init, which reads XML attributes, picks a field type and then stacks a length filter and a
 * character filter. Types other than TEXT drop the character filter again. A single tracked
 * TextWatcher slot is shared by afterTextChanged, setTextWatcher and the currency formatter, so
 * installing one detaches the previous one. The trailing properties send Kotlin-style access
 * through the same setter methods.
 */
package co.renlevex.oneboarding.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.util.Constant
import co.renlevex.oneboarding.util.InputFilterUtilities
import co.renlevex.oneboarding.util.afterTextChanged
import co.renlevex.oneboarding.util.gone
import co.renlevex.oneboarding.util.setTextStyle
import co.renlevex.oneboarding.util.visible

import java.text.NumberFormat
import java.util.Locale

@Suppress("TooManyFunctions", "DEPRECATION")
open class OneTextField : LinearLayout {

    private val prefixCurrency = "Rp"
    private var textWatcher: TextWatcher? = null
    /**
     * One shared instance is kept so that removeOneTextFieldCharInputFilter can find this exact
     * object in the EditText's filter array and drop it.
     */
    private var oneTextFieldInputFilter: InputFilter =
        InputFilterUtilities.filterOneTextField
    /**
     * Tracks the length filter added last, so the resetting setMaxLength can swap it out. Reading
     * it before init or setMaxLength has assigned it throws.
     */
    private lateinit var oneTextFieldMaxLengthFilter: InputFilter

    /**
     * Each assignment writes straight to the error view. clearError resets it to empty when the
     * text changes.
     */
    var errorText: String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.error_txt).setText(value)
        }

    /**
     * Holds the elapsedRealtime stamp of the last handled click, which setClickListener compares
     * against its 1000 ms window.
     */
    var lastTimeClick: Long = 0

    /**
     * Declaration order matters, because the fieldType XML attribute is turned into a value by its
     * index.
     */
    enum class FieldType {
        TEXT, SEARCH, DROP_DOWN, DATE_PICKER, CURRENCY
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    /**
     * Passing false skips init, so no layout is inflated and no filters or listeners are set.
     * Child lookups find nothing until init runs.
     */
    constructor(context: Context, isInit: Boolean) : super(context) {
        if (isInit) {
            init()
        }
    }

    /**
     * Order matters here. TEXT is applied first, attributes may override it, and only then are the
     * filters appended. A non-TEXT type from XML therefore loses its character filter through the
     * check after the filter is added, because setFieldType ran while that filter was not yet
     * present.
     */
    protected open fun init(set: AttributeSet? = null) {
        inflate(context, R.layout.one_field_text, this)
        orientation = VERTICAL

        setFieldType(FieldType.TEXT)
        findViewById<EditText>(R.id.edit_txt).inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        set?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.OneTextField)
            try {
                findViewById<TextView>(R.id.hint_txt).text =
                    typedArray.getString(R.styleable.OneTextField_titleHint)
                findViewById<EditText>(R.id.edit_txt).run {
                    hint = typedArray.getString(R.styleable.OneTextField_fieldHint)
                    // When attributes are given, this replaces the no-suggestions type set above.
                    inputType = typedArray.getInt(
                        R.styleable.OneTextField_android_inputType, InputType.TYPE_CLASS_TEXT
                    )
                    isFocusable = typedArray.getBoolean(R.styleable.OneTextField_android_focusable, true)
                }
                // The attribute indexes FieldType.values(): 0 gives TEXT and 4 gives CURRENCY, and
                // a value outside 0 to 4 throws. CURRENCY installs the currency watcher during
                // construction.
                setFieldType(FieldType.values()[typedArray.getInt(R.styleable.OneTextField_fieldType, 0)])
                showLine(typedArray.getBoolean(R.styleable.OneTextField_showLine, true))
            } finally {
                typedArray.recycle()
            }
        }

        setMaxLength(Constant.DEFAULT_LENGTH_FIELD)
        addInputFilter(arrayOf(oneTextFieldInputFilter))
        if (shownType != FieldType.TEXT) removeOneTextFieldCharInputFilter()

        // This listener goes through the extension rather than the textWatcher slot, so
        // removeTextWatcher never detaches it.
        findViewById<EditText>(R.id.edit_txt)?.afterTextChanged {
            clearError()
        }
    }

    fun getText(): String {
        return findViewById<EditText>(R.id.edit_txt)?.text?.toString() ?: ""
    }

    /**
     * Setting the title also copies it into the EditText hint, which overwrites any fieldHint from
     * XML.
     */
    var hintTitle: String
        get() {
            return findViewById<TextView>(R.id.hint_txt)?.text.toString()
        }
        set(value) {
            findViewById<TextView>(R.id.hint_txt)?.text = value
            hintField = value
        }

    var hintField: String
        get() {
            return findViewById<EditText>(R.id.edit_txt)?.hint?.toString() ?: ""
        }
        set(value) {
            findViewById<EditText>(R.id.edit_txt)?.hint = value
        }

    fun setText(value: String?) {
        findViewById<EditText>(R.id.edit_txt)?.setText(value)
    }

    fun multiline() {
        findViewById<EditText>(R.id.edit_txt).isSingleLine = false
    }

    fun singleLine() {
        findViewById<EditText>(R.id.edit_txt).isSingleLine = true
    }

    /**
     * Remove text changed listener
     */
    fun removeTextWatcher() {
        // Detaches the tracked watcher, but textWatcher still refers to it afterwards.
        textWatcher?.apply {
            findViewById<EditText>(R.id.edit_txt)?.removeTextChangedListener(this)
        }
    }

    /**
     * Add text changed listener
     */
    fun afterTextChanged(callback: (String) -> Unit) {
        // Only one tracked watcher exists at a time. Calling this on a CURRENCY field replaces the
        // currency formatter with this plain callback.
        removeTextWatcher()

        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                clearError()
                callback(s.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit
        }

        findViewById<EditText>(R.id.edit_txt)?.addTextChangedListener(textWatcher)
    }

    /**
     * Records the type for fieldType and then sets the end icon. CURRENCY keeps any existing icon,
     * and TEXT clears it. Every type except TEXT strips the character filter, and switching back
     * to TEXT does not restore it.
     */
    fun setFieldType(type: FieldType) {
        shownType = type
        when (type) {
            FieldType.SEARCH -> {
                setIconField(ContextCompat.getDrawable(context, R.drawable.ic_search))
                removeOneTextFieldCharInputFilter()
            }
            FieldType.DROP_DOWN -> {
                setIconField(ContextCompat.getDrawable(context, R.drawable.ic_dropdown))
                removeOneTextFieldCharInputFilter()
            }
            FieldType.DATE_PICKER -> {
                setIconField(ContextCompat.getDrawable(context, R.drawable.ic_date))
                removeOneTextFieldCharInputFilter()
            }
            FieldType.CURRENCY -> {
                addCurrencyTextWatcher {}
                removeOneTextFieldCharInputFilter()
            }
            else -> setIconField(null)
        }
    }

    /**
     * Formats the field as rupiah, with the prefix in front and digits grouped for the id-ID
     * locale. The initial value is written before the watcher is attached, so it shows unformatted
     * until the next edit. The callback receives the formatted text with its prefix, not the bare
     * digits.
     */
    fun addCurrencyTextWatcher(initialValue: String = "", callback: (String) -> Unit) {
        val localeID = Locale("in", "ID")
        val formatter = NumberFormat.getInstance(localeID)

        setInputType(InputType.TYPE_CLASS_NUMBER)
        setText(prefixCurrency + initialValue)
        setSelection(prefixCurrency.length)

        setTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Keeps only digits, so prefix letters and separators drop out. For example,
                // deleting the "R" of "Rp12.345" leaves "p12.345", which gives "12345", which is
                // formatted as "12.345" and written back as "Rp12.345". Deleting every digit
                // leaves only the prefix.
                val originalString = getText().replace("[\\D]".toRegex(), "")
                if (originalString.isEmpty()) {
                    setText(prefixCurrency + originalString, this)
                } else {
                    val longval: Double = originalString.toDouble()
                    val formattedString = formatter.format(longval)
                    setText(prefixCurrency + formattedString, this)
                }
                callback(getText())
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * Detaching the watcher before writing stops this write from re-entering afterTextChanged in a
     * loop. The cursor then moves to the end and the same watcher is reattached.
     */
    private fun setText(textCurrency: String, watcher: TextWatcher) {
        removeTextWatcher()
        setText(textCurrency)
        setSelection(getText().length)
        setTextWatcher(watcher)
    }

    /**
     * Returns the digits alone, so "Rp1.500.000" gives "1500000".
     */
    private fun getRawValue(): String {
        return getText().replace("[\\D]".toRegex(), "")
    }

    /**
     * Sets the end (right) drawable, index 2 of compoundDrawables, which setIconClickListener
     * tests. Passing null removes it.
     */
    fun setIconField(drawable: Drawable?) {
        findViewById<EditText>(R.id.edit_txt)?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    /**
     * Empties the view only, so errorText keeps its old value.
     */
    fun hideError() {
        findViewById<TextView>(R.id.error_txt).text = ""
    }

    fun visibleError(isShow: Boolean) {
        val view = findViewById<TextView>(R.id.error_txt)
        if (isShow) {
            view.visible()
        } else {
            view.gone()
        }
    }

    /**
     * Hiding uses INVISIBLE, so the line keeps its space in the layout.
     */
    fun showLine(isShow: Boolean) {
        val view = findViewById<View>(R.id.line_view)
        view?.visibility = if (isShow) VISIBLE else View.INVISIBLE
    }

    fun setInputType(inputType: Int) {
        // The character filter is dropped when the value carries the email variation, alone or with the text class.
        val classAndVariation = inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)
        if (InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS == classAndVariation ||
            (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) == classAndVariation
        ) removeOneTextFieldCharInputFilter()
        // The no-suggestions flag is always added, so callers need not include it.
        findViewById<EditText>(R.id.edit_txt).inputType = inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }

    /**
     * Removes the shared instance if it is present and otherwise changes nothing. The other
     * filters keep their order.
     */
    fun removeOneTextFieldCharInputFilter() {
        val filters: MutableList<InputFilter>? = findViewById<EditText>(R.id.edit_txt)?.filters?.toMutableList()
        filters?.remove(oneTextFieldInputFilter)
        findViewById<EditText>(R.id.edit_txt)?.filters = filters?.toTypedArray()
    }

    /**
     * Hit-tests the end icon when the finger lifts. With a 600 px wide field and a 48 px wide
     * icon, touches at x of 552 or more count. Returning false lets the EditText still handle the
     * touch itself.
     */
    fun setIconClickListener(listener: (view: View) -> Unit) {
        findViewById<EditText>(R.id.edit_txt)?.setOnTouchListener { view, motionEvent ->
            val editText = view as EditText
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                if (editText.compoundDrawables[2] != null) {
                    if (motionEvent.x >= (editText.width
                                - (editText.compoundDrawables[2].bounds.width()))
                    ) {
                        listener.invoke(view)
                    }
                }
            }
            false
        }
    }

    /**
     * Clears focusability so a tap reaches the click listener instead of focusing the field for
     * typing. Taps within 1000 ms of the last handled one are ignored, and the stamp is taken
     * after the listener returns.
     */
    fun setClickListener(listener: (view: View) -> Unit) {
        if (findViewById<EditText>(R.id.edit_txt).isFocusable) {
            findViewById<EditText>(R.id.edit_txt).isFocusable = false
        }

        findViewById<EditText>(R.id.edit_txt).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                if (SystemClock.elapsedRealtime() - lastTimeClick < 1000) return
                listener.invoke(v)
                lastTimeClick = SystemClock.elapsedRealtime()
            }
        })
    }

    /**
     * Undoes setClickListener by restoring focus, including in touch mode, and replacing the
     * listener with an empty one.
     */
    fun resetTextClickListener() {
        findViewById<EditText>(R.id.edit_txt)?.isFocusable = true
        findViewById<EditText>(R.id.edit_txt)?.isFocusableInTouchMode = true
        findViewById<EditText>(R.id.edit_txt)?.setOnClickListener {}
    }

    fun allowEdit(isAllow: Boolean) {
        findViewById<EditText>(R.id.edit_txt)?.isFocusable = isAllow
    }

    /**
     * Passes the flag straight to isEnabled, so true enables the field and false disables it.
     */
    fun disableEditText(isEnable: Boolean) {
        findViewById<EditText>(R.id.edit_txt)?.isEnabled = isEnable
    }

    /**
     * Appends a new length filter without removing earlier ones, and since every filter applies,
     * the smallest limit wins. If the default were 100, setMaxLength(20) would cap the field at
     * 20, but setMaxLength(200) would leave it capped at 100.
     */
    fun setMaxLength(length: Int) {
        oneTextFieldMaxLengthFilter = InputFilter.LengthFilter(length)
        addInputFilter(arrayOf(oneTextFieldMaxLengthFilter))
    }

    /**
     * With the flag set, the tracked filter is removed and the new one is appended, so this form
     * can raise the limit as well as lower it.
     */
    fun setMaxLength(length: Int, isResetMaxLengthFilter: Boolean) {
        if (isResetMaxLengthFilter) {
            val filters: MutableList<InputFilter>? = findViewById<EditText>(R.id.edit_txt)?.filters?.toMutableList()
            filters?.remove(oneTextFieldMaxLengthFilter)
            oneTextFieldMaxLengthFilter = InputFilter.LengthFilter(length)
            filters?.add(oneTextFieldMaxLengthFilter)
            findViewById<EditText>(R.id.edit_txt)?.filters = filters?.toTypedArray()
        } else {
            setMaxLength(length)
        }
    }

    fun addInputFilter(inputFilters: Array<InputFilter>) {
        val filters: MutableList<InputFilter>? = findViewById<EditText>(R.id.edit_txt)?.filters?.toMutableList()
        filters?.addAll(inputFilters)
        findViewById<EditText>(R.id.edit_txt)?.filters = filters?.toTypedArray()
    }

    /**
     * Replaces all filters, including the character and length filters. The tracked length filter
     * reference is left pointing at a filter that is no longer attached.
     */
    fun inputFilterResetFirst(inputFilters: Array<InputFilter>) {
        val filters: MutableList<InputFilter>? = findViewById<EditText>(R.id.edit_txt)?.filters?.toMutableList()
        filters?.clear()
        filters?.addAll(inputFilters)
        findViewById<EditText>(R.id.edit_txt)?.filters = filters?.toTypedArray()
    }

    /**
     * The blank check avoids rewriting the error view on each keystroke when no message is shown.
     */
    private fun clearError() {
        if (!errorText.isBlank()) {
            errorText = ""
        }
    }

    fun setSelection(index: Int) {
        findViewById<EditText>(R.id.edit_txt)?.setSelection(index)
    }

    /**
     * Hides only the input and the underline, while the title and error views stay.
     */
    fun hideEditText() {
        findViewById<EditText>(R.id.edit_txt)?.gone()
        showLine(false)
    }

    /**
     * Replaces the single tracked watcher slot, which afterTextChanged and the currency formatter
     * also use.
     */
    protected fun setTextWatcher(txtWatcher: TextWatcher) {
        if (textWatcher != null) {
            removeTextWatcher()
        }

        textWatcher = txtWatcher
        findViewById<EditText>(R.id.edit_txt)?.addTextChangedListener(textWatcher)
    }

    fun setStyleForEstimateMonthly(){
        findViewById<TextView>(R.id.hint_txt).setTextStyle(R.style.BodyText_Regular_EstimateTittle)
        findViewById<TextView>(R.id.edit_txt).setTextStyle(R.style.BodyText_Regular_Estimate)
    }

    // The accessor and property forms of the members above that callers write as well
    @JvmName("hintTitleSet") fun setHintTitle(value: String) { hintTitle = value }
    @JvmName("hintTitleGet") fun getHintTitle(): String = hintTitle
    @JvmName("hintFieldSet") fun setHintField(value: String) { hintField = value }
    @JvmName("hintFieldGet") fun getHintField(): String = hintField
    @JvmName("errorTextSet") fun setErrorText(value: String) { errorText = value }

    /**
     * These accessors need their own JVM names because getText and setText, declared above,
     * already take the default signatures.
     */
    var text: String
        @JvmName("textGet") get() = getText()
        @JvmName("textSet") set(value) = setText(value)

    /** The type the field was given last, whether by the property or by setFieldType. */
    private var shownType: FieldType = FieldType.TEXT
    /**
     * Reading returns the recorded type. Writing goes through setFieldType, so the icon, filters
     * and currency watcher follow.
     */
    var fieldType: FieldType
        get() = shownType
        @JvmName("fieldTypeSet") set(value) = setFieldType(value)

    /**
     * Storing the lambda also installs it through setClickListener, which turns off focus and adds
     * the 1000 ms debounce.
     */
    var clickListener: (view: View) -> Unit = {}
        @JvmName("clickListenerSet") set(value) { field = value; setClickListener(value) }

    var inputType: Int
        get() = findViewById<EditText>(R.id.edit_txt).inputType
        @JvmName("inputTypeSet") set(value) = setInputType(value)

    /**
     * The stored number mirrors the last assignment. Each assignment replaces the tracked length
     * filter rather than stacking another one.
     */
    var maxLength: Int = Constant.DEFAULT_LENGTH_FIELD
        @JvmName("maxLengthSet") set(value) { field = value; setMaxLength(value, true) }
}

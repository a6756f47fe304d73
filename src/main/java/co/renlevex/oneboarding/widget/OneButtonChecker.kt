/*
 * Compound check button that inflates a layout with a validate button, a success image and a
 * progress spinner, and shows one visual mode at a time based on a ViewState. Setting state and
 * clicking both go through changeState, which works out the enabled flag, label and visibilities
 * from the state alone. textCheck is the label restored in every state except LOADING.
 */
package co.renlevex.oneboarding.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import co.renlevex.oneboarding.R

class OneButtonChecker : FrameLayout {

    /**
     * The initial DISABLED goes straight into the field, so the setter does not run here; initView
     * applies it explicitly instead.
     */
    var state: ViewState = ViewState.DISABLED
    set(value) {
        field = value
        changeState(value)
    }
    var textCheck = ""
        set(value) {
            field = value
            val button = findViewById<Button>(R.id.validate_btn)
            button.text = value
        }

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context, attrs)
    }

    private fun initView(
        context: Context,
        attrs: AttributeSet?
    ) {
        inflate(context, R.layout.one_button_checker, this)
        // This must come after inflate because changeState looks up the inflated children;
        // textCheck is still empty at this point, and the attribute read below fills in the label.
        changeState(state)
        attrs?.let { att ->
            val textArray = context.obtainStyledAttributes(att, R.styleable.OneButtonChecker)
            textCheck = textArray.getString(R.styleable.OneButtonChecker_android_text) ?: ""
        }
    }

    fun setOnClickCheck(checkListener: (OneButtonChecker) -> Unit) {
        val validateButton = findViewById<Button>(R.id.validate_btn)
        val oneButtonChecker = this
        validateButton.setOnClickListener {
            // This calls changeState rather than the setter, so the state property keeps its
            // previous value while the spinner shows; the listener receives this view so it can
            // set state when its check ends.
            changeState(ViewState.LOADING)
            checkListener(oneButtonChecker)
        }
    }

    /**
     * Example: LOADING leaves the button enabled with empty text and shows only the spinner;
     * SUCCESS disables the button, restores textCheck and shows only the success image.
     */
    private fun changeState(state: ViewState) {
        val validateButton = findViewById<Button>(R.id.validate_btn)
        validateButton?.let { vbt ->
            vbt.isEnabled = (state == ViewState.ENABLED || state == ViewState.LOADING)
            vbt.text = if (state == ViewState.LOADING) "" else textCheck
        }

        val successButton = findViewById<ImageButton>(R.id.success_btn)
        successButton.visibility = if (state == ViewState.SUCCESS) View.VISIBLE else View.GONE
        val loadingView = findViewById<ProgressBar>(R.id.loading_check)
        loadingView.visibility = if (state == ViewState.LOADING) View.VISIBLE else View.GONE
    }

}

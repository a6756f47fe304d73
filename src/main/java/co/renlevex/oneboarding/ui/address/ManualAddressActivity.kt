/*
 * Abstract form screen with an address field and a zip code field. Subclasses supply the view
 * model, title, subtitle, address hint and the next-page action. setupForm builds the form and
 * sends OnCreate, and the Next button sends both texts as OnClickNext. subscribeState then maps
 * view-model states to field text, required-field errors or openNextPage.
 */
package co.renlevex.oneboarding.ui.address

import android.text.InputFilter
import android.text.InputType
import androidx.lifecycle.Observer
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.ui.address.ManualAddressViewModel.Event
import co.renlevex.oneboarding.ui.address.ManualAddressViewModel.State
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.OneTextField
import co.renlevex.oneboarding.widget.buttonNext
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field
import co.renlevex.oneboarding.widget.subtitle
import co.renlevex.oneboarding.widget.title

abstract class ManualAddressActivity : FormActivity() {

    /**
     * Zip codes are capped at five characters by the length filter below.
     */
    private val MAX_ZIP_CODE = 5

    /**
     * Lazy, so the abstract addressHint is read on first use in setupForm rather than during
     * construction, when the subclass is not yet ready.
     */
    private val addressField by lazy {
        OneTextField(this).apply {
            hintTitle = getString(R.string.ob_their_address)
            hintField = addressHint
        }
    }

    private val zipCodeField by lazy {
        OneTextField(this).apply {
            hintTitle = getString(R.string.ob_enter_zip_code)
            hintField = getString(R.string.ob_enter_zip_code_hint)
            inputType = InputType.TYPE_CLASS_NUMBER
            // With the length filter, a sixth typed digit is rejected, so the text never exceeds
            // MAX_ZIP_CODE.
            addInputFilter(arrayOf(InputFilter.LengthFilter(MAX_ZIP_CODE)))
        }
    }

    abstract val viewModel: ManualAddressViewModel

    override fun setupForm(formView: FormViewGroup) {
        formView.composeForm {
            title(titlePage)
            subtitle(subtitlePage)
            field(addressField, top = getDimensionPx(R.dimen.space_x3))
            field(zipCodeField)
            buttonNext {
                // Sends the raw texts; the view model decides validity and answers with error
                // states or ShowNextPage.
                setOnClickListener {
                    viewModel.onEvent(
                        Event.OnClickNext(
                            addressField.getText(), zipCodeField.getText()
                        )
                    )
                }
            }
        }
        // Sent once the form is built, so the view model can answer with the cache states that
        // fill these fields.
        viewModel.onEvent(Event.OnCreate)
    }

    override fun subscribeState() {
        viewModel.state.observe(this, Observer {
            // Only a non-null eventIfNotHandled is acted on; a null wrapper or event does nothing.
            it?.eventIfNotHandled?.let { state ->
                when (state) {
                    is State.ShowAddressCache -> addressField.setText(state.address)
                    is State.ShowZipCodeCache -> zipCodeField.setText(state.zipcode)
                    is State.ShowNextPage -> openNextPage()
                    // The error message is the required string formatted with the field's hint
                    // title.
                    State.ShowErrorAddress -> addressField.errorText =
                        getString(R.string.required, addressField.hintTitle)
                    State.ShowErrorZipCode -> zipCodeField.errorText =
                        getString(R.string.required, zipCodeField.hintTitle)
                }
            }
        })
    }

    abstract fun openNextPage()

    /**
     * This page reports an empty URL regardless of subclass.
     */
    override val urlPage: String
        get() = ""
    abstract val titlePage: String

    abstract val subtitlePage: String
    abstract val addressHint: String
}

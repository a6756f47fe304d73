/*
 * Base screen for a tax-information form with two yes/no drop-down questions, one for a US
 * taxpayer and one for another country, where subclasses supply the view model, texts and
 * navigation targets. setupForm builds the form and then sends OnCreate with the yes/no strings.
 * Taps on the fields and the next button become events for the view model. subscribeState turns
 * the states it emits back into field text, errors, loading or navigation. A choice made on the
 * search page comes back through onActivityResult as OnSearchResult, carrying the picked position
 * and the request code that opened the search.
 */
package co.renlevex.oneboarding.ui.finance

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.ui.error.ErrorActivity
import co.renlevex.oneboarding.ui.search.SearchActivity
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.OneTextField
import co.renlevex.oneboarding.widget.buttonNext
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field
import co.renlevex.oneboarding.widget.subtitle
import co.renlevex.oneboarding.widget.title
import org.jetbrains.anko.internals.AnkoInternals

abstract class TaxInfoActivity : FormActivity() {

    /**
     * Lazy, so the abstract taxInfoViewModel is read only on first use, after the subclass has
     * initialised its override, rather than during this base class's construction.
     */
    private val viewModel by lazy { taxInfoViewModel }
    abstract val taxInfoViewModel: TaxInfoVm

    abstract val titleText: String
    abstract val subtitleText: String

    /**
     * Index 0 is shown for true and index 1 for false, so the array must hold at least two
     * entries.
     */
    private val yesNoOption by lazy {
        resources.getStringArray(
            R.array.yes_no_answer
        )
    }

    private val fieldTaxUs: OneTextField by lazy {
        OneTextField(this).apply {
            hintTitle = titleFieldTaxPayer
            hintField = getString(R.string.tap_to_search)
            fieldType = OneTextField.FieldType.DROP_DOWN
            // Passes the field's own hint texts so the view model can hand them to the search page
            // it opens.
            clickListener = {
                setEvent(TaxInfoVm.Event.OnClickUsTaxPayer(hintTitle, hintField))
            }
        }
    }
    abstract val titleFieldTaxPayer: String
    abstract val subtitleFormW9: String
    private val fieldTaxOtherCountry: OneTextField by lazy {
        OneTextField(this).apply {
            hintTitle = titleFieldOtherCountry
            hintField = getString(R.string.ob_tap_to_answer)
            fieldType = OneTextField.FieldType.DROP_DOWN
            clickListener = {
                setEvent(TaxInfoVm.Event.OnClickOtherTaxPayer(hintTitle, hintField))
            }
        }
    }
    abstract val titleFieldOtherCountry: String
    override fun setupForm(formView: FormViewGroup) {

        formView.composeForm {
            title(titleText)
            subtitle(subtitleText)
            field(fieldTaxUs, top = getDimensionPx(R.dimen.space_x3))
            field(fieldTaxOtherCountry)
            buttonNext {
                isEnabled = true
                setOnClickListener {
                    setEvent(TaxInfoVm.Event.OnClickNext)
                }
            }
        }
        // Sent only after the form and fields exist, so states answering this event can write into
        // them.
        setEvent(TaxInfoVm.Event.OnCreate(yesNoOption.toList()))
    }

    override fun subscribeState() {

        viewModel.state.observe(this, Observer {
            // Nothing happens when state or eventIfNotHandled yields null, so a state is acted on
            // only when that call returns it.
            it?.eventIfNotHandled?.let {
                when (it) {
                    is TaxInfoVm.State.ShowOtherTaxPayer -> handleShowOtherTaxPayer(it.isOtherTaxPayer)
                    is TaxInfoVm.State.ShowUsTaxPayer -> handleShowUsTaxPayer(it.isUsTextPayer)
                    is TaxInfoVm.State.OpenSearchPage -> openSearchPage(
                        it.hintTitle,
                        it.hintField,
                        it.listOption,
                        it.requestCode
                    )
                    TaxInfoVm.State.ShowErrorUsTaxPayer -> handleShowErrorUsTaxPayer()
                    TaxInfoVm.State.ShowErrorOtherTaxPayer -> handleShowErrorOtherTaxPayer()
                    is TaxInfoVm.State.OpenNextPage -> openNextPage()
                    is TaxInfoVm.State.ShowLoading -> showLoading(it.isShow)
                    is TaxInfoVm.State.ShowError -> handleErrorRequest(it.errorRequest)
                    is TaxInfoVm.State.ShowFailed -> handleErrorGlobal(it.errorCode)
                    TaxInfoVm.State.ShowSubmitFormScreen -> {
                        showSubmitFormScreen()
                    }
                    TaxInfoVm.State.OpenInputTinNumber -> {
                        openInputTinPage()
                    }
                    TaxInfoVm.State.OpenTinSummary -> {
                        openTinSummaryPage()
                    }
                }
            }
        })

    }

    private fun handleShowUsTaxPayer(textToShow: Boolean) {
        // For example, true shows yesNoOption[0] and false shows yesNoOption[1].
        fieldTaxUs.text = when (textToShow) {
            true -> yesNoOption[0]
            else -> yesNoOption[1]
        }
    }

    private fun handleShowOtherTaxPayer(textToShow: Boolean) {
        fieldTaxOtherCountry.text = when (textToShow) {
            true -> yesNoOption[0]
            else -> yesNoOption[1]
        }
    }

    private fun handleShowErrorUsTaxPayer() {
        // Only sets the message; nothing in this class clears it again.
        fieldTaxUs.errorText = getString(R.string.ob_error_mandatory_field)
    }

    private fun handleShowErrorOtherTaxPayer() {
        fieldTaxOtherCountry.errorText = getString(R.string.ob_error_mandatory_field)
    }


    abstract fun openTinSummaryPage()
    abstract fun openInputTinPage()
    abstract fun openNextPage()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // A cancelled search or one returning no Intent sends no event, so the field keeps its
            // previous answer.
            data != null && resultCode == Activity.RESULT_OK -> {
                // A result without this extra reads as position 0, the first option.
                val position = data.getIntExtra(".search_result", 0)
                // The request code lets the view model tell which of the two questions the picked
                // position answers.
                setEvent(TaxInfoVm.Event.OnSearchResult(position, requestCode))
            }
        }
    }

    private fun openSearchPage(
        hintTitle: String,
        hintField: String,
        listOption: List<Option>,
        requestCode: Int
    ) {
        // Uses the request code chosen by the view model, so the result reaches onActivityResult
        // tagged with that question.
        AnkoInternals.internalStartActivityForResult(
            this,
            SearchActivity::class.java,
            requestCode,
            SearchActivity.withData(hintTitle, hintField, listOption, false)
        )
    }

    private fun showSubmitFormScreen() {
        // Shows the FORM_W_9 error screen with the subclass's subtitleFormW9 text.
        showErrorScreen(
            ErrorActivity.ErrorType.FORM_W_9,
            subtitleFormW9
        ) {

        }
    }

    /**
     * Every UI action reaches the view model through this one call; it is internal so code outside
     * this class in the same module can also send events.
     */
    internal fun setEvent(event: TaxInfoVm.Event) {
        viewModel.onEvent(event)
    }
}

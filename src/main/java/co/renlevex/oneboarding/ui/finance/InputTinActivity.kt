/*
 * Abstract form screen with a country drop-down and a numeric TIN field, backed by InputTinVm in a
 * one-way loop: each user action goes to the view model as an Event, and the State values it sends
 * back update the fields, show errors or navigate. Subclasses supply the texts, extra view setup,
 * the view model instance and where the next page leads. Picking a country takes a detour through
 * SearchActivity, whose result index comes back here as another event. setupForm must run before
 * any event can be answered, and it sends OnSetupForm ahead of OnCreate.
 */
package co.renlevex.oneboarding.ui.finance

import android.app.Activity
import android.content.Intent
import android.text.InputType
import androidx.lifecycle.Observer
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.ui.finance.InputTinVm.Event
import co.renlevex.oneboarding.ui.finance.InputTinVm.State
import co.renlevex.oneboarding.ui.search.SearchActivity
import co.renlevex.oneboarding.util.Constant
import co.renlevex.oneboarding.util.ErrorCountry
import co.renlevex.oneboarding.util.PageType
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.OneTextField
import co.renlevex.oneboarding.widget.buttonNext
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field
import co.renlevex.oneboarding.widget.subtitle
import co.renlevex.oneboarding.widget.title
import org.jetbrains.anko.startActivityForResult

abstract class InputTinActivity : FormActivity() {
    override val urlPage: String get() = ""

    companion object {
        const val INDEX_TIN_DATA = ".tinData"

        /**
         * Packs the extras that setupForm reads back, so the keys here must stay equal to
         * ".pageKey" and INDEX_TIN_DATA used there.
         */
        fun withData(
            pageType: PageType,
            currentIndexTinData: Int
        ): Array<Pair<String, *>> = arrayOf(
            ".pageKey" to pageType,
            INDEX_TIN_DATA to currentIndexTinData
        )
    }

    /**
     * Lazy because inputTinViewModel is abstract: a subclass property is not initialized yet while
     * this superclass is being constructed.
     */
    private val viewModel by lazy { inputTinViewModel }

    private val fieldCountry by lazy {
        OneTextField(this).apply {
            hintTitle = getString(R.string.ob_country)
            hintField = getString(R.string.tap_to_search)
            fieldType = OneTextField.FieldType.DROP_DOWN
            // The click does not open the search screen itself; the view model answers with
            // ShowCountryPage carrying these hints.
            setClickListener {
                setEvent(Event.OnClickCountry(hintTitle, hintField))
            }
        }
    }

    private val fieldTin by lazy {
        OneTextField(this).apply {
            hintTitle = getString(R.string.ob_tin)
            hintField = getString(R.string.ob_input_tin)
            maxLength = Constant.TIN_LENGTH_FIELD
            inputType = InputType.TYPE_CLASS_NUMBER
            afterTextChanged { setEvent(Event.OnChangeTin(it)) }
        }
    }

    abstract val titleText: String
    abstract val subtitleText: String
    abstract fun setupView(fieldCountry: OneTextField, fieldTin: OneTextField)
    abstract fun openNextPage()
    abstract val inputTinViewModel: InputTinVm

    override fun setupForm(formView: FormViewGroup) {
        // A missing or wrongly typed extra falls back to CREATE, and a missing index falls back to
        // -1.
        val pageType = intent.getSerializableExtra(".pageKey") as? PageType
            ?: PageType.CREATE
        val currentIndexTinData = intent.getIntExtra(INDEX_TIN_DATA, -1)

        // Subclass tweaks are applied before the fields are placed into the form.
        setupView(fieldCountry, fieldTin)
        formView.composeForm {
            title(titleText)
            subtitle(subtitleText)
            field(fieldCountry, bottom = 24)
            field(fieldTin)
            buttonNext {
                setOnClickListener { setEvent(Event.OnClickNext) }
            }
        }
        // Sent in this order so the page type and index reach the view model before OnCreate does.
        setEvent(Event.OnSetupForm(pageType, currentIndexTinData))
        setEvent(Event.OnCreate)
    }

    override fun subscribeState() {
        // Only a state whose event is not handled yet is acted on, so the same state seen again
        // does not repeat navigation or errors.
        viewModel.state.observe(this, Observer { state ->
            state?.eventIfNotHandled?.let { event ->
                val subState = event
                when (subState) {
                    is State.ShowLoading -> showLoading(subState.isShow)
                    is State.ShowErrorCountry -> handleShowErrorCountry(subState.errorCountry)
                    is State.ShowCountryPage -> openSearchPage(
                        subState.hintTitle,
                        subState.hintField,
                        subState.listCountry,
                        subState.requestCode
                    )
                    is State.ShowCountryName -> fieldCountry.text = subState.name
                    State.OpenNextPage -> handleOpenNextPage()
                    is State.ShowTinNumber -> fieldTin.text = subState.tinNumber
                    is State.ShowErrorGlobal -> handleErrorGlobal(subState.errorCode) { if (subState.needRetry) setEvent(Event.OnCreate) }
                    is State.ShowErrorRequest -> handleErrorRequest(subState.errorMessage) { if (subState.needRetry) setEvent(Event.OnCreate) }
                    else -> {}
                }
            }
        })
    }

    /**
     * Finishing after starting the next page removes this form from the back stack.
     */
    private fun handleOpenNextPage() {
        openNextPage()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == viewModel.RC_SEARCH_COUNTRY) {
                // A missing result extra defaults to index 0, so a cancelled or empty search only
                // counts when RESULT_OK and the request code both match.
                data?.getIntExtra(".search_result", 0)?.let { index ->
                    setEvent(Event.OnSearchCountryResult(index))
                }
            }
        }
    }

    private fun openSearchPage(hintTitle: String, hintField: String, listCountry: List<Option>, requestCode: Int) {
        startActivityForResult<SearchActivity>(
            requestCode,
            *SearchActivity.withData(hintTitle, hintField, listCountry)
        )
    }

    private fun handleShowErrorCountry(errorCountry: ErrorCountry) {
        // Used as an expression, so this when must cover every ErrorCountry value; a new value
        // needs a message here.
        val message = when (errorCountry) {
            ErrorCountry.Empty -> getString(R.string.ob_error_country_empty)
            ErrorCountry.Exist -> getString(R.string.ob_error_country_exist)
        }
        fieldCountry.setErrorText(message)
    }

    /**
     * Single funnel for all UI events into the view model.
     */
    private fun setEvent(event: Event) = with(viewModel) { onEvent(event) }
}

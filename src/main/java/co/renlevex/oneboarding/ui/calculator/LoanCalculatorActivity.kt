/*
 * Runs a loan-calculator form with five fields (property type, location, cost, requested amount
 * and installment period), turns every user action into a LoanCalculatorVM event, and draws the
 * states the view model sends back. Tapping a drop-down field sends a click event, the view model
 * replies with ShowSearchPage, and SearchActivity is opened with that request code. The chosen
 * index comes back through onActivityResult and goes to the view model as OnSearchResult, which
 * answers with ShowType or ShowTenor. The page-type extra, which falls back to CREATE, picks the
 * create or edit title, subtitle, labels and button text, and OnCreate is sent only after the form
 * is built.
 */
package co.renlevex.oneboarding.ui.calculator

import android.app.Activity
import android.content.Intent
import android.text.InputType
import androidx.lifecycle.Observer
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.LoanCalculator
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.ui.search.SearchActivity
import co.renlevex.oneboarding.ui.summary.SummaryActivity
import co.renlevex.oneboarding.util.ErrorLoanCalculator
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.PageType
import co.renlevex.oneboarding.util.cleanFormattedCurrencyToRaw
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.util.hideKeyboard
import co.renlevex.oneboarding.util.notNull
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.OneTextField
import co.renlevex.oneboarding.widget.buttonNext
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field
import co.renlevex.oneboarding.widget.subtitle
import co.renlevex.oneboarding.widget.title
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class LoanCalculatorActivity : FormActivity() {

    /**
     * These request codes go out inside the click events and come back as the type in
     * ShowSearchPage and as requestCode in onActivityResult. They must stay distinct so that
     * OnSearchResult tells the view model which list the pick came from.
     */
    private val RC_PICK_TYPE = 1
    private val RC_PICK_TENOR = 2

    /**
     * Created on first use, which may be the first field click or the OnCreate call at the end of
     * setupForm.
     */
    private val loanCalcViewModel by lazy {
        getViewModel<LoanCalculatorVM>()
    }

    /**
     * This is a drop-down field. A tap sends the request code together with the field label, and
     * the label comes back as the search page title.
     */
    private val fieldPropertyType by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_property_type))
            setHintField(getString(R.string.tap_to_search))
            setFieldType(OneTextField.FieldType.DROP_DOWN)
            setInputType(InputType.TYPE_CLASS_TEXT)
            setClickListener {
                loanCalcViewModel.onEvent(
                    LoanCalculatorVM.Event.OnCLickPropertyType(
                        RC_PICK_TYPE,
                        getString(R.string.ob_property_type)
                    )
                )
            }
        }
    }

    private val fieldPropertyLocation by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_property_location))
            setHintField(getString(R.string.ob_property_location_hint))
            setFieldType(OneTextField.FieldType.TEXT)
            setInputType(InputType.TYPE_CLASS_TEXT)
            // Any edit clears the field's error, so a message shown after Next goes away as soon
            // as the user types.
            afterTextChanged {
                setErrorText("")
            }
        }
    }

    /**
     * This is a currency field. The Next handler strips its text back to raw form with
     * cleanFormattedCurrencyToRaw before sending it.
     */
    private val fieldPropertyCost by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_property_cost))
            setHintField(getString(R.string.ob_property_cost_hint_field))
            setFieldType(OneTextField.FieldType.CURRENCY)
            setInputType(InputType.TYPE_CLASS_NUMBER)
            setMaxLength(21)
            // The watcher receives the field's current text, and its callback clears the error on
            // every change, as the location field does.
            addCurrencyTextWatcher(text) {
                setErrorText("")
            }
        }
    }

    /**
     * Every exceed error is shown on this field, the ExceedCost case included.
     */
    private val fieldRequestPlatform by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_requested_platform))
            setHintField(getString(R.string.ob_requested_platform_hint_field))
            setFieldType(OneTextField.FieldType.CURRENCY)
            setInputType(InputType.TYPE_CLASS_NUMBER)
            setMaxLength(21)
            addCurrencyTextWatcher(text) {
                setErrorText("")
            }
        }
    }

    private val fieldInstallmentPeriod by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_installment_period))
            setHintField(getString(R.string.tap_to_search))
            setFieldType(OneTextField.FieldType.DROP_DOWN)
            setInputType(InputType.TYPE_CLASS_TEXT)
            setClickListener {
                loanCalcViewModel.onEvent(
                    LoanCalculatorVM.Event.OnCLickTenor(
                        RC_PICK_TENOR,
                        getString(R.string.ob_installment_period)
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Builds the extras for Anko's startActivity. The ".pageKey" key must match the key read
         * in setupForm and checkPageType.
         */
        fun withData(pageType: PageType): Array<Pair<String, *>> =
            arrayOf(".pageKey" to pageType)
    }

    override val urlPage: String
        get() = checkPageType()

    override fun setupForm(formView: FormViewGroup) {

        // A missing extra, or one that is not a PageType, is treated as CREATE. checkPageType
        // applies the same fallback, so the page name and the layout always agree.
        val pageType = intent.getSerializableExtra(".pageKey") as? PageType ?: PageType.CREATE

        formView.composeForm {
            // The back arrow goes through onBackPressed, so it acts the same as the system back
            // button.
            imgBack.setOnClickListener {
                onBackPressed()
            }

            title(createTitle(pageType))
            subtitle(createSubtitle(pageType))

            // The order of these calls is the order on screen. The first field gets a space_x3 top
            // margin and each later field gets space_x2.
            field(
                fieldPropertyType,
                top = getDimensionPx(R.dimen.space_x3)
            )

            field(
                fieldPropertyLocation,
                top = getDimensionPx(R.dimen.space_x2)
            )

            field(
                fieldPropertyCost,
                top = getDimensionPx(R.dimen.space_x2)
            )

            field(
                fieldRequestPlatform,
                top = getDimensionPx(R.dimen.space_x2)
            )

            field(
                fieldInstallmentPeriod,
                top = getDimensionPx(R.dimen.space_x2)
            )

            buttonNext {
                text = getButtonNextText(pageType)
                setOnClickListener {
                    // Hides the keyboard, then sends all five current field texts. Both currency
                    // values are sent as raw strings, and the view model's reply comes back
                    // through subscribeState.
                    this@LoanCalculatorActivity.hideKeyboard(it)
                    loanCalcViewModel.onEvent(
                        LoanCalculatorVM.Event.OnClickNext(
                            propertyType = fieldPropertyType.text,
                            propertyLocated = fieldPropertyLocation.text,
                            propertyCost = fieldPropertyCost.text.cleanFormattedCurrencyToRaw(),
                            platformCost = fieldRequestPlatform.text.cleanFormattedCurrencyToRaw(),
                            period = fieldInstallmentPeriod.text
                        )
                    )
                }
            }
        }

        // Runs after composeForm so the edit labels replace the hint titles set in the lazy
        // initialisers.
        createLabelByPageType(pageType)

        // Sent after the fields are in the form, so any state it triggers, such as
        // ShowDataExisting, has views to write into.
        loanCalcViewModel.onEvent(
            LoanCalculatorVM.Event.OnCreate(pageType)
        )
    }

    override fun subscribeState() {
        // getEventIfNotHandled makes each state act once. When LiveData hands the last value to a
        // new observer, it does not reopen a page or show an error again.
        loanCalcViewModel.state.observe(this, Observer { wrapper ->
            wrapper?.getEventIfNotHandled()?.let {
                when (it) {
                    is LoanCalculatorVM.State.ShowLoading -> {
                        showLoading(it.isShow)
                    }

                    LoanCalculatorVM.State.OpenSummaryCalcPage -> {
                        // OpenSummaryCalcPage opens LoanDataActivity. OpenSummaryPage, further
                        // down, opens SummaryActivity.
                        startActivity<LoanDataActivity>()
                    }

                    is LoanCalculatorVM.State.ShowEmptyError -> {
                        showErrorCalculator(it.error, it.errorType)
                    }

                    is LoanCalculatorVM.State.ShowExceedError -> {
                        showErrorExceed(it.error)
                    }

                    is LoanCalculatorVM.State.ShowDataExisting -> {
                        handleDataExisting(it.loanData)
                    }

                    is LoanCalculatorVM.State.ShowSearchPage -> {
                        showSearchPage(it.listOption, it.type, it.title)
                    }

                    is LoanCalculatorVM.State.ShowType -> {
                        fieldPropertyType.setText(it.title)
                        // When flag is set, the other four fields are cleared just as with
                        // ClearInputField. When it is false, only the type text changes.
                        if (it.flag) {
                            handleChangeProductType()
                        }
                    }

                    is LoanCalculatorVM.State.ShowTenor -> {
                        fieldInstallmentPeriod.setText(it.title)
                    }

                    is LoanCalculatorVM.State.ShowErrorRequest -> {
                        showErrorRequest(it.errorRequest)
                    }

                    LoanCalculatorVM.State.OpenSummaryPage -> {
                        openSummaryPage()
                    }

                    is LoanCalculatorVM.State.ShowErrorGlobal -> {
                        showErrorGlobal(it.errorCode)
                    }

                    LoanCalculatorVM.State.ClearInputField -> {
                        handleChangeProductType()
                    }
                    else -> {}
                }
            }
        })
    }

    private fun showErrorExceed(error: ErrorLoanCalculator?) {
        // A null error leaves the field unchanged. Empty maps to "", so sending ShowExceedError
        // with Empty removes an earlier exceed message from the requested-amount field.
        if (!error.notNull())
            return
        val message = when (error) {
            ErrorLoanCalculator.ExceedCost -> getString(R.string.ob_error_exceed)
            ErrorLoanCalculator.ExceedMinPlatform -> getString(R.string.ob_min_request_platform)
            ErrorLoanCalculator.ExceedMaxPlatform -> getString(R.string.ob_max_request_platform)
            ErrorLoanCalculator.Empty -> ""
            else -> throw NoWhenBranchMatchedException()
        }
        fieldRequestPlatform.setErrorText(message)
    }

    private fun showErrorCalculator(
        error: ErrorLoanCalculator?,
        errorType: LoanCalculatorVM.ErrorType
    ) {
        // Only the Empty error is acted on, and errorType chooses the field. For example, Empty
        // with COST puts ob_error_empty_price on the property cost field, while any other error
        // value does nothing.
        if (error != ErrorLoanCalculator.Empty)
            return

        when (errorType) {
            LoanCalculatorVM.ErrorType.TYPE -> {
                fieldPropertyType.setErrorText(getString(R.string.ob_error_empty_property))
            }
            LoanCalculatorVM.ErrorType.LOCATED -> {
                fieldPropertyLocation.setErrorText(getString(R.string.ob_error_empty_location))
            }
            LoanCalculatorVM.ErrorType.COST -> {
                fieldPropertyCost.setErrorText(getString(R.string.ob_error_empty_price))
            }
            LoanCalculatorVM.ErrorType.PLATFORM -> {
                fieldRequestPlatform.setErrorText(getString(R.string.ob_error_empty_plafond))
            }
            LoanCalculatorVM.ErrorType.PERIOD -> {
                fieldInstallmentPeriod.setErrorText(getString(R.string.ob_error_empty_period))
            }
            else -> {
            }
        }
    }

    /**
     * This and the next two helpers use the create strings only for CREATE. Every other page type
     * gets the edit strings.
     */
    private fun createTitle(pageType: PageType): String {
        return if (pageType == PageType.CREATE) getString(R.string.ob_title_loan_calculator)
        else getString(R.string.ob_edit_title_loan_calculator)
    }

    private fun createSubtitle(pageType: PageType): String {
        return if (pageType == PageType.CREATE) getString(R.string.ob_subtitle_loan_calculator)
        else getString(R.string.ob_edit_subtitle_loan_calculator)
    }

    private fun getButtonNextText(pageType: PageType): String =
        if (pageType == PageType.CREATE) getString(R.string.ob_btn_request_loan)
        else getString(R.string.ob_save)

    // Only the create flow reports a page name; the edit flow reports an empty one.
    private fun checkPageType(): String {
        val pageType = intent.getSerializableExtra(".pageKey") as? PageType ?: PageType.CREATE
        return if (pageType == PageType.CREATE) javaClass.simpleName
        else ""
    }

    private fun createLabelByPageType(pageType: PageType) {
        // Only EDIT changes labels, and only four of them. The installment period keeps its
        // default hint title in both modes.
        if (pageType == PageType.EDIT) {
            fieldPropertyType.setHintTitle(getString(R.string.ob_edit_property_type))
            fieldPropertyLocation.setHintTitle(getString(R.string.ob_edit_property_location))
            fieldPropertyCost.setHintTitle(getString(R.string.ob_edit_property_cost))
            fieldRequestPlatform.setHintTitle(getString(R.string.ob_edit_requested_platform))
        }
    }

    /**
     * Each field is written only when its source value is non-blank, so a blank value leaves the
     * current text in place instead of clearing it. Type and period are checked on title but show
     * displayTitle, and the two amounts are checked raw but show their *Text forms.
     */
    private fun handleDataExisting(loanData: LoanCalculator) {
        if (loanData.propertyType.title.isNotBlank()) {
            fieldPropertyType.setText(loanData.propertyType.displayTitle)
        }

        if (loanData.propertyLocated.isNotBlank()) {
            fieldPropertyLocation.setText(loanData.propertyLocated)
        }

        if (loanData.propertyCost.isNotBlank()) {
            fieldPropertyCost.setText(loanData.propertyCostText)
        }

        if (loanData.platformCost.isNotBlank()) {
            fieldRequestPlatform.setText(loanData.platformCostText)
        }

        if (loanData.period.title.isNotBlank()) {
            fieldInstallmentPeriod.setText(loanData.period.displayTitle)
        }
    }

    private fun showSearchPage(
        listOption: List<Option>,
        type: Int,
        title: String
    ) {
        // The type from the state is used as the activity request code. That is why the result
        // reaches onActivityResult as RC_PICK_TYPE or RC_PICK_TENOR.
        startActivityForResult<SearchActivity>(
            type,
            *SearchActivity
                .withData(
                    title,
                    getString(R.string.tap_to_search),
                    listData = listOption
                )
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that were cancelled or came without data are ignored, and so is any request code
        // other than the two pick codes.
        if (data != null && resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                RC_PICK_TYPE, RC_PICK_TENOR -> {
                    // If the ".search_result" extra is absent, position 0 is sent.
                    val index = data.getIntExtra(".search_result", 0)
                    loanCalcViewModel.onEvent(
                        LoanCalculatorVM.Event.OnSearchResult(
                            type = requestCode,
                            position = index
                        )
                    )
                }
            }
        }
    }

    /**
     * Keeps only the property type. It runs for ClearInputField and for ShowType when its flag is
     * set.
     */
    private fun handleChangeProductType() {
        fieldPropertyLocation.setText("")
        fieldPropertyCost.setText("")
        fieldRequestPlatform.setText("")
        fieldInstallmentPeriod.setText("")
    }

    /**
     * Hands the request error to FormActivity's shared handler.
     */
    private fun showErrorRequest(errorRequest: ErrorRequest?) {
        handleErrorRequest(errorRequest)
    }

    private fun showErrorGlobal(errorCode: String?) {
        // Passes an empty listener, so this screen adds no action of its own after the global
        // error is handled.
        handleErrorGlobal(errorCode, listener = {})
    }

    private fun openSummaryPage() {
        // SummaryActivity is started with no extras.
        startActivity<SummaryActivity>()
    }
}

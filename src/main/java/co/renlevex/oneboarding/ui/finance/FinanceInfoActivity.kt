/*
 * An abstract form screen that asks four drop-down finance questions: the purpose of the account,
 * the source of funds, monthly income and monthly spending. The screen builds the form and turns
 * each tap into an event for the view model. It then carries out the states the view model sends
 * back, such as opening the search screen, filling in an answer, marking a required field or
 * moving to another screen. A choice made in the search screen comes back through onActivityResult
 * and goes to the view model with its request code. The view model answers with ShowAnswer using
 * that same code, and the code picks the field.
 */
package co.renlevex.oneboarding.ui.finance

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.ui.bo.BoActivity
import co.renlevex.oneboarding.ui.card.CardPickActivity
import co.renlevex.oneboarding.ui.finance.user.UserTaxInfoActivity
import co.renlevex.oneboarding.ui.search.DisplayableData
import co.renlevex.oneboarding.ui.search.SearchActivity
import co.renlevex.oneboarding.util.AccountType
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.PageType
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.OneTextField
import co.renlevex.oneboarding.widget.buttonNext
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field
import co.renlevex.oneboarding.widget.subtitle
import co.renlevex.oneboarding.widget.title
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

abstract class FinanceInfoActivity : FormActivity() {

    abstract val viewModel: FinanceInfoViewModel
    abstract fun getTitleText(pageType: PageType): String
    abstract fun getSubtitleText(pageType: PageType): String
    abstract fun getNextText(pageType: PageType): String

    // whether the second field gets a top space
    abstract val isMarginTopSecondField: Boolean

    companion object {
        /**
         * Builds the extras for starting a subclass screen. The ".pageKey" key must match the one
         * read by pageType, and the page type defaults to CREATE when none is given.
         */
        fun withData(pageType: PageType = PageType.CREATE): Array<Pair<String, Any?>> =
                arrayOf(".pageKey" to pageType)
    }

    /**
     * The fields are added in a fixed order: purpose, source of funds, income, then spending.
     * OnCreate is sent only after all four are in the form, and the subclass hook runs last so it
     * can add to fields that already exist.
     */
    override fun setupForm(formView: FormViewGroup) {
        formView.composeForm {
            imgBack.setOnClickListener { onBackPressed() }
            title(getTitleText(pageType))

            subtitle(getSubtitleText(pageType))

            field(
                    purposeField,
                    top = getDimensionPx(R.dimen.space_x3)
            )

            // The top space of the second field is space_x3 when the subclass sets
            // isMarginTopSecondField, and 0 otherwise.
            field(
                    sourceFundField,
                    top = if (isMarginTopSecondField) getDimensionPx(R.dimen.space_x3) else 0
            )

            field(monthlyIncomeField)

            field(monthlySpendingField)

            buttonNext {
                text = getNextText(pageType)
                setOnClickListener {
                    // The screen does no checking itself. Missing answers come back as ShowError
                    // states, and a valid form comes back as ShowNextPage or another navigation
                    // state.
                    viewModel.onEvent(FinanceInfoViewModel.Event.OnClickNext)
                }
            }
        }

        // Sent once for each call to setupForm.
        viewModel.onEvent(FinanceInfoViewModel.Event.OnCreate)
        // lets subclasses add their own fields
        onFinishSetupForm(sourceFundField, purposeField, monthlyIncomeField, monthlySpendingField)
    }

    /**
     * The page name is the concrete class's simple name on a CREATE page and an empty string on
     * any other page type.
     */
    override val urlPage get() = getPageName()

    protected fun getPageName() = if (pageType == PageType.CREATE) this.javaClass.simpleName else ""

    /**
     * Read once from the intent. A missing extra, or one that is not a PageType, falls back to
     * CREATE.
     */
    protected val pageType: PageType by lazy {
        intent.getSerializableExtra(".pageKey") as? PageType ?: PageType.CREATE
    }

    abstract fun openNextPage(accountType: AccountType)

    abstract fun onFinishSetupForm(
            sourceFundField: OneTextField,
            purposeField: OneTextField,
            monthlyIncomeField: OneTextField,
            monthlySpendingField: OneTextField
    )

    /**
     * Created on first use. The click listener reads hintTitle and hintField when the tap happens,
     * so the event carries the field's current title and hint.
     */
    private val purposeField by lazy {
        OneTextField(this).apply {
            hintTitle = getString(R.string.ob_purpose_opening_question)
            hintField = getString(R.string.tap_to_search)
            // All four fields use DROP_DOWN, so values are set by code from search results or the
            // cache, never typed.
            fieldType = OneTextField.FieldType.DROP_DOWN
            clickListener = {
                viewModel.onEvent(FinanceInfoViewModel.Event.OnPurposeClicked(
                        hintTitle,
                        hintField
                ))
            }
        }
    }

    private val sourceFundField by lazy {
        OneTextField(this).apply {
            hintTitle = getString(R.string.ob_source_fund_question)
            hintField = getString(R.string.tap_to_search)
            fieldType = OneTextField.FieldType.DROP_DOWN
            clickListener = {
                viewModel.onEvent(FinanceInfoViewModel.Event.OnSourceClicked(
                        hintTitle,
                        hintField
                ))
            }
        }
    }

    private val monthlyIncomeField by lazy {
        OneTextField(this).apply {
            hintTitle = getString(R.string.ob_your_monthly_income)
            hintField = getString(R.string.ob_hint_my_average_income)
            fieldType = OneTextField.FieldType.DROP_DOWN
            clickListener = {
                viewModel.onEvent(FinanceInfoViewModel.Event.OnIncomeClicked(
                        hintTitle,
                        hintField
                ))
            }
        }
    }

    private val monthlySpendingField by lazy {
        OneTextField(this).apply {
            hintTitle = getString(R.string.ob_title_monthly_spending)
            hintField = getString(R.string.ob_hint_my_average_spending)
            fieldType = OneTextField.FieldType.DROP_DOWN
            clickListener = {
                viewModel.onEvent(FinanceInfoViewModel.Event.OnSpendingClicked(
                        hintTitle,
                        hintField
                ))
            }
        }
    }

    /**
     * Only a successful result that has data is forwarded. A cancelled search sends nothing, so
     * the field keeps its old value. If the ".search_result" extra is missing, -1 is passed on.
     * The request code tells the view model which question was answered.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            val searchResult = data.getIntExtra(".search_result", -1)
            viewModel.onEvent(FinanceInfoViewModel.Event.OnSearchResult(requestCode, searchResult))
        }
    }

    /**
     * The request code used here is the one later matched in onActivityResult and showAnswer. The
     * pairs from SearchActivity.withData are spread into the intent extras.
     */
    private fun openSearch(requestCode: Int, title: String, hint: String, options: List<DisplayableData>) {
        startActivityForResult<SearchActivity>(requestCode, *SearchActivity.withData(
                title,
                hint,
                options
        ))
    }

    override fun subscribeState() {
        viewModel.state.observe(this, Observer {
            // A state whose getEventIfNotHandled returns null is skipped, so the screen acts only
            // on the event it yields.
            it?.getEventIfNotHandled()?.let { state ->
                when (state) {
                    is FinanceInfoViewModel.State.ShowLoading -> showLoading(state.isShow)
                    is FinanceInfoViewModel.State.ShowErrorRequest -> showErrorRequest(
                            state.errorType,
                            true
                    )
                    is FinanceInfoViewModel.State.ShowErrorGlobal -> showErrorGlobal(
                            state.errorCode,
                            true
                    )
                    is FinanceInfoViewModel.State.OpenSearch -> openSearch(
                            state.reqCode,
                            state.hintTitle,
                            state.hintField,
                            state.options
                    )
                    is FinanceInfoViewModel.State.ShowAnswer -> showAnswer(
                            state.requestCode,
                            state.answerText
                    )
                    // These states carry no data, so they are matched by equality, not by type.
                    FinanceInfoViewModel.State.ShowErrorSource -> showErrorSource()
                    FinanceInfoViewModel.State.ShowErrorIncome -> showErrorIncome()
                    FinanceInfoViewModel.State.ShowErrorPurpose -> showErrorPurpose()
                    FinanceInfoViewModel.State.ShowErrorSpending -> showErrorSpending()
                    is FinanceInfoViewModel.State.ShowFinanceInfoCache -> handleShowFinanceCache(
                            state.source,
                            state.income,
                            state.purpose,
                            state.spending
                    )
                    is FinanceInfoViewModel.State.ShowNextPage -> openNextPage(state.accountType)

                    // This and the two screens below are started without waiting for a result.
                    FinanceInfoViewModel.State.OpenFatcaPage ->
                        startActivity<UserTaxInfoActivity>()

                    FinanceInfoViewModel.State.ShowPickCard -> startActivity<CardPickActivity>()
                    FinanceInfoViewModel.State.ShowBoInfo -> startActivity<BoActivity>()
                }
            }
        })
    }

    /**
     * The required-field message is formatted with the field's own title, so each of the four
     * errors names its question.
     */
    private fun showErrorSpending() {
        monthlySpendingField.errorText =
                getString(R.string.error_field_required, monthlySpendingField.hintTitle)
    }

    private fun showErrorSource() {
        sourceFundField.errorText =
                getString(R.string.error_field_required, sourceFundField.hintTitle)
    }

    private fun showErrorIncome() {
        monthlyIncomeField.errorText =
                getString(R.string.error_field_required, monthlyIncomeField.hintTitle)
    }

    private fun showErrorPurpose() {
        purposeField.errorText =
                getString(R.string.error_field_required, purposeField.hintTitle)
    }

    /**
     * Fills all four fields at once from the cached answers. Unlike showAnswer, it leaves any
     * error text in place.
     */
    private fun handleShowFinanceCache(source:String, income:String, purpose:String, spending:String){
        sourceFundField.text = source
        monthlyIncomeField.text = income
        purposeField.text = purpose
        monthlySpendingField.text = spending
    }

    /**
     * The request code picks the field, so RC_INCOME writes to the monthly income field. Any code
     * that matches none of the four is ignored.
     */
    private fun showAnswer(requestCode: Int, textAnswer: String) {
        when (requestCode) {
            FinanceInfoViewModel.RC_SOURCE -> showTextAnswer(sourceFundField, textAnswer)
            FinanceInfoViewModel.RC_PURPOSE -> showTextAnswer(purposeField, textAnswer)
            FinanceInfoViewModel.RC_INCOME -> showTextAnswer(monthlyIncomeField, textAnswer)
            FinanceInfoViewModel.RC_SPENDING -> showTextAnswer(monthlySpendingField, textAnswer)
        }
    }

    /**
     * Sets the answer and clears the required-field error in one step. The error is cleared as
     * soon as a value is chosen.
     */
    private fun showTextAnswer(textField: OneTextField, textAnswer: String) {
        textField.text = textAnswer
        // remove error message
        textField.errorText = ""
    }

    /**
     * Both calls from subscribeState pass retry as true. When retry is true, the callback given to
     * handleErrorRequest sends Retry to the view model.
     */
    private fun showErrorRequest(errorRequest: ErrorRequest, retry: Boolean) {
        handleErrorRequest(errorRequest) {
            if (retry) {
                viewModel.onEvent(FinanceInfoViewModel.Event.Retry)
            }
        }
    }

    /**
     * Works the same way as showErrorRequest, but for an error code string, using
     * handleErrorGlobal.
     */
    private fun showErrorGlobal(errorCode: String, retry: Boolean) {
        handleErrorGlobal(errorCode) {
            if (retry) {
                viewModel.onEvent(FinanceInfoViewModel.Event.Retry)
            }
        }
    }
}

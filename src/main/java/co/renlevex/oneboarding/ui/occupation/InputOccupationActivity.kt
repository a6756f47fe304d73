/*
 * Base screen for an occupation step of an onboarding form. It sends user actions (next button,
 * field taps, typing, date picks, search results, retries) to InputOccupationViewModel as events
 * and applies each State the view model emits. Each Load* state builds a FormData, appends it to
 * fieldAdapter and sends it back through AddMoreFormData, so the adapter and the view model track
 * the same fields. Navigation states open other screens. Subclasses supply the view model, the
 * string resources for the company and date fields, and optionally isBo. The isAlreadyClicked flag
 * is shared by the click listener, the date dialog callbacks and onActivityResult.
 */
package co.renlevex.oneboarding.ui.occupation

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormData
import co.renlevex.oneboarding.base.FormDynamicActivity
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.model.Question
import co.renlevex.oneboarding.ui.address.BoCompanyAddressActivity
import co.renlevex.oneboarding.ui.address.UserCompanyAddressActivity
import co.renlevex.oneboarding.ui.error.ErrorActivity
import co.renlevex.oneboarding.ui.finance.user.NoOccupationFinanceInfoActivity
import co.renlevex.oneboarding.ui.search.OccupationSearchActivity
import co.renlevex.oneboarding.ui.summary.SummaryActivity
import co.renlevex.oneboarding.util.Constant
import co.renlevex.oneboarding.util.DateParser
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.widget.DatePickerDialog
import co.renlevex.oneboarding.widget.OneTextField
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

abstract class InputOccupationActivity : FormDynamicActivity() {

    // Blocks further form clicks until the opened picker or search screen is closed
    private var isAlreadyClicked = false

    /**
     * Defaults to false and is only read when opening the search screen, where it is passed as the
     * last argument of OccupationSearchActivity.withData.
     */
    protected open val isBo: Boolean = false

    /**
     * Every event from this screen goes to this view model, and subscribeState renders every State
     * it emits.
     */
    abstract val viewModelOccupation: InputOccupationViewModel

    override val urlPage: String = ""

    /**
     * String resource id used as the company field's title in showCompanyField.
     */
    abstract val companyNameTitle: Int

    /**
     * String resource id used as the work date field's title in showWorkDateField.
     */
    abstract val dateTitle: Int

    /**
     * String resource id used as the company field's input hint.
     */
    abstract val companyNameHintField: Int

    /**
     * The button does not navigate by itself; the view model decides the next step and replies
     * with a state such as OpenSummaryPage or OpenBoPage.
     */
    override fun onNextButton() {
        viewModelOccupation.onEvent(InputOccupationViewModel.Event.OnClickNext)
    }

    override fun createTitle(): String {
        return getString(R.string.ob_occupation_title_page)
    }

    override fun createSubtitle(): String {
        return getString(R.string.ob_tell_more_about_you)
    }

    override fun getButtonNextTitle(): String {
        return getString(R.string.ob_next)
    }

    override fun setupView() {
        // Starts the view model's work for this screen; whatever it produces arrives later through
        // subscribeState.
        viewModelOccupation.onEvent(InputOccupationViewModel.Event.OnCreate)

        fieldAdapter.setFormClickListener { formData ->
            if (!isAlreadyClicked) {
                // The flag is set before the event is sent. Only the date dialog's listener or
                // dismiss callback, or onActivityResult, clear it again.
                isAlreadyClicked = true
                viewModelOccupation.onEvent(InputOccupationViewModel.Event.OnClickForm(formData))
            }
        }

        // Every text change is forwarded with the field it came from, so the view model can store
        // the answer and update EnableNext.
        fieldAdapter.afterTextChanged { formData, s ->
            viewModelOccupation.onEvent(InputOccupationViewModel.Event.AfterTextChanged(formData, s))
        }
    }

    override fun updateAllData(listForm: List<FormData>) {
        // Hands the whole list carried by UpdateAnswer to the adapter.
        fieldAdapter.addAllFormData(listForm)
    }

    override fun subscribeState() {
        // A null wrapper, or an event it reports as already handled, is skipped. Only fresh events
        // reach the when block.
        viewModelOccupation.state.observe(this, Observer { sw ->
            sw?.getEventIfNotHandled()?.apply {
                when (this) {
                    is InputOccupationViewModel.State.ShowNextQuestion -> showNextQuestion(formData)
                    is InputOccupationViewModel.State.UpdateAnswer -> updateAllData(listForm)
                    is InputOccupationViewModel.State.ShowAnswer -> fieldAdapter.updateFormData(formData)
                    is InputOccupationViewModel.State.OpenSearch -> openSearch(
                        requestCode,
                        hintTitle,
                        hintField,
                        lastAnswerCode,
                        questionCode
                    )
                    is InputOccupationViewModel.State.ShowLoading -> showLoading(isShow)
                    is InputOccupationViewModel.State.EnableNext -> setNextEnabled(isEnable)

                    // States written without "is" are singleton objects and are matched by
                    // equality.
                    InputOccupationViewModel.State.OpenBoPage -> handleOpenBoPage()
                    InputOccupationViewModel.State.OpenUserCompanyAddress -> startActivity<UserCompanyAddressActivity>()
                    is InputOccupationViewModel.State.LoadCompanyField -> showCompanyField(tag, option)
                    is InputOccupationViewModel.State.LoadWorkDateField -> showWorkDateField(tag, option)
                    is InputOccupationViewModel.State.LoadOtherSubIndustryField -> showOtherQuestionField(
                        tag,
                        option,
                        hintTitle
                    )
                    is InputOccupationViewModel.State.ShowDateDialog -> showDialogDate(
                        formData,
                        selectedMonth,
                        selectedYear
                    )
                    is InputOccupationViewModel.State.UpdateDate -> showDateWork(formData)
                    InputOccupationViewModel.State.OpenBoCompanyAddress -> openBoAddress()

                    is InputOccupationViewModel.State.ShowErrorRequest -> showErrorRequest(errorRequest)
                    is InputOccupationViewModel.State.ShowFailedRequest -> showErrorGlobal(errorCode)
                    is InputOccupationViewModel.State.LoadNextDropdownQuestion -> showDropdownField(
                        hintTitle,
                        watermark,
                        tagQuestion,
                        option
                    )
                    is InputOccupationViewModel.State.LoadMonthlyIncome -> showMonthlyIncome(tag, option)

                    InputOccupationViewModel.State.OpenSummaryPage -> startActivity<SummaryActivity>()
                    InputOccupationViewModel.State.OpenErrorUnfortunatelyAccount -> handleErrorKPRUnemployed()
                }
            }
        })
    }

    private fun handleOpenBoPage() {
        startActivity<NoOccupationFinanceInfoActivity>()
    }

    /**
     * The picker's day argument is ignored. Month and year are sent to OnDateSet in year, month
     * order, matching that event's parameters.
     */
    private fun showDialogDate(formData: FormData, selectedMonth: Int, selectedYear: Int) {
        val dateListener: (Int, Int, Int) -> Unit = { _: Int,
                                                      month: Int,
                                                      year: Int ->
            isAlreadyClicked = false
            viewModelOccupation.onEvent(
                InputOccupationViewModel.Event.OnDateSet(
                    formData,
                    year,
                    month
                )
            )
        }
        // Opens at the selected month and year, and caps the choosable month at
        // DateParser.CURRENT_MONTH + 1.
        DatePickerDialog.newInstance(selectedMonth, selectedYear, maxMonth = DateParser.CURRENT_MONTH + 1)
            .apply {
                setDateListener(dateListener)
                // Dismissing without picking also clears the click guard, so the form accepts taps
                // again.
                setOnDismiss {
                    isAlreadyClicked = false
                }
                // The fragment is shown with an empty tag.
                show(supportFragmentManager, "")
            }
    }

    private fun showDateWork(formData: FormData) {
        fieldAdapter.updateFormData(formData)
    }

    private fun showDropdownField(
        hintTitle: String,
        watermark: String,
        tagQuestion: Question,
        option: Option
    ) {
        // A searchable dropdown field. Its hint is always the tap-to-search text, whatever hint
        // the state carried.
        val formData = FormData(
            hintTitle = hintTitle,
            hintField = getString(R.string.tap_to_search),
            optionAnswer = option,
            tag = tagQuestion,
            watermark = watermark,
            type = OneTextField.FieldType.DROP_DOWN,
            inputType = 1
        )
        // The field is added to the adapter first, then registered with the view model. The same
        // two steps end each of the other Load* builders below.
        fieldAdapter.addFormData(formData)
        viewModelOccupation.onEvent(InputOccupationViewModel.Event.AddMoreFormData(formData))
    }

    private fun showOtherQuestionField(tag: String, option: Option, hintTitle: String) {
        val formData = FormData(
            hintTitle = "${getString(R.string.ob_explain)} ${hintTitle.lowercase()}",
            hintField = "${getString(R.string.ob_explain)} ${hintTitle.lowercase()}",
            optionAnswer = option,
            tag = tag,
            watermark = hintTitle,
            type = OneTextField.FieldType.TEXT,
            inputType = 1
        )
        fieldAdapter.addFormData(formData)
        viewModelOccupation.onEvent(InputOccupationViewModel.Event.AddMoreFormData(formData))
    }

    private fun showWorkDateField(tag: String, option: Option) {
        // A month and year picker field. Its "mm/yyyy" hint matches the month and year the date
        // dialog returns.
        val formData = FormData(
            hintTitle = getString(dateTitle),
            hintField = "mm/yyyy",
            optionAnswer = option,
            tag = tag,
            watermark = getString(R.string.ob_work_date),
            type = OneTextField.FieldType.DATE_PICKER,
            inputType = 1
        )
        fieldAdapter.addFormData(formData)
        viewModelOccupation.onEvent(InputOccupationViewModel.Event.AddMoreFormData(formData))
    }

    private fun showCompanyField(tag: String, option: Option) {
        val formData = FormData(
            hintTitle = getString(companyNameTitle),
            hintField = getString(companyNameHintField),
            optionAnswer = option,
            tag = tag,
            watermark = getString(R.string.ob_company_name),
            maxInputLength = Constant.MAX_NAME_LENGTH,
            type = OneTextField.FieldType.TEXT,
            inputType = 1
        )
        fieldAdapter.addFormData(formData)
        viewModelOccupation.onEvent(InputOccupationViewModel.Event.AddMoreFormData(formData))
    }

    private fun showMonthlyIncome(tag: String, option: Option) {
        // The only field here built with the CURRENCY type and inputType 2. All other fields use
        // inputType 1.
        val formData = FormData(
            hintTitle = getString(R.string.ob_your_monthly_income),
            hintField = getString(R.string.input_monthly_income),
            optionAnswer = option,
            tag = tag,
            watermark = getString(R.string.ob_your_monthly_income),
            type = OneTextField.FieldType.CURRENCY,
            inputType = 2
        )
        fieldAdapter.addFormData(formData)
        viewModelOccupation.onEvent(InputOccupationViewModel.Event.AddMoreFormData(formData))
    }

    private fun openSearch(
        requestCode: Int,
        hintTitle: String,
        hintField: String,
        lastAnswerCode: String,
        questionCode: String
    ) {
        // withData returns an array of extras, which the spread operator passes as varargs. The
        // requestCode comes back in onActivityResult.
        startActivityForResult<OccupationSearchActivity>(
            requestCode,
            *OccupationSearchActivity.withData(
                hintTitle,
                hintField,
                lastAnswerCode,
                questionCode,
                isBo
            )
        )
    }

    private fun showNextQuestion(formData: FormData) {
        fieldAdapter.addFormData(formData)
    }

    private fun openBoAddress() {
        startActivity<BoCompanyAddressActivity>()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cleared before checking the result, so a cancelled search also unlocks the form.
        isAlreadyClicked = false
        // Only a successful result with an Intent is forwarded. The extra read from it can still
        // be null when the key is absent, and it is passed on as is.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val occupationResult =
                data.getParcelableExtra<Option>(OccupationSearchActivity.OCCUPATION_SEARCH_RESULT)

            viewModelOccupation.onEvent(
                InputOccupationViewModel.Event.OnSearchResult(occupationResult)
            )
        }
    }

    private fun showErrorRequest(errorRequest: ErrorRequest) {
        // The retry action asks the view model to repeat its last request through the Retry event.
        handleErrorRequest(errorRequest) {
            viewModelOccupation.onEvent(InputOccupationViewModel.Event.Retry)
        }
    }

    private fun showErrorGlobal(errorCode: String) {
        // Same retry wiring as above, but for a failure identified only by an error code.
        handleErrorGlobal(errorCode) {
            viewModelOccupation.onEvent(InputOccupationViewModel.Event.Retry)
        }
    }

    private fun handleErrorKPRUnemployed() {
        // Shows the UNFORTUNATELY_ACCOUNT error screen with an empty message. Its first action
        // returns to the start of the flow and its second does nothing.
        showErrorScreen(
            ErrorActivity.ErrorType.UNFORTUNATELY_ACCOUNT,
            "",
            { returnToStart() },
            {}
        )
    }
}

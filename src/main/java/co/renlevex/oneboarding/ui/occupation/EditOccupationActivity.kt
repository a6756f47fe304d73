/*
 * Runs the screen for editing work details: a company name, a start-of-work month and year, and a
 * monthly income. The three fields are built lazily and placed into the form in setupForm, and
 * each user action becomes an Event sent to EditOccupationViewModel. The view model answers
 * through State values that subscribeState reads to fill fields, enable the save button, show the
 * date dialog or errors, or open SummaryActivity. The income field stays hidden until a
 * ShowMonthlyIncome state arrives, and the date is only ever written from a ShowDate state.
 */
package co.renlevex.oneboarding.ui.occupation

import android.text.InputFilter
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.ui.occupation.EditOccupationViewModel.Event.OnClickDateField
import co.renlevex.oneboarding.ui.occupation.EditOccupationViewModel.Event.OnCreate
import co.renlevex.oneboarding.ui.occupation.EditOccupationViewModel.Event.OnDateSet
import co.renlevex.oneboarding.ui.occupation.EditOccupationViewModel.Event.OnMonthlyIncomeChanged
import co.renlevex.oneboarding.ui.occupation.EditOccupationViewModel.Event.OnNextClick
import co.renlevex.oneboarding.ui.occupation.EditOccupationViewModel.Event.OnTextCompanyNameChanged
import co.renlevex.oneboarding.ui.occupation.EditOccupationViewModel.State
import co.renlevex.oneboarding.ui.summary.SummaryActivity
import co.renlevex.oneboarding.util.Constant
import co.renlevex.oneboarding.util.DateParser
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.util.gone
import co.renlevex.oneboarding.util.visible
import co.renlevex.oneboarding.widget.DatePickerDialog
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.OneTextField
import co.renlevex.oneboarding.widget.buttonNext
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field
import co.renlevex.oneboarding.widget.subtitle
import co.renlevex.oneboarding.widget.title
import org.jetbrains.anko.startActivity

internal class EditOccupationActivity : FormActivity() {

    /**
     * Input is capped at Constant.MAX_NAME_LENGTH characters, and every text change is forwarded
     * as OnTextCompanyNameChanged so the view model can judge the form on each edit.
     */
    private val fieldCompanyName by lazy {
        OneTextField(this).apply {
            setFieldType(OneTextField.FieldType.TEXT)
            addInputFilter(
                arrayOf(InputFilter.LengthFilter(Constant.MAX_NAME_LENGTH))
            )
            hintTitle = getString(R.string.ob_name_your_company)
            afterTextChanged { viewModel.onEvent(OnTextCompanyNameChanged(companyName = it)) }
        }
    }
    /**
     * Typed as a date picker with a click listener, so a tap only notifies the view model; the
     * dialog opens later, when the view model replies with ShowDialogDate.
     */
    private val fieldWorkingDate by lazy {
        OneTextField(this).apply {
            setFieldType(OneTextField.FieldType.DATE_PICKER)
            hintTitle = getString(R.string.ob_start_working)
            setClickListener {
                viewModel.onEvent(OnClickDateField)
            }
        }
    }
    /**
     * Hidden at creation; handleShowMonthlyIncome is the only place here that makes it visible.
     */
    private val fieldMonthlyIncome by lazy {
        OneTextField(this).apply {
            setFieldType(OneTextField.FieldType.CURRENCY)
            hintTitle = getString(R.string.ob_your_monthly_income)
            hintField = getString(R.string.input_monthly_income)
            gone()
        }
    }

    /**
     * Resolved on first use, which may come from a field listener or from setupForm.
     */
    private val viewModel by lazy {
        getViewModel<EditOccupationViewModel>()
    }

    override fun setupForm(formView: FormViewGroup) {
        formView.composeForm {
            title(getString(R.string.ob_edit_your_work_info))
            subtitle(getString(R.string.ob_make_sure_information_correct))
            field(
                fieldCompanyName,
                bottom = getDimensionPx(R.dimen.space_x2)
            )
            field(fieldWorkingDate)
            field(fieldMonthlyIncome)
            buttonNext {
                text = getString(R.string.ob_save)
                setOnClickListener {
                    // Only the company name goes with the save click; the date and income have
                    // already reached the view model through OnDateSet and OnMonthlyIncomeChanged.
                    viewModel.onEvent(
                        OnNextClick(
                            companyName = fieldCompanyName.text,
                        )
                    )
                }
            }
        }
        // Sent after the form is composed, so replies such as ShowCacheCompanyName or ShowDate
        // write into fields that are already in the layout.
        viewModel.onEvent(OnCreate)
    }

    override fun subscribeState() {
        // States arrive wrapped; a null wrapper or a null eventIfNotHandled is skipped, so a
        // wrapped state is acted on at most once here.
        viewModel.state.observe(this) { eventWrapper ->
            eventWrapper?.eventIfNotHandled?.let { state ->
                when (state) {
                    is State.ShowLoading -> showLoading(state.isShow)
                    is State.EnableNext -> handleNext(state.isEnable)
                    is State.ShowCacheCompanyName -> {
                        fieldCompanyName.text = state.companyName
                    }
                    State.OpenSummaryPage -> openSummaryPage()
                    is State.ShowErrorGlobal -> handleErrorGlobal(
                        errorCode = state.statusCode,
                    )
                    is State.ShowErrorRequest -> handleErrorRequest(errorRequest = state.errorRequest)
                    is State.ShowDialogDate -> {
                        showDialogDate(state.selectedMonth, state.selectedYear)
                    }
                    is State.ShowDate -> {
                        fieldWorkingDate.text = state.date
                    }
                    is State.ShowMonthlyIncome -> {
                        handleShowMonthlyIncome(state.income)
                    }
                }
            }
        }
    }

    /**
     * Makes the field visible and installs a currency watcher seeded with the given income; each
     * change is sent back as OnMonthlyIncomeChanged.
     */
    private fun handleShowMonthlyIncome(income: String) = fieldMonthlyIncome.run {
        visible()
        addCurrencyTextWatcher(income) {
            viewModel.onEvent(OnMonthlyIncomeChanged(income = it))
        }
    }

    private fun handleNext(isEnable: Boolean) {
        // Enablement is controlled only by the EnableNext state; the click handler above does no
        // checks of its own.
        formView.btnNext.isEnabled = isEnable
    }

    private fun openSummaryPage() {
        startActivity<SummaryActivity>()
    }

    private fun showDialogDate(selectedMonth: Int, selectedYear: Int) {
        // The dialog opens on the month and year supplied by the view model, so reopening it
        // starts from the last value the view model holds.
        val dialog = DatePickerDialog.newInstance(
            selectedMonth,
            selectedYear,
            maxMonth = DateParser.CURRENT_MONTH + 1 // WorkingDate will not in future
        )
        // The picked month and year go to the view model rather than the field; the field text
        // changes only when a ShowDate state comes back.
        dialog.setDateListener { _, month, years ->
            viewModel.onEvent(OnDateSet(month = month, year = years))
        }
        dialog.setOnDismiss {}
        dialog.show(supportFragmentManager, "")
    }

    override val urlPage: String get() = ""

}

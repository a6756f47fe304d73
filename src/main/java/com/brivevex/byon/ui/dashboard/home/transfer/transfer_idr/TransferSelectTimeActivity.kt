/*
 * Lets the user choose a recurring transfer frequency and a start and end date, then returns them
 * to the caller as a TimeTransfer result. The caller's extras (frequency, start date, end date,
 * interval list) are read lazily. setupViews copies them into timeTransfer and selectedFrequency,
 * wires the toolbar, fields and submit button, and passes the defaults to the view model. The view
 * model answers through uiState: Success returns the result and closes the screen,
 * FrequencySelected refills the fields, ValidationError shows a message under one field, and
 * ShowDatePicker opens a picker. The pickers write straight into the bound fields, and submit and
 * Success read that text back.
 */
package com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.widget.OneTextField
import com.brivevex.byon.common_ui.widget.OneToolbar
import com.brivevex.byon.common_ui.widget.PrimaryButton
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.core.model.local.TimeTransfer
import com.brivevex.onemobileapp.R
import resource.AmountFormatter
import resource.show
import databinding.ActSelectTimeBinding
import dialog.DatePickerFragment
import extras.IntentExtras
import org.koin.androidx.viewmodel.ext.android.viewModel
import toolbar.ToolbarStyle
import util.DateParser
import java.util.Calendar
import java.util.Locale

class TransferSelectTimeActivity: BaseActivity() {

    // region Declarations
    private val binding: ActSelectTimeBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated with no parent and not attached. The root is handed over through
        // getCustomContentView rather than attached here.
        val rootView = layoutInflater.inflate(R.layout.act_select_time, null, false)
        // Every required child view must exist; the first missing one is reported by its resource name
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )
        // The card and the three description TextViews are only checked for presence.
        // ActSelectTimeBinding takes just the eight views passed below, so these are not kept.
        ViewBindings.findChildViewById<CardView>(rootView, R.id.cv_delivery_time)
            ?: missingView(R.id.cv_delivery_time)
        val dateEnd = ViewBindings.findChildViewById<OneTextField>(rootView, R.id.date_end)
            ?: missingView(R.id.date_end)
        val dateStart = ViewBindings.findChildViewById<OneTextField>(rootView, R.id.date_start)
            ?: missingView(R.id.date_start)
        val errorTvDateEndDesc = ViewBindings.findChildViewById<TextView>(rootView, R.id.error_tv_date_end_desc)
            ?: missingView(R.id.error_tv_date_end_desc)
        val errorTvDateStartDesc = ViewBindings.findChildViewById<TextView>(rootView, R.id.error_tv_date_start_desc)
            ?: missingView(R.id.error_tv_date_start_desc)
        val selectTimeButton = ViewBindings.findChildViewById<PrimaryButton>(rootView, R.id.select_time_button)
            ?: missingView(R.id.select_time_button)
        val toolbar = ViewBindings.findChildViewById<OneToolbar>(rootView, R.id.toolbar)
            ?: missingView(R.id.toolbar)
        val transferFrequent = ViewBindings.findChildViewById<OneTextField>(rootView, R.id.transfer_frequent)
            ?: missingView(R.id.transfer_frequent)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_date_end_desc)
            ?: missingView(R.id.tv_date_end_desc)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_date_start_desc)
            ?: missingView(R.id.tv_date_start_desc)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_recurring_subtitle)
            ?: missingView(R.id.tv_recurring_subtitle)
        // The cast requires the layout's root to be a ConstraintLayout. Any other root type fails
        // here on the first use of binding.
        ActSelectTimeBinding(
            rootView as ConstraintLayout,
            dateEnd,
            dateStart,
            errorTvDateEndDesc,
            errorTvDateStartDesc,
            selectTimeButton,
            toolbar,
            transferFrequent
        )
    }

    private val viewModel: TransferSelectTimeViewModel by viewModel()

    // DATA
    private val intervalData by lazy {
        // When the interval list extra is missing, this becomes an empty list, so the frequency
        // selection sheet opens with no choices.
        IntentExtras.getSerializable(
            intent,
            IntentArgs.LIST_INTERVAL,
            SelectionData::class.java
        ) ?: emptyList()
    }
    /**
     * Holds only a default until setupViews rebuilds it from the extras. After that it is used
     * only to seed the fields and the view model's Setup.
     */
    private var timeTransfer = TimeTransfer()
    private val frequencyTimeData by lazy {
        // A missing intent or frequency extra falls back to a default SelectionData, whose text
        // and value then seed the frequency field and selectedFrequency.
        intent?.let {
            IntentExtras.getSerializableItem(it, IntentArgs.SELECT_FREQUENCY, SelectionData::class.java)
        } ?: SelectionData()
    }

    private val startTime by lazy {
        // A missing start date gives an empty string, so dateStart starts blank and its picker
        // opens on today's date.
        intent?.getStringExtra(IntentArgs.SELECT_START_DATE) ?: ""
    }

    private val endTime by lazy {
        intent?.getStringExtra(IntentArgs.SELECT_END_DATE) ?: ""
    }

    /**
     * Initialisers run in declaration order, so this reads the default timeTransfer declared
     * above, using its frequentText for both text and value. setupViews replaces it before any
     * click can read it.
     */
    private var selectedFrequency: SelectionData = SelectionData(
        text = timeTransfer.frequentText,
        value = timeTransfer.frequentText
    )
    // endregion Declarations

    override fun getCustomContentView(): View {
        return binding.root
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun setupViews() {
        // selectedFrequency, not the frequency field's text, is what submit sends and what the
        // Success result returns. FrequencySelected replaces it later.
        selectedFrequency = SelectionData(
            text = frequencyTimeData.text,
            value = frequencyTimeData.value
        )

        timeTransfer = TimeTransfer(
            frequentText = frequencyTimeData.text,
            frequentValue = frequencyTimeData.value,
            startDate = startTime,
            endDate = endTime
        )
        binding.toolbar.apply {
            setToolbarStyle(ToolbarStyle.RED_TOOLBAR)
            setBackImage(R.drawable.ic_close_white)
            setTitle(getString(R.string.set_scheduled_purchase))
            setBackButtonListener {
                finish()
            }
        }

        binding.transferFrequent.apply {
            // An empty frequency skips setText, so the field keeps whatever it showed before.
            if (timeTransfer.frequentText.isNotEmpty()) {
                setText(AmountFormatter.toUpperCaseFirstChar(timeTransfer.frequentText))
            }

            setClickListener {
                showSelectionFragment(
                    SelectListAdapter.SelectionType.FREQUENCY_TIME,
                    intervalData
                )
            }
        }

        binding.dateStart.apply {
            // Any text change the field reports hides the start-date error that a
            // START_DATE_INVALID or START_DATE_EMPTY state made visible.
            setTextChangedListener {
                binding.errorTvDateStartDesc.visibility = View.GONE
            }

            setText(timeTransfer.startDate)
            setClickListener {
                // Passes the text currently shown, so the picker opens on the chosen date instead
                // of today.
                showDatePickerFragment(
                    IntentArgs.DateField.START_DATE,
                    binding.dateStart.text
                )
            }
        }

        binding.dateEnd.apply {
            setTextChangedListener {
                binding.errorTvDateEndDesc.visibility = View.GONE
            }

            setText(timeTransfer.endDate)
            setClickListener {
                showDatePickerFragment(
                    IntentArgs.DateField.END_DATE,
                    binding.dateEnd.text
                )
            }
        }

        // The raw field text goes to the view model unchecked. Validity is decided there and comes
        // back as Success or ValidationError through uiState.
        binding.selectTimeButton.setOnClickListener {
            viewModel.doSubmit(
                TransferSelectTimeViewModel.Action.Submit(
                    data = selectedFrequency,
                    startDate = binding.dateStart.text,
                    endDate = binding.dateEnd.text
                )
            )
        }

        // DEFAULT STATE
        viewModel.setup(
            TransferSelectTimeViewModel.Action.Setup(
                data = intervalData,
                currentValue = timeTransfer
            )
        )
    }

    override fun setupListeners() {
        // A null event does nothing, and content already taken through getContentIfNotHandled is
        // not acted on again.
        viewModel.uiState.observe(this) { event ->
            event?.getContentIfNotHandled()?.let { state ->
                when (state) {
                    is TransferSelectTimeViewModel.State.Success -> {
                        // This local intent hides the activity's own intent property inside this
                        // branch.
                        val intent = Intent()
                        // Built from selectedFrequency and the live field text, so dates picked
                        // after setup are included in the result under SELECT_TIME.
                        intent.putExtra(
                            IntentArgs.SELECT_TIME,
                            TimeTransfer(
                                frequentText = selectedFrequency.text,
                                frequentValue = selectedFrequency.value,
                                startDate = binding.dateStart.text,
                                endDate = binding.dateEnd.text
                            )
                        )
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    is TransferSelectTimeViewModel.State.FrequencySelected -> {
                        // Capitalises the first character and lowercases the rest, so "WEEKLY"
                        // becomes "Weekly". The text must have at least one character for
                        // substring(0, 1).
                        val frequentText = state.value.text.substring(0, 1).uppercase(
                            Locale.getDefault()
                        ) + state.value.text.substring(1).lowercase(
                            Locale.getDefault()
                        )
                        binding.transferFrequent.setText(frequentText)
                        selectedFrequency = state.value

                        // A frequency change also overwrites both date fields with the dates the
                        // view model chose for it.
                        binding.dateStart.setText(state.startDate)
                        binding.dateEnd.setText(state.endDate)
                    }
                    is TransferSelectTimeViewModel.State.ValidationError -> {
                        // Each error type targets one field. Date errors show a separate TextView
                        // that the field's text-changed listener hides again, while a frequency
                        // error goes through the field's own setErrorText.
                        when (state.type) {
                            TransferSelectTimeViewModel.State.ValidationError.ErrorType.START_DATE_INVALID -> {
                                binding.errorTvDateStartDesc.show()
                                binding.errorTvDateStartDesc.text = getString(
                                    R.string.error_start_date_invalid
                                )
                            }
                            TransferSelectTimeViewModel.State.ValidationError.ErrorType.START_DATE_EMPTY -> {
                                binding.errorTvDateStartDesc.show()
                                binding.errorTvDateStartDesc.text = getString(
                                    R.string.select_date
                                )
                            }
                            TransferSelectTimeViewModel.State.ValidationError.ErrorType.FREQUENCY_EMPTY -> {
                                binding.transferFrequent.setErrorText(
                                    getString(R.string.error_frequency_empty)
                                )
                            }
                            TransferSelectTimeViewModel.State.ValidationError.ErrorType.END_DATE_INVALID -> {
                                binding.errorTvDateEndDesc.show()
                                binding.errorTvDateEndDesc.text = getString(
                                    R.string.error_end_date_invalid
                                )
                            }
                            TransferSelectTimeViewModel.State.ValidationError.ErrorType.END_DATE_EMPTY -> {
                                binding.errorTvDateEndDesc.show()
                                binding.errorTvDateEndDesc.text = getString(R.string.select_date)
                            }
                        }
                    }
                    is TransferSelectTimeViewModel.State.ShowDatePicker -> {
                        // Lets the view model open a picker for a given field and date through the
                        // same path the field clicks use.
                        showDatePickerFragment(
                            state.type,
                            state.date
                        )
                    }
                }
            }
        }
    }

    private fun showDatePickerFragment(
        type: IntentArgs.DateField,
        value: String
    ) {
        // The listener captures type, so the date chosen in this picker always lands in the field
        // that opened it.
        val listener: (String) -> Unit = { date ->
            when (type) {
                IntentArgs.DateField.START_DATE -> binding.dateStart.setText(date)
                IntentArgs.DateField.END_DATE -> binding.dateEnd.setText(date)
            }
        }
        // An empty value opens the picker on today's date
        val currentValue = value.ifEmpty {
            val calendar = Calendar.getInstance()
            DateParser.createSimpleDateFormatInstance().format(calendar.time)
        }
        // Both arguments are formatted with the same DateParser format: the date to show first and
        // today's date.
        val datePickerFragment = DatePickerFragment.newInstance(
            currentValue,
            DateParser.createSimpleDateFormatInstance().format(Calendar.getInstance().time)
        )
        datePickerFragment.setListener(listener)
        // Shown with an empty tag, so the picker cannot be looked up by tag later.
        datePickerFragment.show(supportFragmentManager, "")
    }

    // region Support methods
    private fun showSelectionFragment(type: SelectListAdapter.SelectionType, data: List<SelectionData>) {
        // The sheet is created with this activity and the selection type. Its choices are given
        // through setData after show is called, not through newInstance.
        val selectionFragment = SelectionFragment.newInstance(this, type = type)
        selectionFragment.show(supportFragmentManager, "")
        selectionFragment.setData(data)
    }
    // endregion Support methods

    object IntentArgs {

        /**
         * These keys must match between extras(), used to build the launch intent, and the lazy
         * reads above. SELECT_TIME is used only for the returned TimeTransfer.
         */
        const val SELECT_FREQUENCY = ".selectFrequencyTime"
        const val LIST_INTERVAL = ".intervalData"
        const val SELECT_START_DATE = ".selectStartTime"
        const val SELECT_END_DATE = ".selectEndTime"
        const val SELECT_TIME = ".selectTime"

        /**
         * Pairs each value with the key this activity reads it from. The interval list is typed as
         * ArrayList here, while intervalData reads it back as a list of SelectionData.
         */
        fun extras(
            frequencyTime: SelectionData,
            startTime: String,
            endTime: String,
            listInterval: ArrayList<SelectionData>
        ) = arrayOf(
            SELECT_FREQUENCY to frequencyTime,
            SELECT_START_DATE to startTime,
            SELECT_END_DATE to endTime,
            LIST_INTERVAL to listInterval
        )

        /**
         * Tells showDatePickerFragment which field the picked date is written to, for both
         * click-opened and view-model-opened pickers.
         */
        enum class DateField {
            START_DATE, END_DATE
        }
    }
}

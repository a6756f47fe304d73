/*
 * Screen where the user sets a recurring purchase schedule (frequency, start date and time period)
 * for a mutual fund buy. Intent extras are read lazily, and setupViews turns them into the shared
 * state purchaseTime, selectedData and selectedFrequency before sending Init to the view model.
 * The submit button sends the current field texts and that state as ValidateAndSubmit. The view
 * model answers through uiState effects, which update the fields and state, show messages, or
 * return a result intent and close the screen.
 */
package com.brivevex.byon.ui.product.mutualfund.transaction.buy.recurring

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.widget.OneTextField
import com.brivevex.byon.common_ui.widget.OneToolbar
import com.brivevex.byon.common_ui.widget.PrimaryButton
import com.brivevex.byon.core.model.local.PurchaseTime
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.domain.model.MutualFundApply
import com.brivevex.byon.domain.model.ProductFrequencies
import com.brivevex.byon.ui.product.mutualfund.transaction.buy.recurring.MutualFundRecurringTimeViewModel.Effect
import com.brivevex.byon.ui.product.mutualfund.transaction.buy.recurring.MutualFundRecurringTimeViewModel.Event
import com.brivevex.onemobileapp.R
import listeners.BackButtonListener
import iu.FrequencyClickListener
import iu.StartDateChangedListener
import iu.StartDateClickListener
import iu.TimePeriodChangedListener
import androidx.viewbinding.ViewBindings
import toolbar.ToolbarStyle
import databinding.MutualFundRecurringTimeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import rg.formatAmountZero
import extensions.orZero
import extensions.getParcelable

class MutualFundRecurringTimeActivity : BaseActivity() {

    private val viewModel: MutualFundRecurringTimeViewModel by viewModel()

    /**
     * LazyThreadSafetyMode.NONE skips synchronisation, so binding must only be touched from one
     * thread; the first access inflates the layout and looks up every required child view.
     */
    private val binding: MutualFundRecurringTimeBinding by lazy(LazyThreadSafetyMode.NONE) {
        val root = layoutInflater.inflate(R.layout.activity_mutual_fund_reccuring_time, null, false)
        // Id of the view currently looked up, reported when it is missing
        var missingId = R.id.buy_frequent_field
        // Each lookup returns from this labelled block on null, which falls through to the throw
        // below with missingId naming the view that failed.
        run bind@{
            val frequentField = ViewBindings.findChildViewById(root, R.id.buy_frequent_field) as OneTextField?
                ?: return@bind
            missingId = R.id.date_start_field
            val startDateField = ViewBindings.findChildViewById(root, R.id.date_start_field) as OneTextField?
                ?: return@bind
            missingId = R.id.delivery_time_card_view
            // Looked up only to check that it exists; the view is not passed to the binding
            // constructor.
            ViewBindings.findChildViewById(root, R.id.delivery_time_card_view) as CardView? ?: return@bind
            missingId = R.id.error_date_start_desc_text_view
            val errorDateStartDesc = ViewBindings.findChildViewById(root, R.id.error_date_start_desc_text_view)
                as TextView? ?: return@bind
            missingId = R.id.error_time_period_desc_text_view
            val errorTimePeriodDesc = ViewBindings.findChildViewById(root, R.id.error_time_period_desc_text_view)
                as TextView? ?: return@bind
            missingId = R.id.recurring_subtitle_text_view
            // Checked for presence only, like the card view above; it is not kept in the binding.
            ViewBindings.findChildViewById(root, R.id.recurring_subtitle_text_view) as TextView? ?: return@bind
            missingId = R.id.select_time_button
            val selectTimeButton = ViewBindings.findChildViewById(root, R.id.select_time_button) as PrimaryButton?
                ?: return@bind
            missingId = R.id.time_period_desc_text_view
            val timePeriodDesc = ViewBindings.findChildViewById(root, R.id.time_period_desc_text_view) as TextView?
                ?: return@bind
            missingId = R.id.time_period_field
            val timePeriodField = ViewBindings.findChildViewById(root, R.id.time_period_field) as OneTextField?
                ?: return@bind
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById(root, R.id.toolbar) as OneToolbar?
                ?: return@bind
            // The constructor takes its views by position, so this order must match its
            // parameters.
            return@lazy MutualFundRecurringTimeBinding(
                root as ConstraintLayout,
                frequentField,
                startDateField,
                errorDateStartDesc,
                errorTimePeriodDesc,
                selectTimeButton,
                timePeriodDesc,
                timePeriodField,
                toolbar
            )
        }
        // Reached only when a lookup returned null; missingId still holds the id assigned just
        // before that lookup.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }
    override fun getCustomContentView(): View = binding.root
    override fun getLayoutResId(): Int = R.layout.activity_mutual_fund_reccuring_time

    /**
     * A missing extra or a null intent yields an empty string; the same holds for endTime,
     * productCode and dataAmount.
     */
    private val startTime: String by lazy {
        intent?.getStringExtra(".selectStartTime") ?: ""
    }

    private val endTime: String by lazy {
        intent?.getStringExtra(".selectEndTime") ?: ""
    }

    private val productCode: String by lazy {
        intent?.getStringExtra(".productCode") ?: ""
    }

    private val productId: Int by lazy {
        // A missing extra gives getIntExtra's default 0, and orZero turns the null from a null
        // intent into 0 as well.
        intent?.getIntExtra(".productId", 0).orZero()
    }

    private val dataAmount: String by lazy {
        intent?.getStringExtra(".dataAmount") ?: ""
    }

    /**
     * Holds the defaults until setupViews rebuilds it from the intent extras.
     */
    private var purchaseTime = PurchaseTime()

    private val initialSelection: SelectionData by lazy {
        intent?.getParcelable(".selectFrequencyTime", SelectionData::class.java) ?: SelectionData()
    }

    /**
     * Built from the default purchaseTime when the activity is constructed, before any intent
     * extra is read; setupViews overwrites it.
     */
    private var selectedData: SelectionData =
        SelectionData(purchaseTime.frequentValue, purchaseTime.frequentText)

    private val applyData: MutualFundApply by lazy {
        intent?.getParcelable(".applyData", MutualFundApply::class.java) ?: MutualFundApply()
    }

    /**
     * Placeholder until setupViews picks the frequency that matches the initial selection.
     */
    private var selectedFrequency: ProductFrequencies = ProductFrequencies()

    /**
     * Maps each product frequency to a SelectionData with its code as value and its title as text,
     * keeping list order.
     */
    private fun buildFrequencyOptions(): ArrayList<SelectionData> =
        ArrayList(applyData.productFrequencies.map { SelectionData(it.code, it.title) })

    /**
     * Formats the tenor rule of selectedFrequency; a minimum of 12 and a multiplier of 3 are
     * passed to the string as "12" and "3".
     */
    private fun showTenorHint() {
        binding.timePeriodDesc.text = getString(
            R.string.min_with_a_multiple_of_months,
            selectedFrequency.minimumTenorInMonth.toString(),
            selectedFrequency.multiplierTenorInMonth.toString()
        )
    }

    override fun setupViews() {
        binding.apply {
            // A fresh SelectionData copies only value and text from the intent's selection.
            selectedData = SelectionData(initialSelection.value, initialSelection.text)
            purchaseTime = PurchaseTime(
                initialSelection.text,
                initialSelection.value,
                startTime,
                endTime
            )
            // Falls back to the first frequency when no code matches; first() throws on an empty
            // list, so at least one frequency is required here.
            selectedFrequency = applyData.productFrequencies
                .find { it.code == initialSelection.value }
                ?: applyData.productFrequencies.first()

            // Must run after selectedFrequency is assigned, or the hint would show the
            // placeholder's values.
            showTenorHint()

            // With empty text the field keeps whatever the layout shows instead of being
            // overwritten.
            if (purchaseTime.frequentText.isNotEmpty()) {
                frequentField.text = purchaseTime.frequentText.formatAmountZero()
            }

            frequentField.setClickListener(
                FrequencyClickListener(binding, this@MutualFundRecurringTimeActivity)
            )

            // With zero or one frequency there is nothing to choose, so the field is disabled.
            if (applyData.productFrequencies.size <= 1) {
                frequentField.setEnableTextField(false)
            }

            timePeriodField.apply {
                // Together with numeric input this limits the period to at most three digits, so
                // 999 is the largest value that can be typed.
                setMaxLength(3)
                setInputType(InputType.TYPE_CLASS_NUMBER)
                setTextChangedListener(TimePeriodChangedListener(binding))
                text = purchaseTime.timePeriod
            }

            // The change listener is registered before the initial text is written.
            startDateField.apply {
                setTextChangedListener(StartDateChangedListener(binding))
                text = purchaseTime.startDate
                setClickListener(StartDateClickListener(binding, this@MutualFundRecurringTimeActivity))
            }

            toolbar.apply {
                setToolbarStyle(ToolbarStyle.RED_TOOLBAR)
                setBackImage(R.drawable.ic_close_white)
                title = getString(R.string.set_scheduled_purchase)

                setBackButtonListener(
                    BackButtonListener(this@MutualFundRecurringTimeActivity)
                )
            }

            // Validation happens in the view model; the outcome comes back as an effect handled in
            // setupListeners.
            selectTimeButton.setOnClickListener {
                viewModel.handleEvent(
                    Event.ValidateAndSubmit(
                        selectedData = selectedData,
                        timePeriodText = timePeriodField.text,
                        startDateText = startDateField.text,
                        startTimeStr = startTime,
                        endTimeStr = endTime,
                        productCode = productCode,
                        productId = productId,
                        dataAmount = dataAmount,
                        selectedFrequency = selectedFrequency,
                    )
                )
            }
        }

        // Initialise ViewModel with existing data
        viewModel.handleEvent(
            Event.Init(
                purchaseTime = purchaseTime,
                frequencyOptions = buildFrequencyOptions()
            )
        )
    }

    override fun setupListeners() {
        // Events whose content comes back null from getContentIfNotHandled are skipped; otherwise
        // the effect type picks one handler below.
        viewModel.uiState.observe(this) { event ->
            val effect = event?.getContentIfNotHandled() ?: return@observe
            when (effect) {
                is Effect.Success -> handleSuccess(effect)
                is Effect.ValidationFailed -> handleValidationFailed(effect)
                is Effect.FrequencySelected -> handleFrequencySelected(effect)
                is Effect.ShowToast -> showToast(effect.message)
                is Effect.ShowAlert -> showAlert(effect.message) {}
                is Effect.ShowGenericError -> showGenericError(null) {}
            }
        }
    }

    // --- Effect handlers -----------------------------------------------

    private fun handleSuccess(effect: Effect.Success) {
        binding.apply {
            // ".selectTime" carries the current selection and field texts, while ".dataValidate"
            // carries the PurchaseTime produced by the view model.
            val intent = Intent().apply {
                putExtra(
                    ".selectTime",
                    PurchaseTime(
                        selectedData.text,
                        selectedData.value,
                        startDateField.text,
                        timePeriodField.text
                    )
                )
                putExtra(".dataValidate", effect.purchaseTime)
            }
            // The result is set before finish so the calling screen receives it.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Each accessor's value is applied only when non-null, so a null leaves that view as it is.
     */
    private fun handleValidationFailed(effect: Effect.ValidationFailed) {
        binding.apply {
            effect.validation.apply {
                errorDateStartDescVisibility()?.let { errorDateStartDesc.visibility = it }
                timePeriodDescTextViewVisibility()?.let { timePeriodDesc.visibility = it }
                errorTimePeriodDescVisibility()?.let { errorTimePeriodDesc.visibility = it }
                errorTimePeriodDesc(effect.message, this@MutualFundRecurringTimeActivity)
                    ?.let { text -> errorTimePeriodDesc.text = text }
                errorDateStartDesc(effect.message, this@MutualFundRecurringTimeActivity)
                    ?.let { text -> errorDateStartDesc.text = text }
                // A frequency error is written into the frequency field itself, since no separate
                // error view exists for it.
                errorFrequencyDesc(effect.message, this@MutualFundRecurringTimeActivity)
                    ?.let { text -> frequentField.text = text }
            }
        }
    }

    /**
     * Replaces the displayed selection and start date with the ones from the effect.
     */
    private fun handleFrequencySelected(effect: Effect.FrequencySelected) {
        binding.apply {
            frequentField.text = effect.selection.text
            selectedData = effect.selection
            startDateField.text = effect.startDate
            // When the new code matches no product frequency, the previous frequency is kept, so
            // the hint stays unchanged.
            selectedFrequency = applyData.productFrequencies
                .find { it.code == effect.selection.value }
                ?: selectedFrequency
            // The hint reads selectedFrequency, which is updated above to the new selection.
            showTenorHint()
        }
    }
}

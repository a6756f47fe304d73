package com.brivevex.byon.ui.product.mutualfund.transaction.buy.recurring

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivevex.byon.core.model.local.PurchaseTime
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.domain.model.ProductFrequencies
import com.brivevex.onemobileapp.R
import dateformat.DateFormatUtil
import resource.Resource
import util.DateParser
import java.util.Calendar

/**
 * A fund's recurring purchase (MutualFundRecurringTimeActivity): how often, from which day, and
 * for how many months, within the frequency's tenor rules (a minimum, a multiple, a maximum).
 */
class MutualFundRecurringTimeViewModel : ViewModel() {

    sealed class Event {
        class Init(val purchaseTime: PurchaseTime, val frequencyOptions: ArrayList<SelectionData>) : Event()
        class SelectFrequency(val selection: SelectionData) : Event()
        class ValidateAndSubmit(
            val selectedData: SelectionData,
            val timePeriodText: String,
            val startDateText: String,
            val startTimeStr: String,
            val endTimeStr: String,
            val productCode: String,
            val productId: Int,
            val dataAmount: String,
            val selectedFrequency: ProductFrequencies,
        ) : Event()
    }

    sealed class Effect {
        class Success(val purchaseTime: PurchaseTime) : Effect()
        class ValidationFailed(val validation: Validation, val message: String) : Effect()
        class FrequencySelected(val selection: SelectionData, val startDate: String) : Effect()
        class ShowToast(val message: String) : Effect()
        class ShowAlert(val message: String) : Effect()
        object ShowGenericError : Effect()
    }

    /**
     * What was wrong with the form; each accessor gives what its view shows now, or null where the
     * view stays as it is.
     */
    class Validation(
        private val frequencyMissing: Boolean,
        private val startDateMissing: Boolean,
        private val startDateInvalid: Boolean,
        private val timePeriodInvalid: Boolean,
        private val frequency: ProductFrequencies,
    ) {
        fun errorDateStartDescVisibility(): Int = if (startDateMissing || startDateInvalid) View.VISIBLE else View.GONE
        fun timePeriodDescTextViewVisibility(): Int = if (timePeriodInvalid) View.GONE else View.VISIBLE
        fun errorTimePeriodDescVisibility(): Int = if (timePeriodInvalid) View.VISIBLE else View.GONE

        /** [message] names a broken maximum; otherwise the frequency's minimum and multiple are shown. */
        fun errorTimePeriodDesc(message: String, context: Context): String? = if (!timePeriodInvalid) null else message.ifEmpty {
            context.getString(R.string.min_with_a_multiple_of_months, frequency.minimumTenorInMonth.toString(), frequency.multiplierTenorInMonth.toString())
        }

        fun errorDateStartDesc(message: String, context: Context): String? = when {
            startDateMissing -> context.getString(R.string.select_date)
            startDateInvalid -> context.getString(R.string.error_start_date_invalid)
            else -> null
        }

        fun errorFrequencyDesc(message: String, context: Context): String? =
            if (frequencyMissing) context.getString(R.string.error_frequency_empty) else null
    }

    private val mutableUiState = MutableLiveData<Resource<Effect>>()
    val uiState: LiveData<Resource<Effect>> = mutableUiState

    var frequencyOptions: List<SelectionData> = emptyList()
        private set

    fun handleEvent(event: Event) {
        when (event) {
            is Event.Init -> frequencyOptions = event.frequencyOptions
            is Event.SelectFrequency -> emit(Effect.FrequencySelected(event.selection, DateParser.createSimpleDateFormatInstance().format(tomorrow().time)))
            is Event.ValidateAndSubmit -> validate(event)
        }
    }

    private fun validate(event: Event.ValidateAndSubmit) {
        val frequency = event.selectedFrequency
        val start = runCatching { DateParser.createSimpleDateFormatInstance().parse(event.startDateText) }.getOrNull()
        val months = event.timePeriodText.toIntOrNull()
        val tooLong = months != null && frequency.maximumTenorInMonth > 0 && months > frequency.maximumTenorInMonth
        val validation = Validation(
            frequencyMissing = event.selectedData.value.isBlank(),
            startDateMissing = event.startDateText.isBlank(),
            startDateInvalid = event.startDateText.isNotBlank() && (start == null || start.before(tomorrow().time)),
            timePeriodInvalid = months == null || months < frequency.minimumTenorInMonth || tooLong ||
                (frequency.multiplierTenorInMonth > 0 && months % frequency.multiplierTenorInMonth != 0),
            frequency = frequency,
        )
        val failed = validation.errorDateStartDescVisibility() == View.VISIBLE || validation.errorTimePeriodDescVisibility() == View.VISIBLE ||
            event.selectedData.value.isBlank()
        if (failed) {
            emit(Effect.ValidationFailed(validation, if (tooLong) "At most ${frequency.maximumTenorInMonth} months" else ""))
        } else {
            emit(Effect.Success(PurchaseTime(event.selectedData.text, event.selectedData.value, DateFormatUtil.parsedDate(event.startDateText), months.toString())))
        }
    }

    private fun tomorrow(): Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        add(Calendar.DAY_OF_MONTH, 1)
    }

    private fun emit(effect: Effect) {
        mutableUiState.value = Resource(effect)
    }
}

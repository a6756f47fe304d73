package com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.core.model.local.TimeTransfer
import resource.Resource
import transfer.TransferFrequency
import util.DateParser
import java.util.Calendar
import java.util.Date

/**
 * When a scheduled transfer runs (TransferSelectTimeActivity): how often, from which day and
 * until which day. A new frequency starts tomorrow and ends one period later; the dates chosen
 * must start after today and end after the start.
 */
class TransferSelectTimeViewModel : ViewModel() {

    sealed class Action {
        class Setup(val data: List<SelectionData>, val currentValue: TimeTransfer) : Action()
        class Submit(val data: SelectionData, val startDate: String, val endDate: String) : Action()
    }

    sealed class State {
        object Success : State()
        class FrequencySelected(val value: SelectionData, val startDate: String, val endDate: String) : State()
        class ValidationError(val type: ErrorType) : State() {
            enum class ErrorType { START_DATE_INVALID, START_DATE_EMPTY, FREQUENCY_EMPTY, END_DATE_INVALID, END_DATE_EMPTY }
        }
        class ShowDatePicker(val type: TransferSelectTimeActivity.IntentArgs.DateField, val date: String) : State()
    }

    private val mutableUiState = MutableLiveData<Resource<State>>()
    val uiState: LiveData<Resource<State>> = mutableUiState

    private var frequencies: List<SelectionData> = emptyList()
    private var current = TimeTransfer()

    fun setup(action: Action.Setup) {
        frequencies = action.data
        current = action.currentValue
    }

    /** The frequency chosen in the list: the dates move to tomorrow and one period after it. */
    fun select(value: SelectionData) {
        val start = tomorrow()
        val end = (start.clone() as Calendar).apply { add(periodField(value), 1) }
        val format = DateParser.createSimpleDateFormatInstance()
        current = TimeTransfer(value.text, value.value, format.format(start.time), format.format(end.time))
        emit(State.FrequencySelected(value, current.startDate, current.endDate))
    }

    fun doSubmit(action: Action.Submit) {
        val errors = validate(action)
        if (errors.isEmpty()) emit(State.Success) else errors.forEach { emit(State.ValidationError(it)) }
    }

    private fun validate(action: Action.Submit): List<State.ValidationError.ErrorType> {
        val errors = mutableListOf<State.ValidationError.ErrorType>()
        if (action.data.text.isBlank() && action.data.value.isBlank()) errors += State.ValidationError.ErrorType.FREQUENCY_EMPTY
        val start = parse(action.startDate)
        when {
            action.startDate.isBlank() -> errors += State.ValidationError.ErrorType.START_DATE_EMPTY
            start == null || start.before(tomorrow().time) -> errors += State.ValidationError.ErrorType.START_DATE_INVALID
        }
        val end = parse(action.endDate)
        when {
            action.endDate.isBlank() -> errors += State.ValidationError.ErrorType.END_DATE_EMPTY
            end == null || (start != null && !end.after(start)) -> errors += State.ValidationError.ErrorType.END_DATE_INVALID
        }
        return errors
    }

    private fun parse(date: String): Date? = runCatching { DateParser.createSimpleDateFormatInstance().parse(date) }.getOrNull()

    private fun periodField(value: SelectionData): Int {
        val frequency = TransferFrequency.values().firstOrNull {
            it.name.equals(value.value, ignoreCase = true) || it.name.equals(value.text, ignoreCase = true)
        }
        return when (frequency) {
            TransferFrequency.DAILY -> Calendar.DAY_OF_MONTH
            TransferFrequency.WEEKLY -> Calendar.WEEK_OF_YEAR
            else -> Calendar.MONTH
        }
    }

    private fun tomorrow(): Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        add(Calendar.DAY_OF_MONTH, 1)
    }

    private fun emit(state: State) {
        mutableUiState.value = Resource(state)
    }
}

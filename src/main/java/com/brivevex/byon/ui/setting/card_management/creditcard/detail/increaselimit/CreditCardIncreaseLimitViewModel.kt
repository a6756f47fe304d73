package com.brivevex.byon.ui.setting.card_management.creditcard.detail.increaselimit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.data.repository.CardRepository
import com.brivevex.byon.domain.model.CardAmountValues
import com.brivevex.byon.domain.model.CardLimitIncreaseSpec
import com.brivevex.byon.domain.model.Option
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource
import java.math.BigDecimal

/**
 * A credit card's limit increase: the purpose and duration the customer picks, the new limit
 * within the bounds the bank gives for them, and the request once the terms and the transaction
 * PIN confirm it.
 */
class CreditCardIncreaseLimitViewModel(private val repository: CardRepository) : ViewModel() {

    sealed class UiState {
        class ShowMessage(val message: String) : UiState()
        object ShowUnexpectedError : UiState()
        class ShowPurposeSelection(val options: List<SelectionData>, val selected: SelectionData?) : UiState()
        class ShowDurationSelection(val options: List<SelectionData>, val selected: SelectionData?) : UiState()
        class ShowAmountSlider(val values: CardAmountValues) : UiState()
        class ShowProgress(val loading: Boolean) : UiState()
        class ShowButtonLoading(val loading: Boolean) : UiState()
        class ValidateAndProceed(val spec: CardLimitIncreaseSpec, val durationValue: String, val purposeValue: String) : UiState()
        object ShowConfirmButton : UiState()
        object ShowPurposeError : UiState()
    }

    private val mutableUiState = MutableLiveData<Resource<UiState>>()
    val uiState: LiveData<Resource<UiState>> = mutableUiState

    private var pan = ""
    private var purpose: SelectionData? = null
    private var duration: SelectionData? = null

    fun choosePurpose(cardNumber: String, purposes: List<Option>) {
        pan = cardNumber
        emit(UiState.ShowPurposeSelection(purposes.map { SelectionData(it) }, purpose))
    }

    fun chooseDuration(cardNumber: String, durations: List<Option>) {
        pan = cardNumber
        emit(UiState.ShowDurationSelection(durations.map { SelectionData(it) }, duration))
    }

    fun selectPurpose(selected: SelectionData) {
        purpose = selected
        loadAmounts()
    }

    fun selectDuration(selected: SelectionData) {
        duration = selected
        loadAmounts()
    }

    /** The bank's bounds of the new limit, once both the purpose and the duration are picked. */
    private fun loadAmounts() {
        val purposeCode = purpose?.value ?: return
        val durationCode = duration?.value ?: return
        emit(UiState.ShowProgress(true))
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { repository.creditCardLimitAmounts(pan, purposeCode, durationCode) } }
            emit(UiState.ShowProgress(false))
            result.onSuccess {
                emit(UiState.ShowAmountSlider(it))
                emit(UiState.ShowConfirmButton)
            }.onFailure { emit(UiState.ShowMessage(it.message.orEmpty())) }
        }
    }

    /** The new limit [amount] asked for: with a purpose picked, it goes to the terms and the PIN. */
    fun validate(amount: BigDecimal) {
        val picked = purpose ?: return emit(UiState.ShowPurposeError)
        emit(UiState.ValidateAndProceed(
            CardLimitIncreaseSpec(physicalCredential = pan, purposeCode = picked.value, durationCode = duration?.value.orEmpty(), amountLimit = amount),
            duration?.text.orEmpty(),
            picked.text
        ))
    }

    /** The increase the terms and the transaction PIN confirmed. */
    fun submit(spec: CardLimitIncreaseSpec) {
        emit(UiState.ShowButtonLoading(true))
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { repository.increaseCreditCardLimit(spec) } }
            emit(UiState.ShowButtonLoading(false))
            result.onSuccess { emit(UiState.ShowMessage(it)) }.onFailure { error ->
                emit(if (error.message.isNullOrEmpty()) UiState.ShowUnexpectedError else UiState.ShowMessage(error.message.orEmpty()))
            }
        }
    }

    private fun emit(state: UiState) {
        mutableUiState.value = Resource(state)
    }
}

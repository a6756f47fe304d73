package com.brivevex.byon.ui.setting.card_management.base.limit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.domain.model.AmountOption
import com.brivevex.byon.domain.model.DebitCardSpec
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource
import java.math.BigDecimal

/**
 * A debit card's limit of one use ([usageCode]: spending, e-commerce, contactless): the bank's
 * current limit and its bounds, and the change the customer asks for (an amount, switched on or
 * off, for a tenor where the use has one).
 */
open class CardLimitViewModel(
    private val repository: AccountRepository,
    private val usageCode: String
) : ViewModel() {

    sealed class Intent {
        /** The card's limit as the bank holds it, for [spec]'s card. */
        class Load(val spec: DebitCardSpec) : Intent()
        /** The same, for the card number paired with what the card's screen already knew. */
        class Init(val cardAndSpec: Pair<String, DebitCardSpec>) : Intent()
        class SelectTenor(val tenor: SelectionData) : Intent()
        /** The new limit: [amount], switched on or off. */
        class Submit(val amount: BigDecimal, val isEnabled: Boolean) : Intent()
    }

    sealed class State {
        class Loaded(val spec: DebitCardSpec) : State()
        class Changed(val spec: DebitCardSpec) : State()
        class Failed(val failedResult: FailedResult) : State()
        class Busy(val isBusy: Boolean) : State()
    }

    private val mutableState = MutableLiveData<Resource<State>>()
    val state: LiveData<Resource<State>> = mutableState

    private var spec = DebitCardSpec()
    private var tenor = Option()

    fun dispatch(intent: Intent) {
        when (intent) {
            is Intent.Load -> load(intent.spec)
            is Intent.Init -> load(intent.cardAndSpec.second.copy(pan = intent.cardAndSpec.first))
            is Intent.SelectTenor -> tenor = Option(code = intent.tenor.value, title = intent.tenor.text)
            is Intent.Submit -> submit(intent.amount, intent.isEnabled)
        }
    }

    private fun load(requested: DebitCardSpec) {
        call({ repository.debitCardLimit(requested.copy(usageCode = usageCode)) }) {
            spec = it
            emit(State.Loaded(it))
        }
    }

    private fun submit(amount: BigDecimal, isEnabled: Boolean) {
        val change = spec.copy(
            newAmount = AmountOption(value = amount, isSelected = isEnabled),
            tenor = if (tenor.code.isEmpty()) spec.tenor else tenor
        )
        call({ repository.changeDebitCardLimit(change) }) {
            spec = it
            emit(State.Changed(it))
        }
    }

    private fun <T> call(work: () -> T, onDone: (T) -> Unit) {
        emit(State.Busy(true))
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { work() } }
            emit(State.Busy(false))
            result.onSuccess(onDone).onFailure { error ->
                emit(State.Failed(
                    if (error is ApiException) FailedResult.fromModel(error.error)
                    else FailedResult("NO_INTERNET_CONNECTION", null, error.message)
                ))
            }
        }
    }

    private fun emit(state: State) {
        mutableState.value = Resource(state)
    }
}

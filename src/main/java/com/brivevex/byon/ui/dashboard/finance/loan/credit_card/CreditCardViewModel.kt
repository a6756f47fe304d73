package com.brivevex.byon.ui.dashboard.finance.loan.credit_card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.FinanceRepository
import com.brivevex.byon.domain.model.BankCardAppearance
import com.brivevex.byon.domain.model.LoanInfo
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource
import state.AccountHoldingStateProvider
import java.math.BigDecimal

/**
 * The credit card dashboard: loads the card's details (outstanding balance, its look, its
 * information) and tells the screen what to show; a retry after a lost connection loads again.
 */
class CreditCardViewModel(private val repository: FinanceRepository) : ViewModel(), AccountHoldingStateProvider {

    sealed class CreditCardEvent {
        class CardDetailEvent(val pan: String, val customerNumber: String) : CreditCardEvent()
    }

    sealed class CreditCardState {
        class CardDetailsState(
            val title: String,
            val totalOutstanding: BigDecimal,
            val amountText: String,
            val cardArt: BankCardAppearance,
        ) : CreditCardState()

        class CardDetailLoaded(val cardDetail: LoanInfo) : CreditCardState()
        class CardErrorState(val error: String) : CreditCardState()
        class CardLoadingState(val isLoading: Boolean) : CreditCardState()
    }

    private val state = MutableLiveData<Resource<CreditCardState>>()
    val mState: LiveData<Resource<CreditCardState>> = state

    private var lastEvent: CreditCardEvent? = null

    fun onEvent(event: CreditCardEvent) {
        lastEvent = event
        when (event) {
            is CreditCardEvent.CardDetailEvent -> viewModelScope.launch {
                emit(CreditCardState.CardLoadingState(true))
                runCatching { withContext(Dispatchers.IO) { repository.creditCardDetail(event.pan, event.customerNumber) } }
                    .onSuccess { card ->
                        emit(
                            CreditCardState.CardDetailsState(
                                title = card.productName,
                                totalOutstanding = card.currentBalance,
                                amountText = "${card.accountCurrency} %s",
                                cardArt = card.cardAppearance,
                            )
                        )
                        emit(CreditCardState.CardDetailLoaded(card))
                    }
                    .onFailure { error ->
                        emit(CreditCardState.CardErrorState(if (error is ApiException) error.error.message else error.message.orEmpty()))
                    }
                emit(CreditCardState.CardLoadingState(false))
            }
        }
    }

    override fun onRetry() {
        lastEvent?.let(::onEvent)
    }

    private fun emit(value: CreditCardState) {
        state.value = Resource(value)
    }
}

package com.brivevex.byon.ui.dashboard.apply.tanda360hold

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackApplyResponse
import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackSummaryRequest
import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackSummaryResponse
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource
import state.AccountHoldingStateProvider

/**
 * The Tanda360 Hold opening: the e-mail it goes with (asked for when the bank has none), then the
 * form's request with its source of funds, whose summary the server computes.
 */
class Tanda360HoldViewModel(private val repository: ProductRepository) : ViewModel(), AccountHoldingStateProvider {

    sealed class Event {
        class Initialize(val productData: SavingPlanCashBackApplyResponse, val productDetails: AccountProductDetails) : Event()
        class SetEmail(val email: String) : Event()
        class SetSummaryRequest(val request: SavingPlanCashBackSummaryRequest) : Event()
        class SetSourceOfFund(val account: ResponseAccount) : Event()
    }

    sealed class State {
        class ShowAdditionalInfo(val additionalInfo: SavingPlanCashBackApplyResponse) : State()
        class GoToLogin(val data: String) : State()
        class Loading(val value: Boolean) : State()
        class ShowSummary(val summary: SavingPlanCashBackSummaryResponse) : State()
        class Failed(val failedResult: FailedResult) : State()
    }

    private val state = MutableLiveData<Resource<State>>()
    val uiState: LiveData<Resource<State>> = state

    private var email = ""
    private var productName = ""
    private var request: SavingPlanCashBackSummaryRequest? = null

    fun onEvent(event: Event) {
        when (event) {
            is Event.Initialize -> {
                email = event.productData.email.orEmpty()
                productName = event.productDetails.title.orEmpty()
                if (email.isEmpty()) emit(State.ShowAdditionalInfo(event.productData))
            }
            is Event.SetEmail -> email = event.email
            is Event.SetSummaryRequest -> request = event.request
            is Event.SetSourceOfFund -> request?.let { summarize(it, event.account) }
        }
    }

    private fun summarize(form: SavingPlanCashBackSummaryRequest, account: ResponseAccount) {
        form.email = email
        form.productName = form.productName.orEmpty().ifEmpty { productName }
        form.sourceOfFund = account
        viewModelScope.launch {
            emit(State.Loading(true))
            runCatching { withContext(Dispatchers.IO) { repository.tandaHoldSummary(form) } }
                .onSuccess { summary ->
                    summary.savingPlanCashBackSummaryRequest = form
                    emit(State.ShowSummary(summary))
                }
                .onFailure { error ->
                    if (error is ApiException && error.error.code == SESSION_EXPIRED) emit(State.GoToLogin(error.error.message))
                    else emit(
                        State.Failed(
                            if (error is ApiException) FailedResult.fromModel(error.error)
                            else FailedResult("NO_INTERNET_CONNECTION", null, error.message)
                        )
                    )
                }
            emit(State.Loading(false))
        }
    }

    override fun onRetry() {
        request?.let { form -> form.sourceOfFund?.let { summarize(form, it) } }
    }

    private fun emit(value: State) {
        state.value = Resource(value)
    }

    private companion object {
        const val SESSION_EXPIRED = "401"
    }
}

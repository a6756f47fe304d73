package com.brivevex.byon.ui.bancassurance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.core.model.local.BancassuranceData
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.remote.bancassurance.BancaProduct
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.data.repository.BancassuranceRepository
import com.brivevex.byon.domain.datastate.ApiError
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * A pending insurance purchase (BancassuranceBuyActivity) priced for the account chosen: its
 * summary, paid there with the PIN, or the bank's refusal (a short balance is a dialog, other
 * refusals block).
 */
class BancassuranceBuyViewModel(private val repository: BancassuranceRepository) : ViewModel() {

    sealed class BancassuranceBuyState {
        class BuyDialogState(val dialogData: ApiError) : BancassuranceBuyState()
        class BuySummaryState(val purchaseSummaryData: BancassuranceData) : BancassuranceBuyState()
        class BuyErrorState(val error: ApiError) : BancassuranceBuyState()
        class BuyPageState(val pageData: FailedResult) : BancassuranceBuyState()
    }

    private val mutableState = MutableLiveData<Resource<BancassuranceBuyState>>()
    val state: LiveData<Resource<BancassuranceBuyState>> = mutableState

    fun buy(transactionId: String, productCode: String, account: ResponseAccount) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { repository.inquiry(transactionId, productCode, account.accountNo.orEmpty()) } }
                .onSuccess {
                    val product = BancaProduct(productCode = productCode, title = it.category)
                    mutableState.value = Resource(
                        BancassuranceBuyState.BuySummaryState(BancassuranceData(selectedProduct = product, selectedAccount = account, inquirySummaryResponse = it))
                    )
                }
                .onFailure { error ->
                    mutableState.value = Resource(
                        when {
                            error !is ApiException -> BancassuranceBuyState.BuyPageState(FailedResult("NO_INTERNET_CONNECTION", null, error.message))
                            error.error.code == INSUFFICIENT_BALANCE -> BancassuranceBuyState.BuyDialogState(error.error)
                            else -> BancassuranceBuyState.BuyErrorState(error.error)
                        }
                    )
                }
        }
    }

    private companion object {
        const val INSUFFICIENT_BALANCE = constant.ErrorCodeList.INSUFFICIENT_BALANCE
    }
}

package com.brivevex.byon.ui.dashboard.apply.productdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import buttons.ButtonState
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * A product's detail screen (BaseProductDetailActivity): loads the product, and on "apply" asks
 * the server to start the application; what the apply screen needs ([APPLY]) comes from
 * [applyData], which each product gives.
 */
abstract class ProductDetailViewModel<APPLY>(protected val repository: ProductRepository) : ViewModel() {

    sealed class Action {
        class Load(val productCode: String) : Action()
        class Apply(val productDetail: AccountProductDetails) : Action()
    }

    sealed class InstallmentState<out APPLY> {
        class Loading(val isLoading: Boolean) : InstallmentState<Nothing>()
        class Error(val failedResult: FailedResult) : InstallmentState<Nothing>()
        class Notice(val content: String) : InstallmentState<Nothing>()
        class Success(val productDetail: AccountProductDetails?) : InstallmentState<Nothing>()
        class ProductReady<APPLY>(val productCode: String, val data: APPLY, val productDetail: AccountProductDetails) :
            InstallmentState<APPLY>()
        class Feedback(val value: ButtonState) : InstallmentState<Nothing>()
    }

    private val mutableState = MutableLiveData<Resource<InstallmentState<APPLY>>>()
    val uiState: LiveData<Resource<InstallmentState<APPLY>>> = mutableState

    /** What the apply screen of [productCode] starts from (a server call, or nothing to fetch). */
    protected abstract fun applyData(productCode: String): APPLY

    open fun dispatch(action: Action) {
        when (action) {
            is Action.Load -> viewModelScope.launch {
                emit(InstallmentState.Loading(true))
                call({ repository.productDetail(action.productCode) }) { emit(InstallmentState.Success(it)) }
                emit(InstallmentState.Loading(false))
            }
            is Action.Apply -> viewModelScope.launch {
                val productCode = action.productDetail.productCode.orEmpty()
                emit(InstallmentState.Feedback(ButtonState.LOADING))
                call({ applyData(productCode) }) {
                    emit(InstallmentState.ProductReady(productCode, it, action.productDetail))
                }
                emit(InstallmentState.Feedback(ButtonState.ENABLED))
            }
        }
    }

    private suspend fun <T> call(work: () -> T, onDone: (T) -> Unit) {
        runCatching { withContext(Dispatchers.IO) { work() } }
            .onSuccess(onDone)
            .onFailure { error ->
                emit(
                    InstallmentState.Error(
                        if (error is ApiException) FailedResult.fromModel(error.error)
                        else FailedResult("NO_INTERNET_CONNECTION", null, error.message)
                    )
                )
            }
    }

    protected fun emit(state: InstallmentState<APPLY>) {
        mutableState.value = Resource(state)
    }
}

/** A detail screen's state with nothing to show. */
sealed class ProductApplyState : ProductDetailViewModel.InstallmentState<Nothing>() {
    object Idle : ProductApplyState()
}

package com.brivevex.byon.ui.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.common_ui.models.ChipData
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.domain.model.OnboardingCatalog
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * Opening an account as a new customer (OnboardingActivity): the bank's featured product, and
 * its other products by type (one type's chip at a time).
 */
class OnboardingViewModel(private val repository: AccountRepository) : ViewModel() {

    sealed class Intent {
        object Load : Intent()
        class SelectType(val index: Int) : Intent()
    }

    sealed class UiState {
        class Loading(val isLoading: Boolean) : UiState()
        class Error(val message: String) : UiState()
        class Success(val product: com.brivevex.byon.domain.model.Product) : UiState()
        class Chips(val chips: List<ChipData>) : UiState()
        class ProductList(val products: List<com.brivevex.byon.domain.model.Product>) : UiState()
    }

    private val mutableUiState = MutableLiveData<Resource<UiState>>()
    val uiState: LiveData<Resource<UiState>> = mutableUiState

    private var catalog = OnboardingCatalog()

    fun dispatch(intent: Intent) {
        when (intent) {
            Intent.Load -> load()
            is Intent.SelectType -> showType(intent.index)
        }
    }

    private fun load() {
        emit(UiState.Loading(true))
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { repository.onboardingCatalog() } }
            emit(UiState.Loading(false))
            result.onSuccess {
                catalog = it
                emit(UiState.Success(it.featuredProduct))
                emit(UiState.Chips(it.offeredProducts.types.mapIndexed { index, type -> ChipData(type, index == 0, type) }))
                showType(0)
            }.onFailure { emit(UiState.Error(if (it is ApiException) it.error.message else it.message.orEmpty())) }
        }
    }

    private fun showType(index: Int) {
        val type = catalog.offeredProducts.types.getOrNull(index)
        emit(UiState.ProductList(catalog.offeredProducts.products.filter { type == null || it.type == type }))
    }

    private fun emit(state: UiState) {
        mutableUiState.value = Resource(state)
    }
}

package com.brivevex.byon.ui.dashboard.home.tasklist.firstdeposit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.HomeRepository
import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/** The new customer's accounts that still wait for their first deposit. */
class SelectAccountFirstDepositViewModel(private val repository: HomeRepository) : ViewModel() {

    sealed class AccountsUiState {
        class ShowAccountsState(val tasks: List<Menu>) : AccountsUiState()
        class ShowDialogState(val message: String) : AccountsUiState()
        class ShowEmptyState(val loading: Boolean) : AccountsUiState()
    }

    private val mutableAccountsState = MutableLiveData<Resource<AccountsUiState>>()
    val accountsState: LiveData<Resource<AccountsUiState>> = mutableAccountsState

    /** The accounts kept from the last load, shown again at once when [withCache]. */
    private var accounts: List<Menu>? = null

    fun loadAccounts(withCache: Boolean, firstDepositCoroutine: LoadAccountsCoroutine) {
        val cached = accounts
        if (withCache && cached != null) emit(AccountsUiState.ShowAccountsState(cached)) else firstDepositCoroutine()
    }

    /** Asks the server for the accounts (the work [LoadAccountsCoroutine] runs). */
    fun fetchAccounts() {
        emit(AccountsUiState.ShowEmptyState(loading = true))
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { repository.firstDepositAccounts() } }
            emit(AccountsUiState.ShowEmptyState(loading = false))
            result.onSuccess {
                accounts = it
                emit(AccountsUiState.ShowAccountsState(it))
            }.onFailure { emit(AccountsUiState.ShowDialogState(if (it is ApiException) it.error.message else it.message.orEmpty())) }
        }
    }

    private fun emit(state: AccountsUiState) {
        mutableAccountsState.value = Resource(state)
    }
}

/** Loading the accounts, run when there is nothing kept to show; [parent] is the load it continues, if any. */
class LoadAccountsCoroutine(
    private val viewModel: SelectAccountFirstDepositViewModel,
    private val parent: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        viewModel.fetchAccounts()
        parent?.invoke()
    }
}

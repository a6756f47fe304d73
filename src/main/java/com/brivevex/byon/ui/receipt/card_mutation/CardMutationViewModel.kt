package com.brivevex.byon.ui.receipt.card_mutation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.StatementRepository
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.ElectronicStatement
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * An account's transaction history screen (CardMutationActivity): opening the account's
 * e-statement.
 */
class CardMutationViewModel(private val repository: StatementRepository) : ViewModel() {

    sealed class Event {
        class OpenStatement(val electronicStatement: ElectronicStatement) : Event()
        class ShowDialog(val error: String) : Event()
        class ShowMessage(val message: String) : Event()
    }

    private val mutableResult = MutableLiveData<Resource<Event>>()
    val resultLiveData: LiveData<Resource<Event>> = mutableResult

    /** The account statement of [account]: the statement kinds the bank offers, the first one for it. */
    fun openStatement(account: BankAccount) {
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { repository.menus() } }
            mutableResult.value = Resource(
                result.fold(
                    onSuccess = { statement ->
                        val menu = statement.menus.firstOrNull()
                        if (menu == null) Event.ShowMessage("")
                        else Event.OpenStatement(statement.copy(menu = menu, account = Option(code = account.accountNo, title = account.productName)))
                    },
                    onFailure = { error ->
                        if (error is ApiException) Event.ShowDialog(error.error.message) else Event.ShowMessage(error.message.orEmpty())
                    }
                )
            )
        }
    }
}

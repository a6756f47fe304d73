package com.brivevex.byon.ui.product.goldsavings.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.InvestorRepository
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.domain.model.TransactionResult
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * The gold savings' transactions: the categories (all, buy, sell), a page of the chosen one at a
 * time, and the receipt of the one tapped.
 */
class GoldTransactionViewModel(private val repository: InvestorRepository) : ViewModel() {

    sealed class Action {
        object Load : Action()
        object LoadMore : Action()
        class ReceiptClicked(val data: TransactionResult) : Action()
        class CategorySelected(val categoryId: String, val page: Int) : Action()
    }

    sealed class Event {
        class Error(val message: String) : Event()
        class Message(val message: String) : Event()
        class Failure(val message: String) : Event()
        class Empty(val visible: Boolean) : Event()
        class Expired(val message: String) : Event()
        class CategoriesLoaded(val categories: List<InvestorRepository.Category>) : Event()
        class TransactionsLoaded(val transactions: List<TransactionResult>) : Event()
        class ReceiptOpened(val receipt: Receipt?) : Event()
        object NoResponse : Event()
    }

    private val mutableEvents = MutableLiveData<Resource<Event>>()
    val events: LiveData<Resource<Event>> = mutableEvents

    private var category = ""
    private var page = 1
    private var shown: List<TransactionResult> = emptyList()

    fun dispatch(action: Action) {
        when (action) {
            Action.Load -> call({ repository.historyCategories(GOLD) }) { emit(Event.CategoriesLoaded(it)) }
            Action.LoadMore -> load(page + 1)
            is Action.ReceiptClicked -> emit(Event.ReceiptOpened(Receipt(listTransaction = listOf(action.data))))
            is Action.CategorySelected -> {
                category = action.categoryId
                load(action.page)
            }
        }
    }

    private fun load(next: Int) = category.let { asked -> call({ repository.history(GOLD, asked, next) }) { lines ->
        if (asked != category) return@call
        if (next == 1) shown = emptyList()
        if (lines.isEmpty() && next > 1) return@call
        page = next
        shown = shown + lines.map { it.toTransaction() }
        emit(Event.Empty(shown.isEmpty()))
        emit(Event.TransactionsLoaded(shown))
    } }

    private fun InvestorRepository.HistoryLine.toTransaction() = TransactionResult(
        transactionId = id, transactionTitle = description, transactionAmount = amount,
        transactionCurrency = currency, transactionDate = date, transactionStatus = "SUCCESS"
    )

    private fun <T> call(work: () -> T, onDone: (T) -> Unit) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { work() } }
                .onSuccess(onDone)
                .onFailure { emit(if (it is ApiException) Event.Failure(it.error.message) else Event.NoResponse) }
        }
    }

    private fun emit(event: Event) {
        mutableEvents.value = Resource(event)
    }

    private companion object {
        const val GOLD = "GOLD"
    }
}

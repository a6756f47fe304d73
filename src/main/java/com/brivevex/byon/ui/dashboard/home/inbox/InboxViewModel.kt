package com.brivevex.byon.ui.dashboard.home.inbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.common_ui.models.ChipData
import com.brivevex.byon.data.repository.InboxRepository
import com.brivevex.byon.domain.model.Inbox
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * The inbox screen: its categories as chips, the messages of the chosen one a page at a time, and
 * what opening a message does (its receipt, its web page, or marking it read).
 */
class InboxViewModel(private val repository: InboxRepository) : ViewModel() {

    sealed class InboxAction {
        class LoadInboxByCategory(val categoryCode: String) : InboxAction()
        object LoadMoreInbox : InboxAction()
        class SelectInbox(val inbox: Inbox, val position: Int) : InboxAction()
        class SyncInbox(val inboxList: List<Inbox>) : InboxAction()
    }

    sealed class InboxState {
        class ShowCategories(val categories: List<ChipData>) : InboxState()
        class ShowInboxList(val inboxList: List<Inbox>, val isRefresh: Boolean) : InboxState()
        class UpdateItemRead(val position: Int) : InboxState()
        class SetLoadMoreVisible(val isVisible: Boolean) : InboxState()
        object ShowEmptyState : InboxState()
        class ShowError(val message: String) : InboxState()
        class ShowInfoDialog(val message: String) : InboxState()
        class ShowMessage(val message: String) : InboxState()
        object CloseScreen : InboxState()
        class OpenReceipt(val receipt: Receipt) : InboxState()
        class OpenWebView(val url: String) : InboxState()
    }

    private val mutableState = MutableLiveData<Resource<InboxState>>()
    val state: LiveData<Resource<InboxState>> = mutableState

    private var category = ""
    private var nextPage = 1
    private var isLastPage = false

    fun onAction(action: InboxAction) {
        when (action) {
            is InboxAction.LoadInboxByCategory -> {
                category = action.categoryCode
                nextPage = 1
                isLastPage = false
                viewModelScope.launch {
                    call({ repository.categories() }) { result ->
                        emit(
                            InboxState.ShowCategories(
                                result.categories.map { ChipData(it.name, it.code == category, it.code) }
                            )
                        )
                    }
                    loadPage(isRefresh = true)
                }
            }
            InboxAction.LoadMoreInbox -> if (!isLastPage) viewModelScope.launch { loadPage(isRefresh = false) }
            is InboxAction.SelectInbox -> select(action.inbox, action.position)
            is InboxAction.SyncInbox -> emit(InboxState.CloseScreen)
        }
    }

    private suspend fun loadPage(isRefresh: Boolean) {
        emit(InboxState.SetLoadMoreVisible(!isRefresh))
        call({ repository.messages(category, nextPage) }) { list ->
            emit(InboxState.SetLoadMoreVisible(false))
            isLastPage = list.pagination.isLastPage || list.inbox.isEmpty()
            nextPage = list.pagination.nextPage.takeIf { it > 0 } ?: (nextPage + 1)
            if (isRefresh && list.inbox.isEmpty()) emit(InboxState.ShowEmptyState)
            else emit(InboxState.ShowInboxList(list.inbox, isRefresh))
        }
    }

    private fun select(inbox: Inbox, position: Int) {
        viewModelScope.launch {
            if (!inbox.isRead) call({ repository.markRead(inbox) }) { emit(InboxState.UpdateItemRead(position)) }
            when {
                inbox.transactionCode.isNotEmpty() && inbox.historyId.isNotEmpty() ->
                    call({ repository.receipt(inbox) }) { emit(InboxState.OpenReceipt(it)) }
                inbox.url.isNotEmpty() -> emit(InboxState.OpenWebView(inbox.url))
                inbox.description.isNotEmpty() -> emit(InboxState.ShowInfoDialog(inbox.description))
            }
        }
    }

    private suspend fun <T> call(work: () -> T, onDone: (T) -> Unit) {
        runCatching { withContext(Dispatchers.IO) { work() } }
            .onSuccess(onDone)
            .onFailure { error ->
                emit(InboxState.SetLoadMoreVisible(false))
                emit(InboxState.ShowError(if (error is ApiException) error.error.message else error.message.orEmpty()))
            }
    }

    private fun emit(state: InboxState) {
        mutableState.value = Resource(state)
    }
}

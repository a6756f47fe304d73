package com.brivevex.byon.ui.dashboard.home.tasklist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.HomeRepository
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A new customer's task (TaskListActivity): the documents to bring to a branch, or where to
 * transfer the first deposit of the account [Event.Reference] names.
 */
class EWalletViewModel(private val repository: HomeRepository) : ViewModel() {

    sealed class Event {
        object Initial : Event()
        class Reference(val referenceNumber: String) : Event()
    }

    sealed class TaskState {
        class KycBranch(val documents: HomeRepository.KycDocuments) : TaskState()
        class FirstDeposit(val details: HomeRepository.FirstDepositDetails) : TaskState()
        class Error(val message: String) : TaskState()
    }

    private val mutableTaskState = MutableLiveData<TaskState>()
    val taskState: LiveData<TaskState> = mutableTaskState

    fun dispatch(event: Event) {
        when (event) {
            Event.Initial -> load({ repository.kycBranchDocuments() }) { TaskState.KycBranch(it) }
            is Event.Reference -> load({ repository.firstDeposit(event.referenceNumber) }) { TaskState.FirstDeposit(it) }
        }
    }

    private fun <T> load(work: () -> T, state: (T) -> TaskState) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { work() } }
                .onSuccess { mutableTaskState.value = state(it) }
                .onFailure { mutableTaskState.value = TaskState.Error(if (it is ApiException) it.error.message else it.message.orEmpty()) }
        }
    }
}

package com.brivevex.byon.ui.dashboard.home.referfriend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.HomeRepository
import com.brivevex.byon.domain.model.AppsflyerShareText
import com.brivevex.byon.domain.model.ReferFriend
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * Inviting friends (ReferFriendActivity): the customer's referral code and the invitation's
 * steps, then, when the customer may invite, what the invite link is made of.
 */
class ReferFriendViewModel(private val repository: HomeRepository) : ViewModel() {

    sealed class ReferFriendEvent {
        object InitEvent : ReferFriendEvent()
        object InviteEvent : ReferFriendEvent()
    }

    sealed class ReferFriendState {
        class LoadedState(val referFriend: ReferFriend) : ReferFriendState()
        class LoadingState(val isLoading: Boolean) : ReferFriendState()
        class RetryableErrorState(val error: String) : ReferFriendState()
        class ShareLinkState(val referrerName: String, val shareText: AppsflyerShareText) : ReferFriendState()
        object NotEligibleState : ReferFriendState()
    }

    private val mutableState = MutableLiveData<Resource<ReferFriendState>>()
    val state: LiveData<Resource<ReferFriendState>> = mutableState

    private var referFriend = ReferFriend()

    fun onEvent(event: ReferFriendEvent) {
        when (event) {
            ReferFriendEvent.InitEvent -> call({ repository.referFriend() }) {
                referFriend = it
                ReferFriendState.LoadedState(it)
            }
            ReferFriendEvent.InviteEvent -> call({ repository.invite() }) {
                if (it.eligible) ReferFriendState.ShareLinkState(it.referrerName, referFriend.shareLink) else ReferFriendState.NotEligibleState
            }
        }
    }

    private fun <T> call(work: () -> T, state: (T) -> ReferFriendState) {
        emit(ReferFriendState.LoadingState(true))
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { work() } }
            emit(ReferFriendState.LoadingState(false))
            result.onSuccess { emit(state(it)) }
                .onFailure { emit(ReferFriendState.RetryableErrorState(if (it is ApiException) it.error.message else it.message.orEmpty())) }
        }
    }

    private fun emit(state: ReferFriendState) {
        mutableState.value = Resource(state)
    }
}

package com.brivevex.byon.ui.lifegoals

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.LifeGoalRepository
import com.brivevex.byon.domain.model.LifeGoalSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lifegoal.LifeGoalDeeplinkType
import resource.Resource

/**
 * The life-goals entry (LifeGoalsLandingActivity): asks the bank for the page to open (the
 * landing page or one goal's), which the screen shows in the web view.
 */
class LifeGoalsViewModel(private val repository: LifeGoalRepository) : ViewModel() {

    sealed class Event {
        class Open(val type: LifeGoalDeeplinkType, val spec: LifeGoalSpec) : Event()
    }

    sealed class Result {
        class OpenWebView(val url: String?) : Result()
        /** No page to open; [specKey] is what the bank said. */
        class ShowEmpty(val specKey: String) : Result()
        class Loading(val isShow: Boolean) : Result()
    }

    private val mutableState = MutableLiveData<Resource<Result>>()
    val state: LiveData<Resource<Result>> = mutableState

    /** Asks the bank for the page [request] names, with the loading view while it answers when [showLoading]. */
    fun runWithLoading(showLoading: Boolean, request: suspend (LifeGoalRepository) -> String) {
        viewModelScope.launch {
            if (showLoading) mutableState.value = Resource(Result.Loading(true))
            val url = runCatching { withContext(Dispatchers.IO) { request(repository) } }
            mutableState.value = Resource(Result.Loading(false))
            mutableState.value = Resource(
                url.fold(
                    { if (it.isEmpty()) Result.ShowEmpty("") else Result.OpenWebView(it) },
                    { Result.ShowEmpty(it.message.orEmpty()) }
                )
            )
        }
    }
}

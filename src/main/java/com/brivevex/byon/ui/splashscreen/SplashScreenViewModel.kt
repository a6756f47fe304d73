package com.brivevex.byon.ui.splashscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.AuthRepository
import com.brivevex.byon.data.session.SessionStore
import com.brivevex.byon.domain.model.Initialize
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource
import state.AccountHoldingStateProvider
import java.io.IOException

/**
 * Start-up: asks the server for the app's configuration and tells the splash screen where to go
 * (on, retry, server error, or a forced update).
 */
class SplashScreenViewModel(
    private val repository: AuthRepository,
    private val session: SessionStore,
    private val io: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(), AccountHoldingStateProvider {

    sealed class State {
        class Authenticated(val session: Session) : State()
        class RetryRequired(val message: String) : State()
        object ServerError : State()
        class ForceUpdate(val message: String) : State()
        object FirstInstall : State()
    }

    sealed class Action {
        object Continue : Action()
    }

    /** The start-up result: the server's configuration, and whether this device is bound. */
    class Session(val initialize: Initialize, private val binded: Boolean) {
        fun isBinded(): Boolean = binded
    }

    private val mutableState = MutableLiveData<Resource<State>>()
    val state: LiveData<Resource<State>> = mutableState

    fun dispatch(action: Action) {
        when (action) {
            Action.Continue -> start()
        }
    }

    override fun onRetry() = dispatch(Action.Continue)

    private fun start() {
        if (session.consumeFirstInstall()) mutableState.value = Resource(State.FirstInstall)
        viewModelScope.launch {
            val result = runCatching { withContext(io) { repository.initialize() } }
            mutableState.value = Resource(
                result.fold(
                    onSuccess = { initialize ->
                        session.initialize = initialize
                        if (initialize.appStatus == APP_STATUS_FORCE_UPDATE) {
                            State.ForceUpdate(initialize.forceUpdateContent)
                        } else {
                            State.Authenticated(Session(initialize, session.isBinded))
                        }
                    },
                    onFailure = { error ->
                        if (error is IOException) State.RetryRequired(error.message.orEmpty()) else State.ServerError
                    }
                )
            )
        }
    }

    companion object {
        /** The app status the server gives when this version may no longer be used. */
        const val APP_STATUS_FORCE_UPDATE = "FORCE_UPDATE"
    }
}

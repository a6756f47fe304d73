package com.brivevex.byon.ui.auth.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.local.auth.UserData
import com.brivevex.byon.data.repository.AuthRepository
import com.brivevex.byon.domain.model.Login
import com.brivevex.byon.remote.api.ApiException
import config.AppConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * The password login: on success the logged-in user, their session and whether the bank has this
 * device linked to the account become the app's (AppConfig), and LoginActivity routes on from there.
 */
class LoginViewModel(
    private val repository: AuthRepository,
    private val io: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    sealed class Event {
        class Login(val userName: String, val password: String) : Event()
    }

    sealed class State {
        object Loading : State()
        class Success(val user: UserData, val login: Login) : State()
        class Failed(val failedResult: FailedResult) : State()
    }

    private val mutableState = MutableLiveData<Resource<State>>()
    val state: LiveData<Resource<State>> = mutableState

    fun dispatch(event: Event) {
        when (event) {
            is Event.Login -> login(event.userName.trim(), event.password)
        }
    }

    private fun login(userName: String, password: String) {
        mutableState.value = Resource(State.Loading)
        viewModelScope.launch {
            val result = runCatching { withContext(io) { repository.login(userName, password) } }
            mutableState.value = Resource(
                result.fold(
                    onSuccess = { login ->
                        val user = UserData.fromLogin(login)
                        AppConfig.user = user
                        AppConfig.sessionId = user.sessionId.orEmpty()
                        AppConfig.isLinkedDevice = login.bindedDevice.isActive
                        State.Success(user, login)
                    },
                    onFailure = { error ->
                        State.Failed(
                            if (error is ApiException) FailedResult.fromModel(error.error)
                            else FailedResult(NO_INTERNET_CONNECTION, null, error.message)
                        )
                    }
                )
            )
        }
    }

    companion object {
        /** The response code the screens treat as "no connection" (BaseActivity). */
        const val NO_INTERNET_CONNECTION = "NO_INTERNET_CONNECTION"
    }
}

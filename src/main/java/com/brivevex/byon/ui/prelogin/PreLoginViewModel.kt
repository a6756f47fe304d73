package com.brivevex.byon.ui.prelogin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.AuthRepository
import com.brivevex.byon.data.session.SessionStore
import com.brivevex.byon.domain.model.PreLoginContents
import common.BindedStatus
import deeplink.ChatLinkType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * The pre-login screen: its carousel, menus and notices from the start-up configuration, and
 * where its login button leads (a first login, or the login of the user this device is bound to).
 */
class PreLoginViewModel(
    private val repository: AuthRepository,
    private val session: SessionStore,
    private val io: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    sealed class Event {
        class Init(val deeplinkType: ChatLinkType) : Event()
        class Bind(val isBiometricAvailable: Boolean) : Event()
        class CarouselTapped(val code: String) : Event()
    }

    sealed class State {
        /** [locale] tells which carousel to show: the bound user's (true) or the newcomer's. */
        class Content(val contents: PreLoginContents?, val locale: Boolean) : State()
        class Menu(
            val isBinded: Boolean,
            val verificationVideoUrl: String,
            val registerUrl: String,
            val financialCheckupUrl: String
        ) : State()
        class Buttons(val isBinded: Boolean, val isEnabled: Boolean, val hasSession: Boolean) : State()
        class Maintenance(val message: String) : State()
        class OpenLogin(val entry: BindedStatus) : State()
        class OpenBindedLogin(val entry: BindedStatus) : State()
        object OpenHome : State()
        object OpenOnboarding : State()
        class OpenOnboardingWebView(val url: String) : State()
        class OpenVerificationVideo(val url: String) : State()
        class CarouselLinkTapped(val code: String, val isBinded: Boolean) : State()
    }

    private val mutableViewState = MutableLiveData<Resource<State>>()
    val viewState: LiveData<Resource<State>> = mutableViewState

    private var deeplinkType: ChatLinkType = ChatLinkType.UNSPECIFIED

    fun dispatch(event: Event) {
        when (event) {
            is Event.Init -> init(event.deeplinkType)
            is Event.Bind -> bind()
            is Event.CarouselTapped -> emit(State.CarouselLinkTapped(event.code, session.isBinded))
        }
    }

    private fun init(type: ChatLinkType) {
        deeplinkType = type
        viewModelScope.launch {
            val contents = runCatching { withContext(io) { repository.preLoginContents() } }.getOrNull()
            val isBinded = session.isBinded
            val config = session.initialize
            emit(State.Content(contents, isBinded))
            emit(
                State.Menu(
                    isBinded = isBinded,
                    verificationVideoUrl = config.webUrl.ekyc,
                    registerUrl = config.webUrl.continueRegistration,
                    financialCheckupUrl = config.webUrl.financialCheckUp
                )
            )
            emit(State.Buttons(isBinded, config.deviceBinding.isActive || isBinded, isBinded))
            emit(State.Maintenance(config.announcementMessage))
        }
    }

    /** The login button: an onboarding link for a new customer opens onboarding instead. */
    private fun bind() {
        val isBinded = session.isBinded
        val continueUrl = session.initialize.webUrl.continueRegistration
        emit(
            when {
                !isBinded && deeplinkType == ChatLinkType.ON_BOARDING -> State.OpenOnboarding
                !isBinded && deeplinkType == ChatLinkType.CONTINUE_ON_BOARDING && continueUrl.isNotEmpty() ->
                    State.OpenOnboardingWebView(continueUrl)
                isBinded -> State.OpenBindedLogin(BindedStatus.BINDED)
                else -> State.OpenLogin(BindedStatus.FIRST_LOGIN)
            }
        )
    }

    private fun emit(state: State) {
        mutableViewState.value = Resource(state)
    }
}

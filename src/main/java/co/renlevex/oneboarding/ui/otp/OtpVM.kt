/*
 * Drives a six-digit one-time passcode screen: the view sends Events to onEventReceived, and the
 * view model answers by posting State values to a single LiveData that the view observes. Creating
 * the view shows the last four digits of the phone number and starts a one-minute countdown.
 * Entering a full PIN or submitting validates it through PostOtpUseCase, and resending asks for a
 * new code and restarts the countdown. A successful validation stores the user info locally, then
 * picks the next page from the page type and the injected Flow.
 */
package co.renlevex.oneboarding.ui.otp

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.PostOtpUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.UserInfo
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.PageType
import co.renlevex.oneboarding.util.StateWrapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class OtpVM(
    private val postOtpUseCase: PostOtpUseCase,
    private val localDataSource: BaseLocalDataSource,
    private val flow: Flow
) : BaseViewModel() {

    /**
     * Countdown length in milliseconds: 1 × 60 × 1000 = 60000, so the timer starts at "01:00".
     */
    private val EXPIRED_TIME = 1 * 60 * 1000L

    private val PIN_LENGTH = 6

    /**
     * Status codes from a Failed result that get their own State; any other code falls through to
     * ShowErrorGlobal.
     */
    private val INVALID_PIN = "omni.00025"
    private val EXPIRED_PIN = "omni.00029"
    private val INVALID_MAX = "omni.00031"
    private val RESENT_MAX_ATTEMP = "omni.00030"

    private val END_PHONE_NUMBER_LENGTH = 4

    private var _pageType: PageType = PageType.CREATE
    private var _userInfo: UserInfo = UserInfo()

    private var countDownTimer: CountDownTimer? = null

    /**
     * Single channel for every screen update, so a later post replaces the earlier value for the
     * observer.
     */
    private var _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> = _state

    sealed class Event {
        data class OnViewCreated(
            val pageType: PageType,
            val userInfo: UserInfo
        ) : Event()

        data class ValidateOtp(val pin: String) : Event()

        object OnResendPasscode : Event()
        object Retry : Event()
        data class OnKeyChange(val pin: String) : Event()
    }

    sealed class State {
        data class ShowLoading(val isShow: Boolean) : State()
        data class CountTimer(val timer: String) : State()
        data class ShowSubtitle(val endPhoneNumber: String) : State()
        data class ShowErrorRequest(val errorRequest: ErrorRequest) : State()
        data class ShowErrorGlobal(val errorCode: String) : State()

        object ExpiredTime : State()
        object ShowOtpInvalid : State()
        object ShowPinExpired : State()
        object ShowPinInvalidMax : State()
        object ShowResentMaxAttempt : State()
        object ShowKtpPage : State()
        object ShowSummaryPage : State()
        object HideKeyboard : State()
        object ShowLoanCalculator : State()
    }

    fun onEventReceived(event: Event) {
        when (event) {
            is Event.OnViewCreated -> {
                handleOnViewCreated(event.pageType, event.userInfo)
            }

            is Event.ValidateOtp -> {
                validateOtp(event.pin)
            }

            is Event.OnResendPasscode, Event.Retry -> {
                requestResendOtp()
            }

            is Event.OnKeyChange -> {
                handleOnKeyChange(event.pin)
            }
        }
    }

    private fun handleOnViewCreated(pageType: PageType, userInfo: UserInfo) {
        _pageType = pageType
        _userInfo = userInfo

        // Takes the last four characters, for example "081234567890" gives "7890"; the phone must
        // have at least four characters or substring throws.
        val endPhoneNumber = _userInfo.phone
            .substring(_userInfo.phone.length - END_PHONE_NUMBER_LENGTH)
        _state.value = StateWrapper(
            State.ShowSubtitle(
                endPhoneNumber
            )
        )
        // Starting here ties the first countdown to the view's creation; resends restart it from
        // requestResendOtp.
        startTimer()
    }

    private fun validateOtp(otp: String) {
        // Shorter input is rejected locally with no network call; longer input still goes to the
        // server.
        if (otp.length < PIN_LENGTH) {
            _state.value = StateWrapper(State.ShowOtpInvalid)
        } else {
            requestValidateOtp(otp)
        }
    }

    private fun startTimer() {
        // Each call replaces any running countdown, and onFinish posts ExpiredTime once it reaches
        // zero.
        countDownTimer?.cancel()
        // Ticks every 1000 ms, so onTick posts about sixty CountTimer values before onFinish.
        countDownTimer = object : CountDownTimer(EXPIRED_TIME, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // UTC keeps Date(millis) from shifting by the device offset, so 59000 ms formats
                // as "00:59".
                val timeLeftFormatted: String = SimpleDateFormat("mm:ss")
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .format(Date(millisUntilFinished))
                _state.value = StateWrapper(State.CountTimer(timeLeftFormatted))
            }

            override fun onFinish() {
                _state.value = StateWrapper(State.ExpiredTime)
            }
        }.start()
    }

    /**
     * Runs as a coroutine, so the use-case call suspends without blocking the main thread that
     * owns _state.
     */
    private fun requestValidateOtp(otp: String): Job = launch {
        _state.value = StateWrapper(State.HideKeyboard)

        // Loading is turned off before the result is handled, so every outcome below starts with
        // the spinner hidden.
        _state.value = StateWrapper(State.ShowLoading(true))
        val call = postOtpUseCase.execute(otp)
        _state.value = StateWrapper(State.ShowLoading(false))
        when (call) {
            is ResultCall.Success -> {
                handleSuccessValidateOtp()
            }

            is ResultCall.Failed -> {
                handleFailedValidation(call.statusCode)
            }

            is ResultCall.Error -> {
                _state.value = StateWrapper(State.ShowErrorRequest(call.errorRequest))
            }
        }
    }

    private fun handleSuccessValidateOtp() {
        // Saves the user info only after the server accepts the code, and before navigating, so
        // the next page can read it.
        localDataSource.userInfo = _userInfo

        // Only the CREATE page type continues the onboarding flow; every other page type goes
        // straight to the summary.
        if (_pageType == PageType.CREATE) {
            handleNextPagesByFlow()
        } else {
            _state.value = StateWrapper(State.ShowSummaryPage)
        }
    }

    private fun handleNextPagesByFlow() {
        when (flow) {
            // The KPR flow opens the loan calculator next; every other flow opens the KTP page.
            Flow.KPR -> {
                _state.value = StateWrapper(State.ShowLoanCalculator)
            }
            else -> {
                _state.value = StateWrapper(State.ShowKtpPage)
            }
        }
    }

    private fun requestResendOtp(): Job = launch {
        _state.value = StateWrapper(State.ShowLoading(true))
        val call = postOtpUseCase.requestResendOtp()
        _state.value = StateWrapper(State.ShowLoading(false))
        when (call) {
            is ResultCall.Success -> {
                // Only a successful resend restarts the countdown; a failed resend leaves the
                // current timer running.
                startTimer()
            }
            is ResultCall.Failed -> {
                handleFailedResend(call.statusCode)
            }

            is ResultCall.Error -> {
                _state.value = StateWrapper(State.ShowErrorRequest(call.errorRequest))
            }
        }
    }

    /**
     * Maps server status codes from a failed validation to specific screen states, passing unknown
     * codes through as the raw code.
     */
    private fun handleFailedValidation(statusCode: String) {
        when (statusCode) {
            INVALID_PIN -> {
                _state.value = StateWrapper(State.ShowOtpInvalid)
            }

            EXPIRED_PIN -> {
                _state.value = StateWrapper(State.ShowPinExpired)
            }

            INVALID_MAX -> {
                _state.value = StateWrapper(State.ShowPinInvalidMax)
            }

            else -> {
                _state.value = StateWrapper(State.ShowErrorGlobal(statusCode))
            }
        }
    }

    /**
     * Only the resend-limit code gets its own state; any other failure shows the generic error
     * with its code.
     */
    private fun handleFailedResend(statusCode: String) {
        when (statusCode) {
            RESENT_MAX_ATTEMP -> {
                _state.value = StateWrapper(State.ShowResentMaxAttempt)
            }

            else -> {
                _state.value = StateWrapper(State.ShowErrorGlobal(statusCode))
            }
        }
    }

    private fun handleOnKeyChange(pin: String) {
        // Submits automatically only when exactly six characters are typed; partial input is
        // ignored silently rather than flagged invalid.
        if (pin.length != PIN_LENGTH) {
            return
        }

        validateOtp(pin)
    }

    override fun onCleared() {
        // Cancelling stops pending ticks from posting to _state after the view model is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }

}

/*
 * Backs a registration form: it validates name, email and phone, checks the email remotely, then
 * registers the data and caches it before telling the screen where to go next. The screen sends
 * Event objects to onEventReceived and observes state, which emits State values. An OnCreate event
 * should come first, because it fixes pageType and shows the stored user info. An OnClickNext
 * event then runs the pipeline: local validation, email check, an optional register call, the
 * cache call, and finally handleSuccessRegisterInfo, which picks the next page by comparing the
 * input with localDataSource.userInfo.
 */
package co.renlevex.oneboarding.ui.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.CheckEmailUseCase
import co.renlevex.oneboarding.domain.PostCacheRegisterUseCase
import co.renlevex.oneboarding.domain.PostRegisterUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.UserInfo
import co.renlevex.oneboarding.model.request.RequestCacheRegister
import co.renlevex.oneboarding.model.request.RequestRegister
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.ErrorEmail
import co.renlevex.oneboarding.util.ErrorName
import co.renlevex.oneboarding.util.ErrorOmni
import co.renlevex.oneboarding.util.ErrorPhone
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.PageType
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.util.Validator
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingValidateEmail
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SCacheUserInfo
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SInfoInput
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RegisterVM(
    private val registerUseCase: PostRegisterUseCase,
    private val registerCacheUseCase: PostCacheRegisterUseCase,
    private val checkEmailUseCase: CheckEmailUseCase,
    private val localDataSource: BaseLocalDataSource,
    private val flow: Flow

) : BaseViewModel(){

    private val _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>>
        get() = _state

    /**
     * Stays CREATE until an OnCreate event sets it; handleSuccessRegisterInfo reads it to choose
     * the navigation target.
     */
    private var pageType : PageType = PageType.CREATE

    fun onEventReceived(event: Event) {
        if (event is Event.OnClickNext) {
            validateField(event.name, event.email, event.phoneNumber)
        } else if (event is Event.OnCreate) {
            handleOnCreate(event.pageType)
        }
    }

    private fun handleOnCreate(pageType: PageType) = launch {
        this@RegisterVM.pageType = pageType
        setState(State.ShowCacheUserInfo(localDataSource.userInfo.name,
            localDataSource.userInfo.email,
            localDataSource.userInfo.phone))
    }

    /**
     * All three validators are called, rather than stopping at the first failure, so every invalid
     * field posts its own error state in one pass.
     */
    private fun validateField(name: String, email: String, phone: String) = launch{
        val validName = Validator().validateName(name, fun(error: ErrorName) {
            setState(State.ShowErrorName(error)) })

        val validEmail = Validator().validateEmail(email, fun(error: ErrorEmail) {
            setState(State.ShowErrorEmail(error)) })

        val validPhone = Validator().validatePhone(phone, fun(error: ErrorPhone) {
            setState(State.ShowErrorPhoneNumber(error)) })

        // Cancels this job and returns before loading is shown or any network call starts.
        if (!validName || !validEmail || !validPhone) {
            cancel()
            return@launch
        }
        setState(State.ShowLoading(true))

        // The callback runs only for a non-success result; it cancels this async, so the await
        // below throws and the rest of the job is skipped.
        val resultEmail = async { requestValidateEmail(email) {
            handleErrorEmail(it)
            setState(State.ShowLoading(false))
            this@async.cancel()
        } }

        resultEmail.await()

        // Compared with the stored user info: if phone and email both match, only the cache call
        // is needed; otherwise the register call runs, and it calls the cache step itself on
        // success.
        if (!isPhoneChanged(phone) && !isEmailChanged(email)) {
            val resultSaveCacheUserInfo =
                async {  requestSaveCacheUserInfo(name, email, phone)}
            resultSaveCacheUserInfo.await()
        } else {
            val resultRegisterInfoInput =
                async { requestRegisterInfoInput(name, email, phone) }
            resultRegisterInfoInput.await()
        }

        setState(State.ShowLoading(false))
    }

    /**
     * Success chains into requestSaveCacheUserInfo, so a successful register always also caches;
     * Failed and Error only post error states. The raw result is returned either way.
     */
    suspend fun requestRegisterInfoInput(name: String, email: String, phone: String) : ResultCall<SInfoInput> {
        val result = registerUseCase.execute(RequestRegister(name, email, phone))
        if (result is ResultCall.Success) {
            requestSaveCacheUserInfo(name, email, phone)
        } else if (result is ResultCall.Failed) {
            handleError(result.statusCode, result.statusMessage)
        }else if (result is ResultCall.Error) {
            setState(State.ShowErrorRequest(result.errorRequest))
        }
        return result
    }

    /**
     * Maps known server status codes to field errors. Phone-related codes show on the phone field,
     * the email-exists code gets its own state, and any other code falls back to a global error
     * carrying the server's code and message.
     */
    private fun handleError(statusCode: String, statusMessage: String) {
        if (statusCode == ErrorOmni.PHONE_EXIST.code) {
            setState(State.ShowErrorPhoneNumber(ErrorPhone.PhoneNumberUsed))
        } else if (statusCode == ErrorOmni.INVALID_EXIST.code) {
            setState(State.ShowErrorPhoneNumber(ErrorPhone.InvalidPhoneOtp))
        } else if (statusCode == ErrorOmni.WRONG_PREFIX.code) {
            setState(State.ShowErrorPhoneNumber(ErrorPhone.StartIdNumber))
        } else if (statusCode == ErrorOmni.EMAIL_EXIST.code) {
            setState(State.ShowErrorEmailExist)
        } else {
            setState(State.ShowErrorGlobal(statusCode, statusMessage))
        }
    }

    /**
     * Runs after a successful cache call, before localDataSource.userInfo is overwritten, so
     * isPhoneChanged still compares against the earlier phone.
     */
    private fun handleSuccessRegisterInfo(name: String, email: String, phoneNumber: String) {
        val info = UserInfo(
            name = name,
            email = email,
            phone = phoneNumber
        )

        // Example: EDIT with phone unchanged saves and opens the summary. CREATE with stored phone
        // "0812" and input "0812" saves and opens the loan calculator or KTP page, depending on
        // flow. A new or changed phone goes to the OTP page without saving.
        if (pageType == PageType.EDIT && !isPhoneChanged(phoneNumber)) {
            localDataSource.userInfo = info
            setState(State.OpenSummaryPage)
        } else if (pageType == PageType.CREATE && !isPhoneChanged(phoneNumber) && localDataSource.userInfo.phone != "") {
            localDataSource.userInfo = info
            if (flow == Flow.KPR){
                setState(State.OpenLoanCalculatorPage)
            } else {
                setState(State.OpenKtpPage)
            }
        } else {
            setState(State.OpenOtpPage(pageType, info))
        }
    }

    private fun isPhoneChanged(currentPhone: String): Boolean {
        return localDataSource.userInfo.phone != currentPhone
    }

    private fun isEmailChanged(currentEmail: String): Boolean {
        return localDataSource.userInfo.email != currentEmail
    }

    suspend fun requestSaveCacheUserInfo(name: String, email: String, phone: String) : ResultCall<SCacheUserInfo> {
        val userInfo = UserInfo(
            name = name,
            email = email,
            phone = phone
        )
        // The request is built inside the lambda, so the promo code and selected card are read
        // from localDataSource when the use case invokes it.
        val call = registerCacheUseCase.execute {
            RequestCacheRegister(userInfo, localDataSource.promoCode, localDataSource.selectedCard)
        }

        if (call is ResultCall.Success) {
            handleSuccessRegisterInfo(name, email, phone)
        } else if (call is ResultCall.Failed) {
            handleError(call.statusCode, call.statusMessage)
        }else if (call is ResultCall.Error) {
            setState(State.ShowErrorRequest(call.errorRequest))
        }
        return call
    }

    private fun handleErrorEmail(resultValidateEmail: ResultCall<SAccountOnBoardingValidateEmail>) {
        setState(State.ShowLoading(false))
        if (resultValidateEmail is ResultCall.Failed) {
            handleError(resultValidateEmail.statusCode, resultValidateEmail.statusMessage)
        } else if (resultValidateEmail is ResultCall.Error) {
            setState(State.ShowErrorRequest(resultValidateEmail.errorRequest))
        }
    }

    /**
     * Returns the call whatever its outcome; onResult is invoked only when it is not Success, so a
     * successful check gives no callback.
     */
    suspend fun requestValidateEmail(
        email: String,
        onResult: (ResultCall<SAccountOnBoardingValidateEmail>) -> Unit

    ) : ResultCall<SAccountOnBoardingValidateEmail>{
        val call = checkEmailUseCase.execute(email)
        if (call !is ResultCall.Success) {
            onResult(call)
        }
        return call
    }

    /**
     * Each state is wrapped in a new StateWrapper before it is posted to the LiveData.
     */
    private fun setState(state: State) {
        _state.value = StateWrapper(state)
    }

    /**
     * Everything the screen can be told: field errors, loading, request and global errors,
     * prefilled cached info, and the four navigation targets.
     */
    sealed class State {
        data class ShowErrorName(val errorName: ErrorName) : State()
        data class ShowErrorEmail(val errorEmail: ErrorEmail) : State()
        data class ShowErrorPhoneNumber(val errorPhone: ErrorPhone) : State()
        data class ShowLoading(val isShow: Boolean) : State()
        data class ShowErrorRequest(val errorRequest: ErrorRequest) : State()
        data class ShowCacheUserInfo(val name:String, val email:String, val phoneNumber:String) : State()
        object OpenLoanCalculatorPage : State()
        data class OpenOtpPage(val pageType: PageType, val userInfo: UserInfo) : State()
        object OpenKtpPage : State()
        object OpenSummaryPage : State()
        data class ShowErrorGlobal(val statusCode: String, val statusMessage:String) : State()
        object ShowErrorEmailExist : State()
    }

    /**
     * The only inputs the view model handles; onEventReceived ignores any other subtype.
     */
    sealed class Event {
        data class OnClickNext(val name: String, val email: String, val phoneNumber: String) : Event()
        data class OnCreate(val pageType: PageType) : Event()
    }
}

/*
 * Checks account creation status for the reference number of the stored customer account and maps
 * the result to State values for the screen. onEvent is the entry point; handleOnCreate calls the
 * use case in a coroutine and branches on the ResultCall subtype, and on success updates the
 * stored account before emitting the success state.
 */
package co.renlevex.oneboarding.ui.waiting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.CheckAccountCreationUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.CustomerAccount
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCheckAccStatus

import kotlinx.coroutines.launch

class WaitingVM(private val useCase: CheckAccountCreationUseCase, val dataSource: BaseLocalDataSource) : BaseViewModel() {

    /**
     * Only this class writes states; observers get the read-only state view.
     */
    private var _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> = _state


    fun onEvent(event: Event) {
        when (event) {
            // RetryCheck and OnCreate start the same check; OnClickNext does nothing.
            Event.RetryCheck,
            is Event.OnCreate -> {
                handleOnCreate()
            }
            is Event.OnClickNext -> {}

        }
    }

    private fun handleOnCreate() = launch{
        _state.value = StateWrapper(State.ShowLoading(true))

        // Reads referenceNumber from the current customerAccount in dataSource, so that account
        // must be set before this event arrives.
        val result = useCase.execute(dataSource.customerAccount.referenceNumber)
        _state.value = StateWrapper(State.ShowLoading(true))

        // A result that is none of Success, Failed or Error emits no new state.
        if (result is ResultCall.Success) {
            handleSuccessCreateAccount(result.data)
        } else if (result is ResultCall.Failed) {
            _state.value = StateWrapper(
                State.ShowFailedCode(
                    statusCode = result.statusCode,
                    message = result.statusMessage
                )
            )
        } else if (result is ResultCall.Error) {
            _state.value = StateWrapper(
                State.ShowError(
                    errorRequest = result.errorRequest
                )
            )
        }
    }


    private fun handleSuccessCreateAccount(accCheck: SAccountOnBoardingCheckAccStatus) {


        // Writes back to dataSource a copy carrying the returned account number, user id, share
        // link, giro account number and phone number; a null phoneNumber becomes an empty string.
        dataSource.customerAccount = dataSource.customerAccount.copy(
            accountNumber = accCheck.accountNumber,
            userId = accCheck.userId,
            shareLink = accCheck.shareLink,
            giroAccountNumber = accCheck.accountNumberGiro,
            phoneNumber = accCheck.phoneNumber ?: ""
        )
        // Emitted after the assignment above, so the screen receives the updated account.
        _state.value = StateWrapper(State.ShowSuccessScreen(customerAccount = dataSource.customerAccount))
    }


    sealed class Event {
        object OnCreate : Event()
        object OnClickNext : Event()
        object RetryCheck : Event()
    }

    sealed class State {
        data class ShowLoading(val isShow: Boolean) : State()
        data class ShowSuccessScreen(val customerAccount: CustomerAccount) : State()
        data class ShowFailedCode(val statusCode: String, val message: String) : State()
        data class ShowError(val errorRequest: ErrorRequest) : State()

    }
}

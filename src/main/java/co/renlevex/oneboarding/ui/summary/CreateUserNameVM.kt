/*
 * Turns a "next" click with a username into a sequence of UI states. The name is first checked
 * locally, then a remote use case reports whether it is already registered, and only a free name
 * leads to a second call that creates the account with the stored product key. Each network call
 * is wrapped in ShowLoading(true) and ShowLoading(false) before its result state is emitted. A
 * successful creation is mapped into a CustomerAccount and stored in the shared data source before
 * OpenNextPage is emitted. Status failures become ShowErrorGlobal and request errors become
 * ShowErrorRequest.
 */
package co.renlevex.oneboarding.ui.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.PostCreateAccountFNUseCase
import co.renlevex.oneboarding.domain.PostValidateUsernameUseCase
import co.renlevex.oneboarding.domain.ProductLocalDataSource
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.CustomerAccount
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.ErrorUserName
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.util.Validator
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCreateAccountFN
import kotlinx.coroutines.launch

class CreateUserNameVM(
    val valiadateUserName:PostValidateUsernameUseCase,
    val accountFN:PostCreateAccountFNUseCase,
    productLocalDataSource: ProductLocalDataSource,
    val dataSource : BaseLocalDataSource
) : BaseViewModel(){

    sealed class State{
        data class ShowLoading(val isShow: Boolean) : State()
        data class ShowErrorUserName(val errorUserName: ErrorUserName) : State()
        object OpenNextPage : State()
        data class ShowErrorGlobal(val errorCode:String,val message:String) : State()
        data class ShowErrorRequest(val errorRequest: ErrorRequest) : State()
    }

    sealed class Event{
        data class OnClickNext(val userName: String) : Event()
    }

    /**
     * Read once when the view model is built, so every account-creation call in this instance
     * sends the same key.
     */
    private val _packageKey = productLocalDataSource.getProductKey()

    private var _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> = _state

    fun onEvent(event: Event){
        when(event){
            is Event.OnClickNext ->{
                checkUserName(event.userName)
            }
        }
    }

    private fun checkUserName(name: String){
        // The validator reports the specific error through the callback and returns whether the
        // name passed; an invalid name emits ShowErrorUserName and never reaches the network.
        val valid = Validator().validateUserName(name){
            _state.value = StateWrapper(State.ShowErrorUserName(it))
        }

        if(valid){
            requestCheckUserName(name)
        }
    }

    /**
     * The suspending use-case calls run inside a launched coroutine, so onEvent returns at once
     * and results arrive later through state.
     */
    private fun requestCheckUserName(userName: String) = launch{
        _state.value = StateWrapper(State.ShowLoading(true))
        val call = valiadateUserName.execute(userName)
        // The loader is hidden before branching, so every outcome starts with it hidden and
        // submitUserName can show it again for its own call.
        _state.value = StateWrapper(State.ShowLoading(false))
        when(call){
            is ResultCall.Success ->{
                // a username that is not registered yet is free to take
                if(!call.data.isRegister()){
                    // This runs in the same coroutine, so the account is created only after the
                    // availability check has returned success.
                    submitUserName()
                }else{
                    _state.value = StateWrapper(State.ShowErrorUserName(ErrorUserName.AlreadyTaken))
                }
            }
            is ResultCall.Failed -> {
                _state.value = StateWrapper(State.ShowErrorGlobal(call.statusCode,call.statusMessage))
            }
            is ResultCall.Error -> {
                _state.value = StateWrapper(State.ShowErrorRequest(call.errorRequest))
            }
        }
    }

    private suspend fun submitUserName(){
        _state.value = StateWrapper(State.ShowLoading(true))
        val call = accountFN.execute(_packageKey)
        _state.value = StateWrapper(State.ShowLoading(false))
        when(call){
            is ResultCall.Success ->{
                LocalCache.removeData(".breadCrumb")
                // The account is stored before OpenNextPage is emitted, so it is already in the
                // data source when the next page opens.
                dataSource.customerAccount = mapToCustomerAccount(call.data)
                _state.value = StateWrapper(State.OpenNextPage)
            }
            is ResultCall.Failed -> {
                _state.value = StateWrapper(State.ShowErrorGlobal(call.statusCode,call.statusMessage))
            }
            is ResultCall.Error -> {
                _state.value = StateWrapper(State.ShowErrorRequest(call.errorRequest))
            }
        }
    }

    /**
     * Each null response field becomes an empty string, so a response with a null fullName yields
     * name "". The giroAccountNumber field is always empty because it is not read from the
     * response.
     */
    private fun mapToCustomerAccount(data: SAccountOnBoardingCreateAccountFN) :  CustomerAccount{
        return CustomerAccount(
            name = data.fullName?:"",
            userId = data.userId?:"",
            email = data.email?:"",
            accountNumber = data.accountNumber?:"",
            referralCode = data.referralCode?:"",
            shareLink = data.shareLink?:"",
            referenceNumber = data.referenceNumber?:"",
            giroAccountNumber = ""
        )
    }

}

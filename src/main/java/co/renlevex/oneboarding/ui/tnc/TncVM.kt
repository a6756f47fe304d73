/*
 * Drives a terms-and-conditions screen. View events enter through onEvent, and results go back as
 * State values, each wrapped in a StateWrapper, on the state LiveData. Loading fetches the terms
 * text and checkbox labels and stores the checkboxes in localDataSource.tncAgreement. The next
 * button is enabled only while every stored agreement is checked. On next, the SAVING flow just
 * opens the username page, while the CC and KPR flows create the account, clear cached user input
 * and then open the success page.
 */
package co.renlevex.oneboarding.ui.tnc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.GetOnBoardingTnCUseCase
import co.renlevex.oneboarding.domain.PostCreateAccountFNUseCase
import co.renlevex.oneboarding.domain.ProductLocalDataSource
import co.renlevex.oneboarding.domain.RemoveCacheUserInputUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.Agreement
import co.renlevex.oneboarding.model.CustomerAccount
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCreateAccountFN
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingTnC
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class TncVM(
    private val flow: Flow,
    productLocalDataSource: ProductLocalDataSource,
    private val localDataSource: BaseLocalDataSource,
    private val createAccountFNUseCase: PostCreateAccountFNUseCase,
    private val removeCacheUserInputUseCase: RemoveCacheUserInputUseCase,
    private val requestOnBoardingTnC: GetOnBoardingTnCUseCase,
) : BaseViewModel() {

    private val packageKey = productLocalDataSource.getProductKey()

    sealed class Event {
        object OnCreate : Event()
        object OnClickDetails : Event()
        data class OnCheckAgreement(val listAgreement : List<Agreement>) : Event()
        object Retry : Event()
        object OnNextClick : Event()
    }

    sealed class State {
        data class ShowDescription(val desc: String) : State()
        data class ShowAgreement(val listAgreement: List<Agreement>) : State()
        data class ShowLoading(val isShow: Boolean) : State()
        data class ShowDetailWeb(val content: String) : State()
        data class EnableNextButton(val isEnable: Boolean): State()
        data class ShowErrorGlobal(
            val errorCode: String,
            val statusMessage: String = ""
        ) : State()

        data class ShowErrorRequest(val errorRequest: ErrorRequest) : State()
        data class OpenSuccessPage(
            val customerAccount: CustomerAccount
        ) : State()

        object OpenUsernamePage : State()
    }

    private val _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> = _state

    /**
     * Holds the first terms entry from the last successful load; before any load succeeds, a
     * details click shows the initial value.
     */
    private var _detailsContent = ""

    fun onEvent(event: Event) {
        when (event) {
            // Retry reruns the same request as OnCreate, so a failed or errored load can be
            // repeated from the view.
            Event.OnCreate,
            Event.Retry -> handleOnCreate()
            Event.OnClickDetails -> handleClickDetails()
            is Event.OnCheckAgreement -> handleOnCheckAgreement(event.listAgreement)
            Event.OnNextClick -> handleOnNextClick()
        }
    }

    private fun handleOnNextClick() {
        // Any other flow value reaches the empty else branch, so the click emits no state.
        when(flow) {
            Flow.SAVING -> {
                _state.value = StateWrapper(State.OpenUsernamePage)
            }
            Flow.CC, Flow.KPR -> {
                requestCreateAccountCC()
            }
            else -> {}
        }
    }

    private fun handleOnCheckAgreement(listAgreement: List<Agreement>) {
        // The list from the view replaces the stored one, so the next-button check and later reads
        // use the user's latest choices.
        localDataSource.tncAgreement = listAgreement.toMutableList()
        _state.value = StateWrapper(State.EnableNextButton(isValidNext(localDataSource.tncAgreement)))
    }

    private fun handleClickDetails() {
        _state.value = StateWrapper(State.ShowDetailWeb(_detailsContent))
    }

    private fun handleOnCreate() {
        requestTnc()
    }

    private fun isValidNext(listAgreement: List<Agreement>): Boolean {
        // all returns true for an empty list, so a response with no checkbox content enables the
        // next button at once; with two agreements and one checked it returns false.
        return listAgreement.all { it.isCheck }
    }

    private fun requestTnc()  = launch {
        // Loading is shown before the call and hidden after the when, whichever branch ran.
        setState(State.ShowLoading(true))

        when (val call = requestOnBoardingTnC.execute(Unit)) {
            is ResultCall.Failed -> setState(State.ShowErrorGlobal(call.statusCode))
            is ResultCall.Success -> handleResultTNC(call.data)
            is ResultCall.Error -> setState(State.ShowErrorRequest(call.errorRequest))
        }

        setState(State.ShowLoading(false))
    }

    private fun handleResultTNC(response: SAccountOnBoardingTnC?) {
        // A null success payload leaves the description, agreements and button untouched; only the
        // loading states are emitted.
        response ?: return
        // Only the first terms entry is used, both as the shown description and as the details web
        // content.
        _detailsContent = response.listTnC[0]
        setState(State.ShowDescription(_detailsContent))
        val list = response.tncCheckboxContent.map {
            Agreement(it, false)
        }
        // Every checkbox starts unchecked, so with any checkbox the next button stays disabled
        // until an OnCheckAgreement event arrives.
        localDataSource.tncAgreement = list.toMutableList()
        setState(State.ShowAgreement(localDataSource.tncAgreement))
        setState(State.EnableNextButton(isValidNext(localDataSource.tncAgreement)))
    }

    private fun requestCreateAccountCC() = launch {
        setState(State.ShowLoading(true))
        // Failed carries a status code and message, Success the created account payload, and Error
        // an ErrorRequest.
        when (val call = createAccountFNUseCase.execute("")) {
            is ResultCall.Failed -> setState(
                State.ShowErrorGlobal(
                    call.statusCode,
                    call.statusMessage
                )
            )
            is ResultCall.Success -> requestRemoveCacheCc(
                mapToCustomerAccount(
                    call.data
                )
            )
            is ResultCall.Error -> setState(State.ShowErrorRequest(call.errorRequest))
        }

        // requestRemoveCacheCc starts its own coroutine and is not awaited here, so loading may be
        // hidden before the success page opens.
        setState(State.ShowLoading(false))
    }

    private fun requestRemoveCacheCc(customerAccount: CustomerAccount) = launch {
        // async followed at once by await runs the removal to completion before the local cache is
        // deleted and the success page is emitted.
        async { removeCacheUserInputUseCase.execute(Unit) }.await()
        localDataSource.deleteAllCache(flow)
        setState(State.OpenSuccessPage(customerAccount))
    }

    /**
     * LiveData.setValue must run on the main thread, so launched blocks that call this depend on
     * the scope's dispatcher being the main one.
     */
    private fun setState(state: State) {
        _state.value = StateWrapper(state)
    }

    /**
     * Null response fields become empty strings, so the mapped account holds no nulls; the eighth
     * positional argument is always an empty string.
     */
    private fun mapToCustomerAccount(data: SAccountOnBoardingCreateAccountFN): CustomerAccount {
        return CustomerAccount(
            name = data.fullName.orEmpty(),
            userId = data.userId.orEmpty(),
            email = data.email.orEmpty(),
            accountNumber = data.accountNumber ?: "",
            referralCode = data.referralCode ?: "",
            shareLink = data.shareLink ?: "",
            referenceNumber = data.referenceNumber ?: "",
            "",
            loanId = data.loanId.orEmpty()
        )
    }
}

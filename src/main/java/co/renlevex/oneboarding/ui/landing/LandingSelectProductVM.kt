/*
 * Drives a product-selection screen through events and emits one wrapped State per step over
 * LiveData. OnCreate and RetryLastRequest share one loader that fetches parameters through the use
 * case. On success it stores the mapped parameters globally and shows their sub-products. On
 * failure it reports a status code or request error instead. Clicking a product records it in the
 * local data source, then asks for the next page.
 */
package co.renlevex.oneboarding.ui.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.GetRetrieveParamsUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.InfoParams
import co.renlevex.oneboarding.model.SubProductMonoline
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.GlobalOption
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SRetrieveParams
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LandingSelectProductVM(
    val retrieveParam: GetRetrieveParamsUseCase,
    val dataSource: BaseLocalDataSource,
    val flow: Flow
) : BaseViewModel() {

    private val _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> get() = _state

    /**
     * Stays empty until a successful load, and an empty result keeps it empty, so the next load
     * request fetches again.
     */
    private var listSubProduct: List<SubProductMonoline> = mutableListOf()

    fun onEvent(event: Event) {
        when (event) {
            // A retry follows the same path; after a failed load the list is still empty, so the
            // guard lets the fetch repeat.
            Event.OnCreate,
            Event.RetryLastRequest -> {
                handleOnCreate()
            }
            is Event.OnClickProduct -> {
                handleClickProduct(event.subProduct)
            }
        }
    }

    private fun handleClickProduct(subProduct: SubProductMonoline) {
        // The choice is saved before showNextPage is emitted, so it is already set when observers
        // react.
        dataSource.subProductKPR = subProduct
        setState(State.showNextPage)
    }

    private fun handleOnCreate(): Job = launch {
        // Products are only fetched once
        if (listSubProduct.isNotEmpty()) {
            return@launch
        }

        setState(State.ShowLoading(true))

        val result = retrieveParam.execute(Unit)

        // Loading is hidden before the result is branched on, so each of the three result types
        // clears it.
        setState(State.ShowLoading(false))

        when (result) {
            is ResultCall.Success<*> -> {
                handleInfoParam(result.data as SRetrieveParams)
            }
            is ResultCall.Failed -> {
                handleErrorCode(result.statusCode)
            }
            is ResultCall.Error -> {
                setState(State.ShowErrorRequest(result.errorRequest))
            }
        }
    }

    private fun handleInfoParam(data: SRetrieveParams) {
        // This replaces the shared global parameters, and the product list is copied from them.
        GlobalOption.infoParam = InfoParams().mapFromSlparamsToInfoParams(data)
        listSubProduct =
            GlobalOption.infoParam.listSubProductMonoline.toMutableList()

        setState(State.ShowSubProduct(listSubProduct))
    }

    private fun handleErrorCode(errorCode: String): Job = launch {
        setState(State.ShowErrorGlobal(errorCode))
    }

    private fun setState(state: State) {
        // Each emission gets a fresh wrapper; setting value directly requires the main thread.
        _state.value = StateWrapper(state)
    }

    sealed class Event {
        object OnCreate : Event()
        object RetryLastRequest : Event()
        data class OnClickProduct(val subProduct: SubProductMonoline): Event()
    }

    sealed class State {
        data class ShowLoading(val isShow: Boolean) : State()
        data class ShowSubProduct(val listProduct: List<SubProductMonoline>) : State()
        object showNextPage: State()
        data class ShowErrorRequest(val errorRequest: ErrorRequest) : State()
        data class ShowErrorGlobal(val errorCode: String) : State()
    }
}

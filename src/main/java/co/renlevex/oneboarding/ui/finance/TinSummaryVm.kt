package co.renlevex.oneboarding.ui.finance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.CacheBoFinancialInfoUseCase
import co.renlevex.oneboarding.domain.CacheUserInputFinancialInfoUseCase
import co.renlevex.oneboarding.domain.GetRetrieveParamsUseCase
import co.renlevex.oneboarding.model.InfoParams
import co.renlevex.oneboarding.model.TinData
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.AccountType
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.GlobalOption
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.StateWrapper
import kotlinx.coroutines.launch

abstract class TinSummaryVm(
    val financeInput: CacheUserInputFinancialInfoUseCase,
    val financeInfo: CacheBoFinancialInfoUseCase,
    val retrieveParams: GetRetrieveParamsUseCase
) : BaseViewModel() {
    sealed class Event {
        object OnCreate : Event()
        object OnClickNext : Event()
        data class OnDeleteTin(val index: Int) : Event()
    }

    sealed class State {
        data class ShowLoading(val isShow: Boolean) : State()
        data class ShowDataTin(val listTinData: List<TinData>) : State()
        object ShowNextPage : State()
        data class ShowError(val errorRequest: ErrorRequest) : State()
        data class ShowFailed(val errorCode: String) : State()
        data class ChangeMaxTin(val maxTin: Int) : State()
    }

    private val _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> = _state

    /*
    * Get account type from cache, which BO uscase is which
    */
    private val accountType by LocalCache(".accountType", AccountType.BO_INDONESIA)
    /**
     * Read once when the view model is built. A negative value means the limit has not been
     * fetched yet, which triggers requestMaxTin.
     */
    private var maxTinNumber: Int = GlobalOption.infoParam.maxTinSize

    fun onEvent(event: Event) {
        when (event) {
            Event.OnCreate -> handleOnCreate()
            Event.OnClickNext -> handleOnClickNext()
            is Event.OnDeleteTin -> deleteTin(event.index)
        }
    }

    private fun deleteTin(index: Int) {
        // Works on the subclass's own list. An index outside 0 until size makes removeAt throw
        // before anything is saved.
        val listTinData = tinData
        listTinData.removeAt(index)
        saveTinData(listTinData)

        // Reads tinData again after saveTinData, so the screen shows what the subclass now holds.
        emitState(State.ShowDataTin(tinData))
    }

    private fun handleOnClickNext() = launch {
        emitState(State.ShowLoading(true))

        requestSaveCache()

        emitState(State.ShowLoading(false))
        // Only emitted after requestSaveCache returns, so the next page never opens before the
        // cache write finishes.
        emitState(State.ShowNextPage)
    }

    private fun handleOnCreate() {
        // toList() sends a separate copy, so a later removeAt on the live list cannot change the
        // list already shown.
        emitState(State.ShowDataTin(tinData.toList()))

        // is the maxTin length not sync yet
        if (maxTinNumber < 0) {
            requestMaxTin()
        }
    }

    private fun requestMaxTin() = launch {
        emitState(State.ShowLoading(true))

        val call = retrieveParams.execute(Unit)

        // Hidden before branching, so every outcome, including Failed and Error, clears the
        // loader.
        emitState(State.ShowLoading(false))

        when (call) {
            is ResultCall.Success -> {
                val mapper = InfoParams()
                // Replaces the shared params, so view models built later start with a non-negative
                // limit and skip the request.
                GlobalOption.infoParam = mapper.mapFromSlparamsToInfoParams(call.data)

                /** set the max length */
                maxTinNumber = call.data.maximumTIN

                emitState(State.ChangeMaxTin(maxTinNumber))
            }
            is ResultCall.Failed -> emitState(State.ShowFailed(call.statusCode))
            is ResultCall.Error -> emitState(State.ShowError(call.errorRequest))
        }
    }

    /*
    * request saving the data cache, done by each child class
    */
    abstract suspend fun requestSaveCache()

    /**
     * we implement individual data cache process on child class to save the tin data,
     * we need this approach cause the deletion data cache need to delegate to
     * appropriate child class object
     */
    abstract fun saveTinData(listTinData: List<TinData>)

    /**
     * we abstract the tinData, because, for fetching the data, we need dedicated object,
     * for removing date cache & save date cache
     */
    abstract val tinData: MutableList<TinData>


    protected fun emitState(state: State) {
        _state.value = StateWrapper(state)
    }
}

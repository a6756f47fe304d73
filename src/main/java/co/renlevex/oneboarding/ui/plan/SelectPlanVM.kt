/*
 * Loads the selectable plan packages through the use case and publishes the outcome as LiveData
 * states, while also remembering which package key the user picked. onEvent is the only entry
 * point: OnCreate and Retry both reload the packages, and SetPackageKey stores the chosen key. A
 * reload publishes ShowLoading(true), then exactly one result state (packages, global error or
 * request error), then ShowLoading(false). Every state is wrapped in a new StateWrapper.
 */
package co.renlevex.oneboarding.ui.plan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.GetRetrievePackageUseCase
import co.renlevex.oneboarding.domain.ProductLocalDataSource
import co.renlevex.oneboarding.model.Plan
import co.renlevex.oneboarding.model.PlanBenefit
import co.renlevex.oneboarding.model.PlanProduct
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.web_service_sl.bean.result.SListPackage
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingRetrievePackage
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SelectPlanVM constructor(
        private val useCase: GetRetrievePackageUseCase,
        val productLocalDataSource: ProductLocalDataSource
) : BaseViewModel() {

    private var _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> = _state

    /**
     * Starts from the key already held by the local data source, so this can be null until
     * SetPackageKey is handled.
     */
    private var _packageKey: String? = productLocalDataSource.getProductKey()

    fun onEvent(event: Event) {
        when (event) {
            is Event.OnCreate,
            is Event.Retry -> handleOnCreate()

            is Event.SetPackageKey -> handleSetPackageKey(event.packageKey)
        }
    }

    private fun handleOnCreate() {
        getPackages()
    }

    private fun handleSetPackageKey(packageKey: String) {
        // Persists the key before updating the in-memory copy, so both end up holding the same
        // value.
        productLocalDataSource.saveProductKey(packageKey)
        _packageKey = packageKey
    }

    private fun getPackages(): Job = launch {
        _state.value = StateWrapper(State.ShowLoading(true))

        when (val call = useCase.execute(Unit)) {
            is ResultCall.Success -> {
                val listPackage = call.data.listPackage
                parseResponse(listPackage)
            }
            is ResultCall.Failed -> handleError(call.statusCode)
            is ResultCall.Error -> handleFailed(call.errorRequest)
        }

        // Runs after whichever result branch ran, so observers see the result state before the
        // loading indicator is hidden.
        _state.value = StateWrapper(State.ShowLoading(false))
    }

    private fun parseResponse(listPackage: List<SListPackage>) {
        // Null string fields become empty strings, but listProduct may stay null. For example, a
        // package with a null packageName and no listProduct yields a Plan with name "" and a null
        // product list.
        val plans = listPackage.map {
            Plan(
                    it.packageKey ?: "",
                    it.packageName ?: "",
                    it.packageDescription ?: "",
                    it.packageUrl ?: "",
                    it.packageImage ?: "",
                    it.backgroundImage ?: "",
                    it.isNPWPRequired ?: "",
                    it.packageBenefit.map { benefit -> PlanBenefit(benefit.title, benefit.isOptionFlag) },
                    it.listProduct?.map { product -> PlanProduct(product.description, product.productCode, product.title) }
            )
        }
        _state.value = StateWrapper(State.ShowPackages(plans))
    }

    /**
     * ResultCall.Failed supplies only a status code, which is shown as a global error.
     * ResultCall.Error carries a full ErrorRequest instead.
     */
    private fun handleError(statusCode: String) {
        _state.value = StateWrapper(State.ShowErrorGlobal(statusCode))
    }

    private fun handleFailed(errorRequest: ErrorRequest) {
        _state.value = StateWrapper(State.ShowErrorRequest(errorRequest))
    }

    sealed class Event {
        object OnCreate : Event()
        object Retry : Event()
        data class SetPackageKey(val packageKey: String) : Event()
    }

    sealed class State {
        data class ShowLoading(val isShow: Boolean) : State()
        data class ShowErrorGlobal(val errorCode: String) : State()
        data class ShowErrorRequest(val errorRequest: ErrorRequest) : State()
        data class ShowPackages(val listPackage: List<Plan>) : State()
    }
}

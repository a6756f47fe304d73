/*
 * Drives a landing screen that loads a package plan with its products and sends the user on to the
 * next onboarding page. The screen calls onEvent, and OnCreate or RetryLastRequest fetches secure
 * info and the product list, then publishes the plan and its product rows as State values through
 * the state LiveData. Picking a product or pressing next saves a flow and a product key and starts
 * a cache check. Only after that check's Job completes does it read the flow's page path and emit
 * a navigation state. The check can clear the page path, which is why navigation waits for it.
 */
package co.renlevex.oneboarding.ui.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.GetCacheCheckingUseCase
import co.renlevex.oneboarding.domain.GetListProductUseCase
import co.renlevex.oneboarding.domain.GetRetrieveSecInfoUseCase
import co.renlevex.oneboarding.domain.ProductLocalDataSource
import co.renlevex.oneboarding.domain.local.LocalDataSourceFactory
import co.renlevex.oneboarding.model.ProductMonoline
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.FlowHelper
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.web_service_sl.bean.result.SListProduct
import co.renlevex.oneboarding.web_service_sl.bean.result.SPackageBenefit
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCacheChecking
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingRetrieveProduct
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SRetrieveSecure
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LandingCreatePlanVM(
    private val getListProductUseCase: GetListProductUseCase,
    private val getCacheCheckingUseCase: GetCacheCheckingUseCase,
    private val getRetrieveSecInfoUseCase: GetRetrieveSecInfoUseCase,
    private val productLocalDataSource: ProductLocalDataSource,
    private val flowHelper: FlowHelper
) : BaseViewModel() {

    private var _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> = _state

    /**
     * Starts from the key already persisted, so an earlier saved key is kept until a click
     * replaces it.
     */
    private var _planKey: String = productLocalDataSource.getProductKey()
    /**
     * Holds an empty default until handleOnCreate succeeds, and a monoline page opened before that
     * carries the default.
     */
    private var retrieveSecInfo: SRetrieveSecure = SRetrieveSecure()
    /**
     * Filled from the product list's planKey in parsePackagePlan and empty until that has run;
     * handleNextClick saves whatever value it holds.
     */
    private var _nyalaBasicKey: String = ""
    /**
     * The latest cache check started by a product click, joined before the monoline page opens.
     */
    private var cacheCheck: Job? = null

    fun onEvent(event: Event) {
        // OnCreate is matched by type and RetryLastRequest by equality with the object; both rerun
        // the whole initial load.
        when (event) {
            is Event.OnCreate, Event.RetryLastRequest -> handleOnCreate()
            is Event.OnClickNext -> handleNextClick()
            is Event.OnClickMonoline -> handleClickMonoline(event.productMonoline)
        }
    }


    private fun handleClickMonoline(productMonoline: ProductMonoline) {
        // Only "CC" and "KPRPROD" set a flow and start a cache check; any other code yields an
        // empty path.
        val pagePath = when (productMonoline.productCode) {
            "CC" -> {
                flowHelper.saveCurrentFlow(Flow.CC)
                handleSaveKey(productMonoline)
            }
            "KPRPROD" -> {
                flowHelper.saveCurrentFlow(Flow.KPR)
                handleSaveKey(productMonoline)
            }
            else -> ""
        }
        launch {
            // For an unknown code no new check was started, so this joins the previous one, if
            // any.
            cacheCheck?.join()
            // For a known code the path is read again here, because the finished check may have
            // reset it; an unknown code keeps the empty path.
            setState(
                State.OpenMonolinePage(
                    productMonoline = productMonoline,
                    retrievSecInfo = retrieveSecInfo,
                    pagePath = if (pagePath.isEmpty()) pagePath else LocalDataSourceFactory()
                        .createLocalDataSource(flowHelper.getCurrentFlow()).pagePath
                )
            )
        }
    }

    /**
     * Returns the flow's page path as it stands before the check runs; in handleClickMonoline only
     * its emptiness matters.
     */
    private fun handleSaveKey(productMonoline: ProductMonoline): String {
        _planKey = productMonoline.productKey
        productLocalDataSource.saveProductKey(_planKey)
        // checkCache is launched, not awaited, so this page path may be stale: the caller reads it
        // again once cacheCheck completes.
        cacheCheck = checkCache()
        val dataSourceInstance =
            LocalDataSourceFactory().createLocalDataSource(flowHelper.getCurrentFlow())
        return dataSourceInstance.pagePath
    }


    /**
     * Each async is awaited at once, so secure info is fetched first and the product list only
     * after it returns.
     */
    private fun handleOnCreate() = launch {
        setState(State.ShowLoading(true))
        val requestRetrieveSecInfo =
            async { fetchRetrieveSecInfo() }.await()
        val listProduct = async { fetchListProduct() }.await()
        // Both calls must succeed; then parsePackagePlan is started and the secure info is kept
        // for later monoline pages.
        if (requestRetrieveSecInfo is ResultCall.Success && listProduct is ResultCall.Success) {
            parsePackagePlan(listProduct.data)
            retrieveSecInfo = requestRetrieveSecInfo.data
        } else {
            setState(State.ShowLoading(false))
            // Secure info is passed first, so when both calls fail only its problem is shown.
            handleError(requestRetrieveSecInfo, listProduct)
        }
        setState(State.ShowLoading(false))
    }

    /**
     * Returns the Job so callers can wait for the page path to settle before navigating.
     */
    private fun checkCache() = launch {
        setState(State.ShowLoading(true))
        val cacheCheckingResult = async { fetchCacheChecking() }.await()
        setState(State.ShowLoading(false))
        // Success hands isCacheExist on; every other result goes to handleErrorCache.
        if (cacheCheckingResult is ResultCall.Success) handleCache(cacheCheckingResult.data.isCacheExist)
        else handleErrorCache(cacheCheckingResult)
    }

    /**
     * Switches to the SAVING flow and saves the plan key from the product list rather than a
     * product's key.
     */
    private fun handleNextClick() {
        flowHelper.saveCurrentFlow(Flow.SAVING)
        _planKey = _nyalaBasicKey
        productLocalDataSource.saveProductKey(_planKey)
        val check = checkCache()
        launch {
            // Waits for the cache check so the SAVING page path reflects any reset before
            // OpenNextPage is emitted.
            check.join()
            val dataSourceInstance =
                LocalDataSourceFactory().createLocalDataSource(flowHelper.getCurrentFlow())
            setState(
                State.OpenNextPage(pagePath = dataSourceInstance.pagePath),
            )
        }
    }

    private fun parsePackagePlan(retrieveProduct: SAccountOnBoardingRetrieveProduct) = launch {
        val packageName = retrieveProduct.packageName
        val packageDesc = retrieveProduct.packageDescription
        // A null benefit list becomes empty, so the proposition state always gets a list.
        val packageBenefit: List<SPackageBenefit> = retrieveProduct.packageBenefit ?: emptyList()

        setState(State.ShowPropositionPlan(packageName, packageDesc, packageBenefit))

        val packageProduct: List<SListProduct> = retrieveProduct.listProduct?.toList() ?: emptyList()
        // Each product becomes one row; a null productUrl becomes an empty string and the other
        // fields are copied as they are.
        val monolineList = packageProduct.map { product ->
            ProductMonoline(
                name = product.title,
                description = product.description,
                url = product.productUrl ?: "",
                productCode = product.productCode,
                productKey = product.productKey,
                subscriptionType = product.subscriptionType,
                accountType = product.accountType,
            )
        }

        // Kept for handleNextClick, which saves it as the plan key.
        _nyalaBasicKey = retrieveProduct.planKey

        setState(State.ShowMonolineProduct(monolineList))
    }

    private fun handleCache(cacheExist: Boolean) {
        // An existing cache keeps the current page path, so the user continues from it.
        if (cacheExist) return
        handleNoCache()
    }

    /**
     * The server holds no saved input for this device, so there is nothing to resume: the flow's
     * page path starts over.
     */
    private fun handleNoCache() {
        // A new factory is built for the current flow and that data source's page path is set to
        // empty.
        LocalDataSourceFactory().createLocalDataSource(flowHelper.getCurrentFlow()).pagePath = ""
    }

    private suspend fun fetchCacheChecking() = getCacheCheckingUseCase.execute(true)

    private suspend fun fetchRetrieveSecInfo() =
        getRetrieveSecInfoUseCase.execute(Unit)


    private suspend fun fetchListProduct() = getListProductUseCase.execute(Unit)

    /**
     * Failed is treated like no cache and resets the page path before showing the status; Error
     * only shows the error and leaves the path as it is.
     */
    private fun handleErrorCache(cacheCheckingResult: ResultCall<SAccountOnBoardingCacheChecking>) {
        when (cacheCheckingResult) {
            is ResultCall.Failed -> {
                handleNoCache()
                handleFailedRequest(cacheCheckingResult)
            }
            is ResultCall.Error -> handleErrorRequest(cacheCheckingResult.errorRequest)
            else -> {}
        }
    }

    // Reports the first result that did not succeed.
    private fun handleError(vararg result: ResultCall<*>) {
        // first throws when every result succeeded, so at least one must have failed;
        // handleOnCreate calls this only in that case.
        when (val call = result.first { it !is ResultCall.Success }) {
            is ResultCall.Failed -> handleFailedRequest(call)
            is ResultCall.Error -> handleErrorRequest(call.errorRequest)
            else -> {}
        }
    }

    private fun handleErrorRequest(errorRequest: ErrorRequest) {
        setState(
            State.ShowErrorRequest(
                errorRequest
            )
        )
    }

    /**
     * Shows the status code and message carried by a Failed result.
     */
    private fun handleFailedRequest(failedRequest: ResultCall.Failed<*>) {
        setState(
            State.ShowFailedRequest(
                failedRequest.statusCode,
                failedRequest.statusMessage
            )
        )
    }

    private fun setState(state: State) {
        // Each state gets a new wrapper; LiveData.setValue must be called on the main thread.
        _state.value = StateWrapper(state)
    }

    /**
     * Inputs the screen sends through onEvent.
     */
    sealed class Event {
        object OnCreate : Event()
        object OnClickNext : Event()
        object RetryLastRequest : Event()

        data class OnClickMonoline(val productMonoline: ProductMonoline) : Event()
    }

    /**
     * Outputs observed through state; loading, content, errors and navigation all share this one
     * stream.
     */
    sealed class State {
        data class ShowLoading(val isShow: Boolean) : State()
        data class ShowPropositionPlan(
            val title: String,
            val description: String,
            val listBenefit: List<SPackageBenefit>
        ) : State()

        data class ShowErrorRequest(val errorRequest: ErrorRequest) : State()
        data class ShowFailedRequest(val code: String, val message: String) : State()
        data class ShowMonolineProduct(val listProduct: List<ProductMonoline>) : State()
        data class OpenNextPage(val pagePath: String) : State()
        /**
         * Carries the chosen product, the stored secure info and the page path worked out in
         * handleClickMonoline.
         */
        data class OpenMonolinePage(
            val productMonoline: ProductMonoline,
            val retrievSecInfo: SRetrieveSecure,
            val pagePath: String
        ) : State()
    }
}

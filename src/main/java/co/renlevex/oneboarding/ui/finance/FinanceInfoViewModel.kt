/*
 * Drives a four-question financial form (source of fund, purpose, income, spending) in which the
 * UI sends Event values to onEvent and receives State objects through a LiveData of StateWrapper.
 * The chosen answers live in private fields, first filled from cached answers and later replaced
 * by search results picked by index from the matching option list. When any option list is empty,
 * a params request loads the options and fetches source-of-fund choices, then hands both to the
 * subclass. Subclasses supply the lists, cached answers, validation, saving and navigation.
 */
package co.renlevex.oneboarding.ui.finance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.CacheBoFinancialInfoUseCase
import co.renlevex.oneboarding.domain.CacheUserCompanyInfoUseCase
import co.renlevex.oneboarding.domain.CacheUserInputFinancialInfoUseCase
import co.renlevex.oneboarding.domain.GetFinanceRetrieveSourceUseCase
import co.renlevex.oneboarding.domain.GetRetrieveParamsUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.FinanceInfoData
import co.renlevex.oneboarding.model.InfoParams
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.model.SourceFund
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.ui.search.DisplayableData
import co.renlevex.oneboarding.util.AccountType
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.FinanceInfoType
import co.renlevex.oneboarding.util.GlobalOption
import co.renlevex.oneboarding.util.StateWrapper
import kotlinx.coroutines.launch

abstract class FinanceInfoViewModel(
    val financeUseCase: GetFinanceRetrieveSourceUseCase,
    val financeInfo: CacheUserInputFinancialInfoUseCase,
    val boFinanceInfo: CacheBoFinancialInfoUseCase,
    val userCompanyInfo: CacheUserCompanyInfoUseCase,
    val retrieveParam: GetRetrieveParamsUseCase,
    private val localDataSource: BaseLocalDataSource,
) : BaseViewModel() {

    //Source of fund param
    abstract var listSourceFund: List<SourceFund>
    /**
     * Current selection for each question; each starts as a default-constructed object until the
     * cached answer or a search result replaces it.
     */
    private var _sourceFund = SourceFund()

    //Purpose param
    abstract var listPurpose: List<Option>
    private var _purpose = Option()

    //income param
    abstract var listIncome: List<Option>
    private var _income = Option()

    //spending param
    abstract var listSpending: List<Option>
    private var _spending = Option()


    protected val _state = MutableLiveData<StateWrapper<State>>()
    /**
     * Returns the same MutableLiveData as _state, so subclasses can read the current value
     * directly.
     */
    protected val stateLiveData get() = _state
    abstract val financeInfoType: FinanceInfoType

    // Cached financial answers entered earlier
    abstract val financeInfoData: FinanceInfoData

    /**
     * Read-only view of _state; every emission wraps its State in a new StateWrapper.
     */
    val state: LiveData<StateWrapper<State>> = _state

    /**
     * Gate for the next step: when it returns false, handleNextClick stops and this class emits
     * nothing, so any error state must come from the implementation.
     */
    abstract fun validField(
        source: SourceFund,
        income: Option,
        purpose: Option,
        spending: Option
    ): Boolean

    fun onEvent(event: Event) {
        when (event) {
            is Event.OnCreate -> {
                // Both calls launch coroutines; the cached answers are shown and the params
                // request starts in that launch order.
                handleOnCreate()
                requestFinanceParams()
            }
            // Repeats the params request, which does nothing when all four option lists are
            // already filled.
            Event.Retry -> requestFinanceParams()
            is Event.OnSourceClicked -> {
                // The request code travels with OpenSearch so the picked item comes back as
                // OnSearchResult with the same code; options is the list as it stands at click
                // time and can be empty before params load.
                emitState(
                    State.OpenSearch(
                        reqCode = RC_SOURCE,
                        hintTitle = event.hintTitle,
                        hintField = event.hintField,
                        options = listSourceFund
                    )
                )
            }
            is Event.OnPurposeClicked -> {
                emitState(
                    State.OpenSearch(
                        reqCode = RC_PURPOSE,
                        hintTitle = event.hintTitle,
                        hintField = event.hintField,
                        options = listPurpose
                    )
                )
            }
            is Event.OnIncomeClicked -> {
                emitState(
                    State.OpenSearch(
                        reqCode = RC_INCOME,
                        hintTitle = event.hintTitle,
                        hintField = event.hintField,
                        options = listIncome
                    )
                )
            }
            is Event.OnSpendingClicked -> {
                emitState(
                    State.OpenSearch(
                        reqCode = RC_SPENDING,
                        hintTitle = event.hintTitle,
                        hintField = event.hintField,
                        options = listSpending
                    )
                )
            }
            is Event.OnSearchResult -> handleSearchResult(event.requestCode, event.index)
            Event.OnClickNext -> handleNextClick()
        }
    }

    /**
     * Copies all four cached answers into the selection fields; source of fund is displayed by its
     * value, the other three by their title.
     */
    private fun handleOnCreate() = launch {
        _sourceFund = financeInfoData.sourceFund
        _income = financeInfoData.income
        _purpose = financeInfoData.purpose
        _spending = financeInfoData.spending

        emitState(
            State.ShowFinanceInfoCache(
                _sourceFund.value,
                _income.title,
                _purpose.title,
                _spending.title
            )
        )
    }

    /**
     * Order matters: validate, then save through setFinanceInfo, then navigate; setFinanceInfo
     * takes income first while the other two take source first.
     */
    private fun handleNextClick() {
        if (!validField(_sourceFund, _income, _purpose, _spending)) {
            return
        }

        setFinanceInfo(_income, _sourceFund, _purpose, _spending)
        handleClickNext(_sourceFund, _income, _purpose, _spending)

    }

    /**
     * The index is read straight from the list for that code, so it must lie within that list or
     * the lookup throws; an unknown code throws IllegalStateException through error.
     */
    private fun handleSearchResult(requestCode: Int, index: Int) = launch {
        when (requestCode) {
            RC_SOURCE -> {
                _sourceFund = listSourceFund[index]
                emitState(State.ShowAnswer(requestCode, _sourceFund.value))

            }
            RC_PURPOSE -> {
                _purpose = listPurpose[index]
                emitState(State.ShowAnswer(requestCode, _purpose.title))

            }
            RC_INCOME -> {
                _income = listIncome[index]
                emitState(State.ShowAnswer(requestCode, _income.title))

            }
            RC_SPENDING -> {
                _spending = listSpending[index]
                emitState(State.ShowAnswer(requestCode, _spending.title))
            }
            else -> error("Request questionCode source not found")
        }
    }

    /**
     * Runs only while at least one option list is empty. ShowLoading(false) is emitted after every
     * result branch, and both failure states carry needRetry true so the UI can answer with
     * Event.Retry.
     */
    private fun requestFinanceParams() = launch {
        if (listSourceFund.isEmpty() || listPurpose.isEmpty() || listIncome.isEmpty() || listSpending.isEmpty()
        ) {
            emitState(State.ShowLoading(true))
            when (val resultCall = retrieveParam.execute(Unit)) {
                is ResultCall.Success -> {
                    // The mapped params are kept in GlobalOption.infoParam before the subclass
                    // receives them.
                    GlobalOption.infoParam = InfoParams().mapFromSlparamsToInfoParams(resultCall.data)
                    // A failed source-of-fund call yields an empty list here, yet the success path
                    // still continues with it.
                    val temp = requestSourceFund()
                    handleSuccessRetrieveParams(GlobalOption.infoParam, temp)

                    // Re-links the cached source answer to the fresh list: with a cached key of
                    // "X" and a fetched entry whose key is "X", that entry becomes the selection;
                    // with no match the current selection stays.
                    if (financeInfoData.sourceFund.key.isNotBlank()) {
                        _sourceFund =
                            temp.find { it.key == financeInfoData.sourceFund.key }
                                ?: _sourceFund
                    }
                }
                is ResultCall.Failed -> {
                    emitState(
                        State.ShowErrorGlobal(resultCall.statusCode, true)
                    )
                }
                is ResultCall.Error -> {
                    emitState(
                        State.ShowErrorRequest(resultCall.errorRequest, true)
                    )
                }
            }
            emitState(State.ShowLoading(false))
        }
    }

    abstract fun setFinanceInfo(
        income: Option,
        source: SourceFund,
        purpose: Option,
        spending: Option
    )

    abstract fun handleClickNext(
        source: SourceFund,
        income: Option,
        purpose: Option,
        spending: Option
    )

    abstract fun handleSuccessRetrieveParams(infoParams: InfoParams, source: List<SourceFund>)


    protected fun emitState(newState: State) {
        // Assigns value directly, so this must run on the main thread as LiveData requires.
        _state.value = StateWrapper(newState)
    }

    /**
     * Delegates to emitState, so it also sets value rather than calling postValue.
     */
    protected fun postState(newState: State) = emitState(newState)

    sealed class Event {
        object OnCreate : Event()
        object Retry : Event()
        data class OnSourceClicked(val hintTitle: String, val hintField: String) : Event()
        data class OnPurposeClicked(val hintTitle: String, val hintField: String) : Event()
        data class OnIncomeClicked(val hintTitle: String, val hintField: String) : Event()
        data class OnSpendingClicked(val hintTitle: String, val hintField: String) : Event()
        data class OnSearchResult(val requestCode: Int, val index: Int) : Event()
        object OnClickNext : Event()
    }

    /**
     * This class itself emits only ShowLoading, ShowErrorRequest, ShowErrorGlobal,
     * ShowFinanceInfoCache, OpenSearch and ShowAnswer.
     */
    sealed class State {
        object ShowPickCard: State()
        object ShowBoInfo: State()
        object ShowErrorSource: State()
        object ShowErrorIncome: State()
        object ShowErrorPurpose: State()
        object ShowErrorSpending: State()
        data class ShowNextPage(val accountType: AccountType) : State()
        object OpenFatcaPage : State()
        data class ShowLoading(val isShow: Boolean) : State()
        data class ShowErrorRequest(val errorType: ErrorRequest, val needRetry: Boolean) :
            State()

        data class ShowErrorGlobal(val errorCode: String, val needRetry: Boolean) :
            State()

        data class ShowFinanceInfoCache(
            val source: String,
            val income: String,
            val purpose: String,
            val spending: String
        ) : State()

        data class OpenSearch(
            val reqCode: Int,
            val hintTitle: String,
            val hintField: String,
            val options: List<DisplayableData>
        ) : State()

        data class ShowAnswer(val requestCode: Int, val answerText: String) : State()

    }

    /**
     * Request codes pair an OpenSearch with its OnSearchResult and ShowAnswer, so each must stay
     * distinct.
     */
    companion object {
        const val RC_SOURCE = 1
        const val RC_PURPOSE = 2
        const val RC_INCOME = 3
        const val RC_SPENDING = 4
    }

    /**
     * The key sent to the source-of-fund request comes from the last occupation entry, or, when a
     * company name is present, from the last entry with a non-blank key; last() throws
     * NoSuchElementException when the set, or the filtered set, is empty.
     */
    private suspend fun requestSourceFund(): List<SourceFund> {
        var key = localDataSource.occupationInfo.occupationSet.last().second.key
        if (localDataSource.occupationInfo.getCompanyName().isNotBlank()) {
            key = localDataSource.occupationInfo.occupationSet
                .filter { nextQ -> !nextQ.second.key.isNullOrBlank() }.last().second.key
        }

        return when (val callResult = financeUseCase.execute(key)) {
            is ResultCall.Success -> {
                // Each returned item becomes a SourceFund carrying its key, value and BO-required
                // flag in that order.
                callResult.data.aoBSourceOfFund.map { s ->
                    return@map SourceFund(s.key, s.value, s.isBORequired)
                }
            }
            is ResultCall.Failed -> emptyList()
            is ResultCall.Error -> emptyList()
        }

    }
}

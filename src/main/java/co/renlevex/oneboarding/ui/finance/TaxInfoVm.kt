/*
 * Drives a two-question tax-status screen: whether the user is a US tax payer and whether they pay
 * tax elsewhere. The UI sends Event values to onEvent, and the view model answers by posting State
 * values wrapped in StateWrapper. The answers are held in two nullable flags, filled from taxData
 * on OnCreate and updated from search-page results. On OnClickNext, subclasses persist the answers
 * through saveTaxData and saveFinancialInfo, and getNextPageState picks where to go from
 * listTinData.
 */
package co.renlevex.oneboarding.ui.finance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.CacheBoFinancialInfoUseCase
import co.renlevex.oneboarding.domain.CacheUserCompanyInfoUseCase
import co.renlevex.oneboarding.domain.CacheUserInputFinancialInfoUseCase
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.model.TaxData
import co.renlevex.oneboarding.model.TinData
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.StateWrapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class TaxInfoVm(
    val financeInfo: CacheBoFinancialInfoUseCase,
    val inputFinanceInfo: CacheUserInputFinancialInfoUseCase,
    val userInfo: CacheUserCompanyInfoUseCase
) : BaseViewModel() {
    sealed class Event {
        data class OnCreate(val rawOption: List<String>) : Event()
        object OnClickNext: Event()
        data class OnSearchResult(val indexAnswer: Int, val requestCode: Int): Event()
        data class OnClickUsTaxPayer(val hintTitle: String, val hintField: String) : Event()
        data class OnClickOtherTaxPayer(val hintTitle: String, val hintField: String) : Event()
    }

    sealed class State {
        object ShowSubmitFormScreen: State()
        data class ShowUsTaxPayer(val isUsTextPayer: Boolean) : State()
        data class ShowOtherTaxPayer(val isOtherTaxPayer: Boolean) : State()
        data class OpenSearchPage(
            val hintTitle: String,
            val hintField: String,
            val listOption: List<Option>,
            val requestCode: Int
        ) : State()
        object ShowErrorUsTaxPayer : State()
        object ShowErrorOtherTaxPayer : State()
        object OpenNextPage : State()
        object OpenInputTinNumber : State()
        object OpenTinSummary : State()
        data class ShowLoading(val isShow: Boolean) : State()
        data class ShowError(val errorRequest: ErrorRequest) : State()
        data class ShowFailed(val errorCode: String) : State()
    }

    private val _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> = _state

    abstract val taxData: TaxData
    abstract val listTinData: List<TinData>

    /**
     * Click events build the search page from yesNoOption, so OnCreate must arrive first; before
     * it, the option list is empty.
     */
    fun onEvent(event: Event) {
        when (event) {
            is Event.OnCreate -> handleOnCreate(event.rawOption)
            is Event.OnClickNext -> handleClickNext()
            is Event.OnSearchResult -> handleSearchResult(event.indexAnswer, event.requestCode)
            is Event.OnClickUsTaxPayer -> postState(
                State.OpenSearchPage(
                    event.hintTitle, event.hintField, yesNoOption, RC_US_TAX_PAYER
                )
            )
            is Event.OnClickOtherTaxPayer -> postState(
                State.OpenSearchPage(
                    event.hintTitle, event.hintField, yesNoOption, RC_OTHER_TAX_PAYER
                )
            )
        }
    }

    /**
     * Null means the question is still unanswered; handleClickNext relies on this to show
     * per-question errors and to block navigation.
     */
    private var isUsTaxPayer: Boolean? = null
    private var isOtherTaxPayer: Boolean? = null
    private var yesNoOption = emptyList<Option>()

    /**
     * Restores earlier answers from taxData and posts a state only for each answer that is already
     * set.
     */
    private fun handleOnCreate(rawOption: List<String>): Job = launch {
        yesNoOption = rawOption.map { Option(title = it) }
        isUsTaxPayer = taxData.isUsTaxPayer
        isOtherTaxPayer = taxData.isOtherTaxPayer
        isUsTaxPayer?.let { postState(State.ShowUsTaxPayer(it)) }
        isOtherTaxPayer?.let { postState(State.ShowOtherTaxPayer(it)) }
    }

    // The first option of the list counts as a "yes" answer
    private fun handleSearchResult(indexAnswer: Int, requestCode: Int): Job = launch {
        // A requestCode matching neither constant changes nothing. Example: indexAnswer 0 on
        // RC_US_TAX_PAYER sets true and also posts ShowSubmitFormScreen, while indexAnswer 1 sets
        // false and posts only ShowUsTaxPayer(false).
        when (requestCode) {
            RC_US_TAX_PAYER -> {
                isUsTaxPayer = indexAnswer == 0
                postState(State.ShowUsTaxPayer(isUsTaxPayer ?: false))
                if (isUsTaxPayer == true) postState(State.ShowSubmitFormScreen)
            }
            RC_OTHER_TAX_PAYER -> {
                isOtherTaxPayer = indexAnswer == 0
                postState(State.ShowOtherTaxPayer(isOtherTaxPayer ?: false))
            }
        }
    }

    private fun handleClickNext(): Job = launch {
        // Both checks run independently, so two missing answers post two error states, and saving
        // below still proceeds.
        if (isUsTaxPayer == null) postState(State.ShowErrorUsTaxPayer)
        if (isOtherTaxPayer == null) postState(State.ShowErrorOtherTaxPayer)
        saveTaxData(TaxData(isUsTaxPayer, isOtherTaxPayer))
        // The loading indicator wraps only the suspend saveFinancialInfo call; saveTaxData runs
        // before it.
        postState(State.ShowLoading(true))
        saveFinancialInfo()
        postState(State.ShowLoading(false))
        // Navigation happens only when both questions have answers.
        if (isOtherTaxPayer != null && isUsTaxPayer != null) {
            postState(getNextPageState())
        }
    }

    abstract suspend fun saveFinancialInfo()

    /**
     * Branch order matters: with isOtherTaxPayer true and two saved TIN entries, the result is
     * OpenTinSummary; with true and none, OpenInputTinNumber; false goes to OpenNextPage.
     */
    private fun getNextPageState(): State = when {
        isOtherTaxPayer == true && listTinData.isNotEmpty() -> State.OpenTinSummary
        isOtherTaxPayer == true -> State.OpenInputTinNumber
        else -> {
            // TIN entries are deleted here as a side effect whenever isOtherTaxPayer is not true.
            deleteListTinData()
            State.OpenNextPage
        }
    }

    abstract fun saveTaxData(taxData: TaxData)
    abstract fun deleteListTinData()

    /**
     * LiveData.setValue must run on the main thread.
     */
    protected fun postState(state: State) {
        _state.value = StateWrapper(state)
    }

    companion object {
        /**
         * These codes are sent out with OpenSearchPage and read back in OnSearchResult, so the two
         * values must stay distinct.
         */
        private const val RC_US_TAX_PAYER = 1
        private const val RC_OTHER_TAX_PAYER = 2
    }
}

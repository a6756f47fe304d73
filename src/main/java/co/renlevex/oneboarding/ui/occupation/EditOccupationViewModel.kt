/*
 * Drives the occupation-editing screen: the view sends UI events to onEvent, which routes each to
 * a handler that updates the occupation and finance data held in baseLocalDataSource and emits a
 * State through the state LiveData. Company name, working date and monthly income are each written
 * into the occupation question list by question code, and income is also stored as a raw number in
 * the finance data. On next, the company name is saved, then the company info and the finance info
 * are cached remotely one after the other. The screen opens the summary page only when both calls
 * succeed; otherwise it shows the first error.
 */
package co.renlevex.oneboarding.ui.occupation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.CacheUserInputFinancialInfoUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.model.Question
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.Constant
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.util.cleanFormattedCurrencyToRaw
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SCacheUserInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class EditOccupationViewModel(
    val flow: Flow,
    val appRepository: BaseAppRepository,
    val baseLocalDataSource: BaseLocalDataSource,
    val cacheUserInputFinancialInfoUseCase: CacheUserInputFinancialInfoUseCase
) : BaseViewModel() {

    sealed class Event {
        object OnCreate : Event()
        object OnClickDateField : Event()
        data class OnNextClick(val companyName: String) : Event()
        data class OnTextCompanyNameChanged(val companyName: String) : Event()
        data class OnDateSet(val month: Int, val year: Int) : Event()
        data class OnMonthlyIncomeChanged(val income: String) : Event()
    }

    sealed class State {
        data class EnableNext(val isEnable: Boolean) : State()
        data class ShowCacheCompanyName(val companyName: String) : State()
        data class ShowLoading(val isShow: Boolean) : State()
        object OpenSummaryPage : State()
        data class ShowErrorRequest(val errorRequest: ErrorRequest) : State()
        data class ShowErrorGlobal(val statusCode: String) : State()
        data class ShowDialogDate(val selectedMonth: Int, val selectedYear: Int) : State()
        data class ShowDate(val date: String) : State()
        data class ShowMonthlyIncome(val income: String) : State()
    }

    /**
     * Every emission is wrapped in a new StateWrapper; the view only sees the read-only state
     * below.
     */
    private var _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>>
        get() = _state

    /**
     * The when covers every Event subtype, so adding an Event without a branch will not compile.
     */
    fun onEvent(event: Event) {
        when (event) {
            is Event.OnCreate -> {
                handleOnCreate()
            }
            is Event.OnDateSet -> {
                handleOnDateSet(
                    event.month,
                    event.year
                )
            }
            is Event.OnClickDateField -> {
                handleOnClickDate()
            }
            is Event.OnTextCompanyNameChanged -> {
                handleAfterTextChanged(event.companyName)
            }
            is Event.OnNextClick -> {
                handleNextClick(event.companyName)
            }
            is Event.OnMonthlyIncomeChanged -> {
                handleMonthlyIncome(event.income)
            }
        }
    }

    /**
     * Income is stored twice: the finance data gets the cleaned raw value, and the occupation list
     * keeps the text exactly as typed. The occupation list must contain a MONTHLY_INCOME_TAG
     * entry, or updateOccupationInfoByCode throws.
     */
    private fun handleMonthlyIncome(income: String) {
        baseLocalDataSource.userFinanceInfoData = baseLocalDataSource.userFinanceInfoData.copy(
            income = Option(title = income.cleanFormattedCurrencyToRaw())
        )
        baseLocalDataSource.occupationInfo = baseLocalDataSource.occupationInfo.copy(
            occupationSet = updateOccupationInfoByCode(Constant.MONTHLY_INCOME_TAG, income)
        )
    }

    private fun handleOnClickDate() {
        // One is added to the stored month before it is passed to the date dialog, matching the
        // month + 1 applied when a date is saved.
        val month = baseLocalDataSource.occupationInfo.getMonthWorkingDate() + 1
        val year = baseLocalDataSource.occupationInfo.getYearWorkingDate()

        _state.value = StateWrapper(State.ShowDialogDate(month, year))
    }

    private fun handleOnDateSet(
        month: Int,
        year: Int
    ) {
        // The month is shifted by one and joined to the year, for example month 4 with year Y
        // gives "5/Y". That same string is both stored and shown.
        val currentDate = "${(month + 1)}/$year"
        baseLocalDataSource.occupationInfo = baseLocalDataSource.occupationInfo.copy(
            occupationSet = updateOccupationInfoByCode(Constant.WORKING_DATE_TAG, currentDate)
        )

        _state.value = StateWrapper(State.ShowDate(currentDate))
    }

    /**
     * The cached company name and date are emitted as two separate states in a row, and income is
     * restored only in the mono-line flows.
     */
    private fun handleOnCreate() = launch {
        val cacheCompanyName = baseLocalDataSource.occupationInfo.getCompanyName()
        val cacheWorkingDate = baseLocalDataSource.occupationInfo.getFormattedWorkingDate()
        _state.value = StateWrapper(State.ShowCacheCompanyName(cacheCompanyName))
        _state.value = StateWrapper(State.ShowDate(cacheWorkingDate))

        if(isMonoLine(flow)){
            _state.value = StateWrapper(State.ShowMonthlyIncome(baseLocalDataSource.userFinanceInfoData.income.title))
        }
    }

    private fun handleNextClick(companyName: String) = launch {
        baseLocalDataSource.occupationInfo = baseLocalDataSource.occupationInfo.copy(
            occupationSet = updateOccupationInfoByCode(Constant.COMPANY_NAME_TAG, companyName)
        )
        _state.value = StateWrapper(State.ShowLoading(true))

        // Each async is awaited right away, so the finance call starts only after the company call
        // returns. Both calls run even if the first one fails.
        val resultCacheCompanyInfo = async { cacheCompanyInfo() }.await()
        val resultCacheFinanceInfo = async { cacheFinanceInfo() }.await()

        _state.value = StateWrapper(State.ShowLoading(false))

        // Both results must be Success. Any other combination goes to handleFailedRequest, which
        // always finds a non-success result.
        if (resultCacheCompanyInfo is ResultCall.Success && resultCacheFinanceInfo is ResultCall.Success) {
            _state.value = StateWrapper(State.OpenSummaryPage)
        } else {
            handleFailedRequest(resultCacheCompanyInfo, resultCacheFinanceInfo)
        }
    }

    // Shows the error of the first request that did not succeed
    private fun handleFailedRequest(vararg results: ResultCall<*>) {
        // first throws if every result is Success, which cannot happen from the else branch above.
        // Because of the argument order, a company failure is reported ahead of a finance failure.
        val result = results.first { it !is ResultCall.Success }
        when (result) {
            is ResultCall.Failed -> {
                _state.value = StateWrapper(
                    State.ShowErrorGlobal(result.statusCode)
                )
            }
            is ResultCall.Error -> {
                _state.value = StateWrapper(
                    State.ShowErrorRequest(result.errorRequest)
                )
            }
            else -> Unit
        }
    }

    private fun handleAfterTextChanged(companyName: String) {
        // Text made only of whitespace counts as blank and keeps next disabled.
        _state.value = StateWrapper(State.EnableNext(companyName.isNotBlank()))
    }

    /**
     * Sends the company from personalInfo together with the whole current occupationInfo, so it
     * must run after the company name has been written.
     */
    suspend fun cacheCompanyInfo(): ResultCall<SCacheUserInfo> {
        return appRepository.cacheUserCompanyInfo(
            baseLocalDataSource.personalInfo.company,
            baseLocalDataSource.occupationInfo
        )
    }

    suspend fun cacheFinanceInfo(): ResultCall<SCacheUserInfo> {
        return cacheUserInputFinancialInfoUseCase.execute(
            baseLocalDataSource.userFinanceInfoData
        )
    }

    /**
     * Works on a copy, replaces only the option title of the first pair whose question code
     * matches, and keeps the list order. If no pair has the code, first throws
     * NoSuchElementException.
     */
    private fun updateOccupationInfoByCode(code: String, valueToUpdate: String): List<Pair<Question, Option>> {
        val inputList = baseLocalDataSource.occupationInfo.occupationSet.toMutableList()

        val result = inputList.first { it.first.questionCode == code }
        val updatedItem = result.copy(second = result.second.copy(title = valueToUpdate))

        inputList[inputList.indexOf(result)] = updatedItem

        return inputList.toList()
    }

    private fun isMonoLine(flow: Flow): Boolean {
        // Only the CC and KPR flows count as mono-line.
        return flow == Flow.CC || flow == Flow.KPR
    }
}

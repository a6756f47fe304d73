/*
 * Drives a loan calculator screen: the view sends Event objects to onEvent, and the ViewModel
 * answers by posting State objects on a LiveData stream. OnCreate copies the option lists and
 * earlier selections from the local data source, and the picker events open a search page whose
 * result updates the held selection. OnClickNext validates the typed texts, writes them into
 * dataSource.loanCalculator, posts an installment calculation, stores the returned summary, then
 * sends a cache request and finally asks the view to open one of two summary pages. Both network
 * calls run in coroutines started with launch, with a loading state shown around them.
 */
package co.renlevex.oneboarding.ui.calculator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.CacheLoanInfoUseCase
import co.renlevex.oneboarding.domain.PostCalculateInstallmentUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.LoanCalculator
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.model.request.RequestCacheLoanInfo
import co.renlevex.oneboarding.model.request.RequestCalculateInstallment
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.ui.calculator.LoanCalculatorVM.State.*
import co.renlevex.oneboarding.util.ErrorLoanCalculator
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.PageType
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.util.Validator
import co.renlevex.oneboarding.util.toStringBigDecimal
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCalculateInstallment

import kotlinx.coroutines.launch

/**
 * The local data source is the shared storage between steps: it is read on create and overwritten
 * before each network call, and later steps read back what earlier steps wrote.
 */
class LoanCalculatorVM(private val postCalcUseCase: PostCalculateInstallmentUseCase,
                       private val cacheLoan: CacheLoanInfoUseCase,
                       private val dataSource: BaseLocalDataSource)
    : BaseViewModel() {

    private val _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> = _state

    /**
     * Filled by handleOnCreate; until then these are empty lists and default Option instances.
     */
    private var listPropertyType: List<Option> = listOf()
    private var listTenor: List<Option> = listOf()
    /**
     * The current picks; these Options, not the typed texts, are what get saved on Next.
     */
    private var selectedPropertyType: Option = Option()
    private var selectedTenor: Option = Option()
    /**
     * Codes that the view echoes back in OnSearchResult.type; handleSearchResult ignores any other
     * value.
     */
    private val RC_PICK_TYPE = 1
    private val RC_PICK_TENOR = 2
    /**
     * Picks the page opened after a successful cache; it stays CREATE unless OnCreate sets another
     * value.
     */
    private var _pageType: PageType = PageType.CREATE


    fun onEvent(event: Event){

        when(event){
            is Event.OnCreate -> {
                handleOnCreate(event.pageType)
            }

            is Event.OnClickNext -> {
                handleOnClickNext(
                    propertyType = event.propertyType,
                    propertyLocated = event.propertyLocated,
                    propertyCost = event.propertyCost,
                    platformCost = event.platformCost,
                    period = event.period
                )
            }

            is Event.OnCLickPropertyType -> {
                // The type and title come from the view and pass through unchanged, so the later
                // OnSearchResult can say which list its position indexes.
                setState(ShowSearchPage(listPropertyType, event.type, event.title))
            }

            is Event.OnCLickTenor -> {
                setState(ShowSearchPage(listTenor, event.type, event.title))
            }

            is Event.OnSearchResult -> {
                handleSearchResult(event.type, event.position)
            }
        }
    }

    private fun handleOnClickNext(propertyType: String,
                                  propertyLocated: String,
                                  propertyCost: String,
                                  platformCost: String,
                                  period: String){

        // The propertyType and period strings are only validated here; the values saved are
        // selectedPropertyType and selectedTenor.
        if (validationError(propertyType, propertyLocated, propertyCost, platformCost, period)){
            savingValueToDataSource(
                propertyType = selectedPropertyType,
                propertyLocated = propertyLocated,
                propertyCost = propertyCost,
                platformCost = platformCost,
                period = selectedTenor)
        }
    }

    /**
     * Returns true only when all eight checks return true. Every check runs before the && chain,
     * so each invalid field posts its own error state in one pass instead of stopping at the
     * first.
     */
    private fun validationError(propertyType: String,
                                propertyLocated: String,
                                propertyCost: String,
                                platformCost: String,
                                period: String): Boolean{

        val errorType = Validator().validateLoanCalculator(propertyType){
            setState(ShowEmptyError(it, ErrorType.TYPE))
        }

        val errorLocated = Validator().validateLoanCalculator(propertyLocated){
            setState(ShowEmptyError(it, ErrorType.LOCATED))
        }

        val errorCost = Validator().validateLoanCalculator(propertyCost){
            setState(ShowEmptyError(it, ErrorType.COST))
        }

        val errorPlatformCost = Validator().validateLoanCalculator(platformCost){
            setState(ShowEmptyError(it, ErrorType.PLATFORM))
        }

        val errorPeriod = Validator().validateLoanCalculator(period){
            setState(ShowEmptyError(it, ErrorType.PERIOD))
        }

        val errorMinRequest = if (platformCost.isNotEmpty()){
            Validator().validateMinRequestPlatform(platformCost.toDouble()){
                setState(ShowExceedError(it))
            }
        }else{
            true
        }

        val errorMaxRequest = if (platformCost.isNotEmpty()){
            Validator().validateMaxRequestPlatform(platformCost.toDouble()){
                setState(ShowExceedError(it))
            }
        }else{
            true
        }

        // Needs both amounts; for example, with propertyCost empty the comparison is skipped and
        // errorCompare is true.
        val errorCompare = if (propertyCost.isNotEmpty() && platformCost.isNotEmpty()){
             Validator().validateExceedCalculator(cost = propertyCost.toDouble(),
                 platform = platformCost.toDouble()){
                setState(ShowExceedError(it))
            }
        }else{
            true
        }

        return errorType && errorLocated && errorCost && errorPlatformCost
                && errorPeriod && errorCompare && errorMinRequest && errorMaxRequest
    }

    private fun savingValueToDataSource(propertyType: Option,
                                        propertyLocated: String,
                                        propertyCost: String,
                                        platformCost: String,
                                        period: Option){

        // copy keeps every other LoanCalculator field and replaces only these five.
        dataSource.loanCalculator = dataSource.loanCalculator.copy(
            propertyType = propertyType,
            propertyLocated = propertyLocated,
            propertyCost = propertyCost,
            platformCost = platformCost,
            period = period
        )

        // The segment comes from the stored sub-product, not from the user input.
        postCalculateInstallment(dataSource.loanCalculator, dataSource.subProductKPR.segment)
    }

    private fun postCalculateInstallment(loanCalculator: LoanCalculator, segment: String) = launch{

        setState(ShowLoading(true))

        // The API form of property type and tenor comes from the ApiFormat properties of the
        // stored LoanCalculator, while both costs are sent as typed.
        val requestCalculate = RequestCalculateInstallment(
            segment = segment,
            propertyType = loanCalculator.propertyTypeApiFormat,
            propertyCost = loanCalculator.propertyCost,
            plafonRequested = loanCalculator.platformCost,
            tenor = loanCalculator.periodApiFormat)

        val call = postCalcUseCase.execute(requestCalculate)
        // Loading is hidden before the result is examined, so each branch only posts its outcome.
        setState(ShowLoading(false))

        when(call){
            is ResultCall.Success -> {
                // The success payload is cast to the installment result type before being stored.
                convertAndSavingToDataSource(call.data as SAccountOnBoardingCalculateInstallment)
            }

            is ResultCall.Failed -> {
                handleErrorCode(call.statusCode)
            }

            is ResultCall.Error -> {
                setState(ShowErrorRequest(call.errorRequest))
            }
        }
    }

    private fun convertAndSavingToDataSource(data: SAccountOnBoardingCalculateInstallment){

        // Monthly installment, total interest and total installment go through toStringBigDecimal,
        // while provision and interest rate use plain toString.
        dataSource.summaryLoanCalculator = dataSource.summaryLoanCalculator.copy(
            monthlyInstalment = data.monthlyInstallment.toStringBigDecimal(),
            provision = data.provisionFee.toString(),
            interestRate = data.interestRate.toString(),
            totalInterest = data.totalInterest.toStringBigDecimal(),
            totalInstalment = data.totalInstallment.toStringBigDecimal()
        )

        // Must run after the summary is stored, because the cache request reads
        // dataSource.summaryLoanCalculator.
        handleCacheLoanInfo()
    }

    private fun handleCacheLoanInfo() = launch{
        setState(ShowLoading(true))

        val request = RequestCacheLoanInfo(
            dataSource.subProductKPR.segment,
            dataSource.loanCalculator,
            dataSource.summaryLoanCalculator
        )

        // Unlike postCalculateInstallment, loading stays visible until the result is known, and
        // each branch hides it before posting its outcome.
        when(val result = cacheLoan.execute(request)){
            is ResultCall.Success ->{
                setState(ShowLoading(false))

                // CREATE leads to OpenSummaryCalcPage; any other page type leads to
                // OpenSummaryPage.
                if (_pageType == PageType.CREATE){
                    setState(OpenSummaryCalcPage) //from create
                }else{
                    setState(OpenSummaryPage)
                }
            }

            is ResultCall.Failed ->{
                setState(ShowLoading(false))
                setState(ShowErrorGlobal(result.statusCode))
            }

            is ResultCall.Error ->{
                setState(ShowLoading(false))
                setState(ShowErrorRequest(result.errorRequest))
            }
        }
    }

    /**
     * Must run before the picker events, since it fills the lists they show and the selections
     * that Next saves.
     */
    private fun handleOnCreate(pageType: PageType) = launch{

        setState(ShowLoading(true))
        _pageType = pageType
        listPropertyType = dataSource.subProductKPR.listPropertyType
        listTenor = dataSource.subProductKPR.listTenor

        selectedPropertyType = dataSource.loanCalculator.propertyType
        selectedTenor = dataSource.loanCalculator.period

        // Hands the stored LoanCalculator to the view so it can prefill the fields from earlier
        // input.
        setState(ShowDataExisting(dataSource.loanCalculator))

        setState(ShowLoading(false))
    }

    private fun handleSearchResult(type: Int, position: Int){

        //position -1 means no item was selected
        if (position == -1) return

        if (type == RC_PICK_TYPE){
            val obj = listPropertyType[position]
            // For example, a stored key of "abc" and a picked key of "ABC" give false, so the view
            // is told the type did not change.
            val emited = !obj.key.equals(selectedPropertyType.key, ignoreCase = true) //true when the selected type changed

            selectedPropertyType = obj

            setState(ShowType(obj.displayTitle, emited))

        }else if(type == RC_PICK_TENOR){
            // The tenor path computes no change flag and always replaces the selection.
            val obj = listTenor[position]
            selectedTenor = obj

            setState(ShowTenor(obj.displayTitle))

        }
    }

    private fun handleErrorCode(errorCode: String) = launch {

        // A failed status code reaches the view as ShowErrorGlobal, the same state the cache call
        // uses on failure.
        setState(ShowErrorGlobal(errorCode))

    }

    private fun setState(state: State){

        // LiveData.setValue must be called on the main thread; each call wraps the state in a new
        // StateWrapper.
        _state.value = StateWrapper(state)
    }

    /**
     * Inputs from the view; onEvent handles each subtype.
     */
    sealed class Event{
        data class OnCreate(val pageType: PageType) : Event()
        data class OnCLickPropertyType(val type: Int, val title: String) : Event()
        data class OnCLickTenor(val type: Int, val title: String) : Event()
        data class OnClickNext(val propertyType: String,
                               val propertyLocated:String,
                               val propertyCost: String,
                               val platformCost: String,
                               val period: String): Event()

        data class OnSearchResult(val type: Int, val position: Int) : Event()
    }

    /**
     * Outputs to the view, each posted through setState.
     */
    sealed class State{
        data class ShowLoading(val isShow: Boolean): State()
        object OpenSummaryCalcPage : State()
        data class ShowEmptyError(val error: ErrorLoanCalculator, val errorType: ErrorType): State()
        data class ShowExceedError(val error: ErrorLoanCalculator): State()
        data class ShowExceedErrorMin(val error: ErrorLoanCalculator): State()
        data class ShowExceedErrorMax(val error: ErrorLoanCalculator): State()
        data class ShowDataExisting(val loanData: LoanCalculator): State()
        data class ShowSearchPage(val listOption: List<Option>, val type: Int, val title: String): State()
        data class ShowType(val title: String, val flag: Boolean) : State()
        data class ShowTenor(val title: String) : State()
        object ClearInputField : State()
        data class ShowErrorRequest(val errorRequest: ErrorRequest): State()
        data class ShowErrorGlobal(val errorCode: String) : State()
        object OpenSummaryPage : State()
    }

    /**
     * Tells the view which field an empty-field error belongs to.
     */
    enum class ErrorType{
        TYPE,
        LOCATED,
        COST,
        PLATFORM,
        PERIOD
    }
}

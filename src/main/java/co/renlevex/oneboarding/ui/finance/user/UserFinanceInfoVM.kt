/*
 * Supplies the user-side logic for the finance-info screen on top of FinanceInfoViewModel,
 * building every use case from the same appRepository and keeping the user's answers in
 * localDataSource.userFinanceInfoData. Option lists start from GlobalOption.infoParam and are
 * swapped for fetched ones in handleSuccessRetrieveParams. setFinanceInfo writes the chosen values
 * into the stored data, and validField reports each blank field as a state. handleClickNext
 * submits the stored data rather than its arguments, so setFinanceInfo must run first and the data
 * is then sent through financeInfo, with loading, next-page or error states pushed to _state.
 */
package co.renlevex.oneboarding.ui.finance.user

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
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.ui.finance.FinanceInfoViewModel
import co.renlevex.oneboarding.util.AccountType
import co.renlevex.oneboarding.util.FinanceInfoType
import co.renlevex.oneboarding.util.GlobalOption
import co.renlevex.oneboarding.util.StateWrapper
import kotlinx.coroutines.launch

class UserFinanceInfoVM(
    val appRepository: BaseAppRepository,
    val localDataSource: BaseLocalDataSource
) : FinanceInfoViewModel(
    GetFinanceRetrieveSourceUseCase(appRepository),
    CacheUserInputFinancialInfoUseCase(appRepository),
    CacheBoFinancialInfoUseCase(appRepository),
    CacheUserCompanyInfoUseCase(appRepository),
    GetRetrieveParamsUseCase(appRepository),
    localDataSource
) {
    override val financeInfoType: FinanceInfoType get() = FinanceInfoType.USER

    /**
     * Unlike the other lists, there is no global default here, so source choices stay empty until
     * handleSuccessRetrieveParams supplies them.
     */
    override var listSourceFund: List<SourceFund> = emptyList()
    override var listIncome: List<Option> = GlobalOption.infoParam.listMonthSalary
    override var listPurpose: List<Option> = GlobalOption.infoParam.listPurpose
    override var listSpending: List<Option> = GlobalOption.infoParam.listMonthlySpending

    override val financeInfoData: FinanceInfoData get() {
        // Start from empty data while no income has been chosen yet
        if (localDataSource.userFinanceInfoData.income.key.isEmpty()) {
            // The whole stored object is replaced, so any other values kept alongside an empty
            // income key are dropped too.
            localDataSource.userFinanceInfoData = FinanceInfoData()
        }
        return localDataSource.userFinanceInfoData
    }

    override fun setFinanceInfo(
        income: Option,
        source: SourceFund,
        purpose: Option,
        spending: Option
    ) {
        // The values are passed by position as source, income, purpose, spending, unlike the
        // parameter order above, so this relies on FinanceInfoData declaring its fields in that
        // order.
        localDataSource.userFinanceInfoData =
            localDataSource.userFinanceInfoData.copy(
                source,
                income,
                purpose,
                spending
            )
    }

    override fun validField(
        source: SourceFund,
        income: Option,
        purpose: Option,
        spending: Option
    ): Boolean {
        // The source is checked by its value, while the three options are checked by their title.
        val checkSourceFund = source.value.isNotBlank()
        val checkIncome = income.title.isNotBlank()
        val checkPurpose = purpose.title.isNotBlank()
        val checkSpending = spending.title.isNotBlank()
        // Every check runs and each failure assigns a new state, so a blank source and a blank
        // spending emit ShowErrorSource and then ShowErrorSpending, leaving the last one in
        // _state.
        if (!checkSourceFund) _state.value =
            StateWrapper(State.ShowErrorSource)
        if (!checkIncome) _state.value =
            StateWrapper(State.ShowErrorIncome)
        if (!checkPurpose) _state.value =
            StateWrapper(State.ShowErrorPurpose)
        if (!checkSpending) _state.value =
            StateWrapper(State.ShowErrorSpending)
        return checkSourceFund && checkIncome && checkPurpose && checkSpending
    }

    override fun handleClickNext(
        source: SourceFund,
        income: Option,
        purpose: Option,
        spending: Option
    ) {
        launch {
            // Loading is switched off before the result is examined, so each outcome below starts
            // with the spinner hidden.
            _state.value = StateWrapper(State.ShowLoading(true))
            val callToSubmit = financeInfo.execute(localDataSource.userFinanceInfoData)
            _state.value = StateWrapper(State.ShowLoading(false))
            when (callToSubmit) {
                is ResultCall.Success ->
                    _state.value = StateWrapper(State.ShowNextPage(AccountType.USER_OWN))
                is ResultCall.Failed ->
                    _state.value = StateWrapper(
                        State.ShowErrorGlobal(
                            callToSubmit.statusCode,
                            false
                        )
                    )
                is ResultCall.Error ->
                    _state.value = StateWrapper(
                        State.ShowErrorRequest(
                            callToSubmit.errorRequest,
                            false
                        )
                    )
            }
        }
    }

    /**
     * Replaces the GlobalOption defaults with the fetched lists, so later reads by the screen use
     * the retrieved options.
     */
    override fun handleSuccessRetrieveParams(infoParams: InfoParams, source: List<SourceFund>) {
        listIncome = infoParams.listMonthSalary
        listPurpose = infoParams.listPurpose
        listSpending = infoParams.listMonthlySpending
        listSourceFund = source
    }
}

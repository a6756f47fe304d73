/*
 * Backs the financial-info form for the USER finance type and keeps the entered values in a
 * LocalCache under ".userFinanceInfo". The option lists start from GlobalOption defaults and are
 * replaced by fetched ones in handleSuccessRetrieveParams. handleClickNext submits the cached
 * record, not its arguments, so setFinanceInfo must run first for the entered values to be sent.
 * Income is never validated or stored here, and a cached record that carries an income key is
 * dropped when read.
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
import co.renlevex.oneboarding.ui.finance.FinanceInfoViewModel.State.OpenFatcaPage
import co.renlevex.oneboarding.ui.finance.FinanceInfoViewModel.State.ShowErrorGlobal
import co.renlevex.oneboarding.ui.finance.FinanceInfoViewModel.State.ShowErrorPurpose
import co.renlevex.oneboarding.ui.finance.FinanceInfoViewModel.State.ShowErrorRequest
import co.renlevex.oneboarding.ui.finance.FinanceInfoViewModel.State.ShowErrorSource
import co.renlevex.oneboarding.ui.finance.FinanceInfoViewModel.State.ShowErrorSpending
import co.renlevex.oneboarding.ui.finance.FinanceInfoViewModel.State.ShowLoading
import co.renlevex.oneboarding.ui.finance.FinanceInfoViewModel.State.ShowNextPage
import co.renlevex.oneboarding.util.AccountType
import co.renlevex.oneboarding.util.FinanceInfoType
import co.renlevex.oneboarding.util.GlobalOption
import co.renlevex.oneboarding.util.LocalCache

import kotlinx.coroutines.launch

/**
 * Every use case handed to the base class is built over the same appRepository.
 */
class NoOccupationFinanceInfoVM(
    appRepository: BaseAppRepository,
    localDataSource: BaseLocalDataSource
) : FinanceInfoViewModel(
    GetFinanceRetrieveSourceUseCase(appRepository),
    CacheUserInputFinancialInfoUseCase(appRepository),
    CacheBoFinancialInfoUseCase(appRepository),
    CacheUserCompanyInfoUseCase(appRepository),
    GetRetrieveParamsUseCase(appRepository),
    localDataSource
) {
    override val financeInfoType: FinanceInfoType
        get() = FinanceInfoType.USER
    /**
     * The source list stays empty until handleSuccessRetrieveParams fills it.
     */
    override var listSourceFund: List<SourceFund> = listOf()
    override var listIncome: List<Option> = GlobalOption.infoParam.listMonthSalary
    override var listPurpose: List<Option> = GlobalOption.infoParam.listPurpose
    override var listSpending: List<Option> = GlobalOption.infoParam.listMonthlySpending

    /**
     * Reads and writes go through the LocalCache delegate, so the record lives beyond this
     * instance.
     */
    private var financeInfoCache by LocalCache(
        ".userFinanceInfo",
        FinanceInfoData()
    )

    /**
     * The getter also writes: if the stored income key is non-empty, a blank FinanceInfoData
     * replaces the record and is saved. For example, a record with an income key set reads back
     * with every field at its default.
     */
    override val financeInfoData: FinanceInfoData get() {
        if (financeInfoCache.income.key.isNotEmpty()) {
            financeInfoCache = FinanceInfoData()
        }

        return financeInfoCache
    }

    override fun setFinanceInfo(
        income: Option,
        source: SourceFund,
        purpose: Option,
        spending: Option
    ) {
        // The income argument is not copied, so the stored income key stays as it was. Once the
        // getter has run, that key is empty.
        financeInfoCache = financeInfoCache.copy(
            sourceFund = source,
            purpose = purpose,
            spending = spending
        )
    }

    override fun validField(
        source: SourceFund,
        income: Option,
        purpose: Option,
        spending: Option
    ): Boolean {
        // Source is checked by its value and the other two by their titles. Income is not checked.
        val isSourceValid = source.value.isNotBlank()
        val isPurposeValid = purpose.title.isNotBlank()
        val isSpendingValid = spending.title.isNotBlank()

        // Each failed check posts its own error state, so up to three errors can be posted in one
        // call.
        if (!isSourceValid) {
            postState(ShowErrorSource)
        }

        if (!isPurposeValid) {
            postState(ShowErrorPurpose)
        }

        if (!isSpendingValid) {
            postState(ShowErrorSpending)
        }

        // Returns true only when source, purpose and spending all passed.
        return !(
                (!isSourceValid || !isPurposeValid || !isSpendingValid)
                )
    }

    override fun handleClickNext(source: SourceFund, income: Option, purpose: Option, spending: Option) {
        launch {
            postState(ShowLoading(true))

            val call = financeInfo.execute(financeInfoCache)

            // Loading is hidden before the branch, so success, failure and error all clear it.
            postState(ShowLoading(false))

            when (call) {
                is ResultCall.Success -> {
                    handleSuccessCache()
                }
                is ResultCall.Failed -> {
                    postState(ShowErrorGlobal(call.statusCode, false))
                }
                is ResultCall.Error -> {
                    postState(ShowErrorRequest(call.errorRequest, false))
                }
            }
        }
    }

    private fun handleSuccessCache() {
        // When the chosen source fund has isBoRequired set, the next page opens with USER_OWN.
        // Otherwise the FATCA page opens.
        if (financeInfoCache.sourceFund.isBoRequired) postState(ShowNextPage(AccountType.USER_OWN))
        else postState(OpenFatcaPage)
    }

    /**
     * The lists replace the defaults, so any later read sees the fetched values.
     */
    override fun handleSuccessRetrieveParams(
        infoParams: InfoParams,
        listSource: List<SourceFund>
    ) {
        listSourceFund = listSource
        listPurpose = infoParams.listPurpose
        listIncome = infoParams.listMonthSalary
        listSpending = infoParams.listMonthlySpending
    }

}

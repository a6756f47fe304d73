/*
 * Drives the beneficial-owner (BO) variant of the finance-info form on top of
 * FinanceInfoViewModel, passing the base class use cases that are all built on the same
 * appRepository. Option lists start from GlobalOption.infoParam and are replaced once retrieve
 * params arrive. Form state is held in LocalCache-delegated properties, and setFinanceInfo writes
 * the user's choices into boFinanceInfoData. On next, requestSaveCache sends boInfoData and
 * boFinanceInfoData together, clears the company info, and then reports loading, navigation or
 * error through stateLiveData.
 */
package co.renlevex.oneboarding.ui.finance.bo

import co.renlevex.oneboarding.domain.CacheBoFinancialInfoUseCase
import co.renlevex.oneboarding.domain.CacheUserCompanyInfoUseCase
import co.renlevex.oneboarding.domain.CacheUserInputFinancialInfoUseCase
import co.renlevex.oneboarding.domain.GetFinanceRetrieveSourceUseCase
import co.renlevex.oneboarding.domain.GetRetrieveParamsUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.BoInfoData
import co.renlevex.oneboarding.model.CompanyInfo
import co.renlevex.oneboarding.model.FinanceInfoData
import co.renlevex.oneboarding.model.InfoParams
import co.renlevex.oneboarding.model.OccupationInfo
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.model.PersonalInfo
import co.renlevex.oneboarding.model.SourceFund
import co.renlevex.oneboarding.model.request.RequestBoFinancialInfo
import co.renlevex.oneboarding.model.request.RequestCompanyInfo
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.ui.finance.FinanceInfoViewModel
import co.renlevex.oneboarding.util.AccountType
import co.renlevex.oneboarding.util.FinanceInfoType
import co.renlevex.oneboarding.util.GlobalOption
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.StateWrapper
import kotlinx.coroutines.launch

class BoFinanceInfoVM constructor(
    val appRepository: BaseAppRepository,
    localDataSource: BaseLocalDataSource
) : FinanceInfoViewModel(
    GetFinanceRetrieveSourceUseCase(appRepository),
    CacheUserInputFinancialInfoUseCase(appRepository),
    CacheBoFinancialInfoUseCase(appRepository),
    CacheUserCompanyInfoUseCase(appRepository),
    GetRetrieveParamsUseCase(appRepository),
    localDataSource
) {

    /**
     * Starts empty, unlike the other lists, and is only filled by handleSuccessRetrieveParams.
     */
    override var listSourceFund = listOf<SourceFund>()
    override var listIncome: List<Option> = GlobalOption.infoParam.listMonthSalary
    override var listPurpose: List<Option> = GlobalOption.infoParam.listPurpose
    override var listSpending: List<Option> = GlobalOption.infoParam.listMonthlySpending

    /**
     * Each of these properties is read and written through LocalCache under its own key, with a
     * default instance used as the initial value.
     */
    private var boInfoData by LocalCache(".boInfo", BoInfoData())
    private var boFinanceInfoData by LocalCache(".boFinanceInfo", FinanceInfoData())
    private var personalInfo by LocalCache(".personalInfo", PersonalInfo())
    private var occupationInfo by LocalCache(".occupationInfo", OccupationInfo())

    override val financeInfoType: FinanceInfoType = FinanceInfoType.BO
    /**
     * Passed to ShowNextPage on success, so the next screen depends on whatever account type is
     * stored under this key.
     */
    private var accountType by LocalCache(".accountType", AccountType.BO_INDONESIA)


    /**
     * Only the source and income are checked, and purpose and spending are accepted as they are.
     * Both checks run before returning, so a form missing both values posts ShowErrorSource and
     * then ShowErrorIncome.
     */
    override fun validField(
        source: SourceFund,
        income: Option,
        purpose: Option,
        spending: Option
    ): Boolean {
        val validSource = source.value.isNotBlank()
        val validIncome = income.title.isNotBlank()

        if (!validSource)
            stateLiveData.value = StateWrapper(State.ShowErrorSource)

        if (!validIncome)
            stateLiveData.value = StateWrapper(State.ShowErrorIncome)
        return validSource && validIncome
    }

    /**
     * The arguments are not used here: the save request is built from the boFinanceInfoData held
     * in the cache, so values reach the server only after setFinanceInfo has stored them.
     */
    override fun handleClickNext(
        source: SourceFund,
        income: Option,
        purpose: Option,
        spending: Option
    ) {
        requestSaveCache()
    }

    override fun handleSuccessRetrieveParams(
        infoParams: InfoParams,
        listSource: List<SourceFund>
    ) {
        // The BO screen takes its source list from listBoSourceFund and maps each entry's key and
        // title into a SourceFund, rather than using the listSource argument.
        listSourceFund = infoParams.listBoSourceFund.map {
            SourceFund(it.key, it.title)
        }
        listIncome = infoParams.listMonthSalary
        listPurpose = infoParams.listPurpose
        listSpending = infoParams.listMonthlySpending
    }

    override val financeInfoData: FinanceInfoData get() = boFinanceInfoData

    override fun setFinanceInfo(
        income: Option,
        source: SourceFund,
        purpose: Option,
        spending: Option
    ) {
        // copy keeps every other field of the cached data and replaces only these four.
        boFinanceInfoData = boFinanceInfoData.copy(
            sourceFund = source,
            income = income,
            spending = spending,
            purpose = purpose
        )
    }

    /**
     * Runs in the view model's coroutine scope. Loading is switched off only after both the save
     * call and the company reset have finished.
     */
    private fun requestSaveCache() = launch {
        stateLiveData.value = StateWrapper(State.ShowLoading(true))
        val request = RequestBoFinancialInfo(
            boInfoData = boInfoData,
            boFinanceInfoData = boFinanceInfoData
        )

        val res = boFinanceInfo.execute(request)

        // Runs whatever the save result was, including Failed and Error.
        removeCacheUserCompany()

        stateLiveData.value = StateWrapper(State.ShowLoading(false))
        when (res) {
            is ResultCall.Success -> {
                stateLiveData.value = StateWrapper(State.ShowNextPage(accountType))
            }
            is ResultCall.Failed -> {
                stateLiveData.value = StateWrapper(State.ShowErrorGlobal(res.statusCode, false))
            }
            is ResultCall.Error -> {
                stateLiveData.value = StateWrapper(State.ShowErrorRequest(res.errorRequest, false))
            }
        }
    }

    /**
     * Replaces the stored company with an empty CompanyInfo first, so the request below sends the
     * cleared company along with the cached occupationInfo. The result of that call is not
     * checked.
     */
    private suspend fun removeCacheUserCompany() {
        personalInfo = personalInfo.copy(
            company = CompanyInfo()
        )
        userCompanyInfo.execute(
            RequestCompanyInfo(
                companyInfo = personalInfo.company,
                occupationInfo = occupationInfo
            )
        )
    }
}

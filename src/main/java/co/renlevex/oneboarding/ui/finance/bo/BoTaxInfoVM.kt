/*
 * Keeps the BO's tax data and TINs in the FinanceInfoData cached under ".boFinanceInfo", and
 * saveFinancialInfo submits it. Submission first blanks the company inside the cached personal
 * info and sends it with the occupation info through userInfo. It then sends the BO info and BO
 * finance data through financeInfo. A failed or errored call posts ShowFailed or ShowError, and
 * success posts nothing here.
 */
package co.renlevex.oneboarding.ui.finance.bo

import co.renlevex.oneboarding.domain.CacheBoFinancialInfoUseCase
import co.renlevex.oneboarding.domain.CacheUserCompanyInfoUseCase
import co.renlevex.oneboarding.domain.CacheUserInputFinancialInfoUseCase
import co.renlevex.oneboarding.model.BoInfoData
import co.renlevex.oneboarding.model.CompanyInfo
import co.renlevex.oneboarding.model.FinanceInfoData
import co.renlevex.oneboarding.model.OccupationInfo
import co.renlevex.oneboarding.model.PersonalInfo
import co.renlevex.oneboarding.model.TaxData
import co.renlevex.oneboarding.model.TinData
import co.renlevex.oneboarding.model.request.RequestBoFinancialInfo
import co.renlevex.oneboarding.model.request.RequestCompanyInfo
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.ui.finance.TaxInfoVm
import co.renlevex.oneboarding.util.LocalCache

class BoTaxInfoVM(val appRepository: BaseAppRepository) : TaxInfoVm(
    CacheBoFinancialInfoUseCase(appRepository),
    CacheUserInputFinancialInfoUseCase(appRepository),
    CacheUserCompanyInfoUseCase(appRepository)
) {
    /**
     * Read together with ".boFinanceInfo" to build the financial request.
     */
    private var boInfoData by LocalCache(
        name = ".boInfo",
        default = BoInfoData()
    )

    private var boFinanceInfoData by LocalCache(
        name = ".boFinanceInfo",
        default = FinanceInfoData()
    )

    private var userFinanceInfoData by LocalCache(
        name = ".userFinanceInfo",
        default = FinanceInfoData()
    )

    private var occupationInfo by LocalCache(
        name =".occupationInfo",
        default = OccupationInfo()
    )

    private var personalInfo by LocalCache(
        name =".personalInfo",
        default = PersonalInfo()
    )
    /**
     * Only the taxData part is replaced; the rest of the cached finance data is kept.
     */
    override fun saveTaxData(taxData: TaxData) {
        this.boFinanceInfoData = boFinanceInfoData.copy(taxData = taxData)
    }

    override val taxData: TaxData get() = this.boFinanceInfoData.taxData

    /**
     * The company request runs first. If it fails, its state is posted and the financial request
     * below is still sent, so one call can post two states.
     */
    override suspend fun saveFinancialInfo() {
        removeUserCompanyInfo()
        val requestBoFinancialInfo = RequestBoFinancialInfo(this.boInfoData, this.boFinanceInfoData)
        when (val result = financeInfo.execute(requestBoFinancialInfo)) {
            is ResultCall.Failed -> postState(State.ShowFailed(result.statusCode))
            is ResultCall.Error -> postState(State.ShowError(result.errorRequest))
            else -> {}
        }
    }

    /**
     * A new list per read, so changing it leaves the cache untouched.
     */
    override val listTinData: MutableList<TinData> get() =
        this.boFinanceInfoData.taxData.tinData.toMutableList()

    /**
     * Clears TINs under .boFinanceInfo, the list returned by getListTinData.
     */
    override fun deleteListTinData() {
        // Copy-and-reassign writes through the delegate; the other tax fields stay as they were.
        val taxData = boFinanceInfoData.taxData.copy(tinData = mutableListOf())
        this.boFinanceInfoData = boFinanceInfoData.copy(taxData = taxData)
    }

    // Resets the cached company info to an empty one and sends it with the occupation info.
    private suspend fun removeUserCompanyInfo() {
        val companyInfo = CompanyInfo()
        // The request below reads the company back through this.personalInfo, so the cache must be
        // updated before the request is built.
        this.personalInfo = personalInfo.copy(company = companyInfo)
        val requestCompanyInfo = RequestCompanyInfo(this.personalInfo.company, this.occupationInfo)
        when (val result = userInfo.execute(requestCompanyInfo)) {
            is ResultCall.Failed -> postState(State.ShowFailed(result.statusCode))
            is ResultCall.Error -> postState(State.ShowError(result.errorRequest))
            else -> {}
        }
    }
}

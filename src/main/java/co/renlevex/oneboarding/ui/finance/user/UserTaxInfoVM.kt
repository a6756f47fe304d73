/*
 * Keeps the user's own tax and financial input in a LocalCache-backed FinanceInfoData under
 * ".userFinanceInfo" and feeds it to the shared TaxInfoVm logic. Each edit assigns a new copy of
 * the whole object. The TIN list maintained by the summary screen survives tax-data saves.
 * saveFinancialInfo sends an empty BO request first, then the user's data, and posts a failure or
 * error state from either call.
 */
package co.renlevex.oneboarding.ui.finance.user

import co.renlevex.oneboarding.domain.CacheBoFinancialInfoUseCase
import co.renlevex.oneboarding.domain.CacheUserCompanyInfoUseCase
import co.renlevex.oneboarding.domain.CacheUserInputFinancialInfoUseCase
import co.renlevex.oneboarding.model.BoInfoData
import co.renlevex.oneboarding.model.FinanceInfoData
import co.renlevex.oneboarding.model.TaxData
import co.renlevex.oneboarding.model.TinData
import co.renlevex.oneboarding.model.request.RequestBoFinancialInfo
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.ui.finance.TaxInfoVm
import co.renlevex.oneboarding.util.LocalCache

class UserTaxInfoVM(val appRepository: BaseAppRepository) : TaxInfoVm(
        CacheBoFinancialInfoUseCase(appRepository),
        CacheUserInputFinancialInfoUseCase(appRepository),
        CacheUserCompanyInfoUseCase(appRepository)
) {

    /**
     * Uses the same ".userFinanceInfo" key as UserTinSummaryVM. Changes are made by assigning a
     * new copy, so they pass through the delegate's setter.
     */
    private var userFinanceInfo by LocalCache(
            ".userFinanceInfo", FinanceInfoData())

    override fun deleteListTinData() {
        val taxData = userFinanceInfo.taxData.copy(
                tinData = arrayListOf())
        userFinanceInfo = userFinanceInfo.copy(
                taxData = taxData)
    }

    override fun saveTaxData(taxData: TaxData) {
        // Takes the incoming tax fields but keeps the cached TIN list, so saving the tax form
        // never overwrites TINs entered on the summary screen.
        val data = taxData.copy(
                tinData = userFinanceInfo.taxData.tinData
        )
        userFinanceInfo = userFinanceInfo.copy(taxData = data)
        // Also drops the ".boFinanceInfo" cache entry after the user's data is stored.
        LocalCache.removeData(".boFinanceInfo")
    }

    override val taxData: TaxData get() {
        return userFinanceInfo.taxData
    }

    override val listTinData: MutableList<TinData> get() {
        // Returns a new list on each call, so editing it leaves the cache unchanged.
        return userFinanceInfo.taxData.tinData.toMutableList()
    }

    // Clears the cached BO financial info before caching the user's own input
    override suspend fun saveFinancialInfo() {
        deleteBoFinancialInfo()
        requestCacheUserFinanceInfo()
    }

    private suspend fun requestCacheUserFinanceInfo() {
        // Sends the current cached object. Success posts no state, while Failed and Error each map
        // to their own state.
        val result = inputFinanceInfo.execute(userFinanceInfo)
        if (result is ResultCall.Failed) postState(State.ShowFailed(result.statusCode))
        else if (result is ResultCall.Error) postState(State.ShowError(result.errorRequest))
    }

    private suspend fun deleteBoFinancialInfo() {
        // These empty objects form the request. The caller runs requestCacheUserFinanceInfo
        // whatever this call returns.
        val boInfoData = BoInfoData()
        val financeInfoData = FinanceInfoData()
        val userInputRequest = RequestBoFinancialInfo(boInfoData, financeInfoData)
        val result = financeInfo.execute(userInputRequest)
        if (result is ResultCall.Failed) postState(State.ShowFailed(result.statusCode))
        else if (result is ResultCall.Error) postState(State.ShowError(result.errorRequest))
    }


}

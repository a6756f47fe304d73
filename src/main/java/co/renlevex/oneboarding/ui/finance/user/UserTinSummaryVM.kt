/*
 * Backs the TIN summary with the TIN list held in the user's cached FinanceInfoData, the same
 * ".userFinanceInfo" entry that UserTaxInfoVM edits. Each edit replaces the list and reassigns the
 * whole object. requestSaveCache then sends that object through the input use case.
 */
package co.renlevex.oneboarding.ui.finance.user

import co.renlevex.oneboarding.domain.CacheBoFinancialInfoUseCase
import co.renlevex.oneboarding.domain.CacheUserInputFinancialInfoUseCase
import co.renlevex.oneboarding.domain.GetRetrieveParamsUseCase
import co.renlevex.oneboarding.model.FinanceInfoData
import co.renlevex.oneboarding.model.TinData
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.ui.finance.TinSummaryVm
import co.renlevex.oneboarding.util.LocalCache

class UserTinSummaryVM(val appRepository: BaseAppRepository) : TinSummaryVm(
        CacheUserInputFinancialInfoUseCase(appRepository),
        CacheBoFinancialInfoUseCase(appRepository),
        GetRetrieveParamsUseCase(appRepository)) {
    private var _userFinanceInfo by LocalCache(".userFinanceInfo",
            FinanceInfoData())

    override val tinData: MutableList<TinData> get() {
        return _userFinanceInfo.taxData.tinData.toMutableList()
    }

    override fun saveTinData(listTinData: List<TinData>) {
        // Replaces the whole list rather than merging, so removals or duplicates in listTinData
        // are stored as given. The other tax fields stay unchanged.
        val data = _userFinanceInfo.taxData.copy(tinData = listTinData)
        _userFinanceInfo = _userFinanceInfo.copy(
                taxData = data
        )
    }

    override suspend fun requestSaveCache() {
        val result = financeInput.execute(_userFinanceInfo)
        // Uses emitState where UserTaxInfoVM uses postState. Success emits nothing.
        if (result is ResultCall.Failed) emitState(State.ShowFailed(result.statusCode))
        else if (result is ResultCall.Error) emitState(State.ShowError(result.errorRequest))
    }

}

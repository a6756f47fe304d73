/*
 * Keeps the Bo flow's TIN list inside a FinanceInfoData held through a LocalCache delegate.
 * Through the inherited financeInfo use case, it submits that data together with the similarly
 * held BoInfoData. Reads hand out a copy of the list. Writes rebuild the whole FinanceInfoData and
 * assign it back to the delegate.
 */
package co.renlevex.oneboarding.ui.finance.bo

import co.renlevex.oneboarding.domain.CacheBoFinancialInfoUseCase
import co.renlevex.oneboarding.domain.CacheUserInputFinancialInfoUseCase
import co.renlevex.oneboarding.domain.GetRetrieveParamsUseCase
import co.renlevex.oneboarding.model.BoInfoData
import co.renlevex.oneboarding.model.FinanceInfoData
import co.renlevex.oneboarding.model.TinData
import co.renlevex.oneboarding.model.request.RequestBoFinancialInfo
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.ui.finance.TinSummaryVm
import co.renlevex.oneboarding.util.LocalCache

class BoTinSummaryVM constructor(val appRepository: BaseAppRepository) :
        TinSummaryVm(CacheUserInputFinancialInfoUseCase(appRepository), CacheBoFinancialInfoUseCase(appRepository), GetRetrieveParamsUseCase(appRepository)) {
    /**
     * Both properties use separate LocalCache keys, and each passes a default-constructed instance
     * to the delegate.
     */
    private var _boFinanceInfoData: FinanceInfoData by LocalCache(".boFinanceInfo", FinanceInfoData())
    private var _boInfoData: BoInfoData by LocalCache(".boInfo", BoInfoData())

    /**
     * A new mutable list is built on every read, so edits to it reach the cache only through
     * saveTinData.
     */
    override val tinData: MutableList<TinData> get() =
            _boFinanceInfoData.taxData.tinData.toMutableList()

    override fun saveTinData(listTinData: List<TinData>) {
        // The nested copy replaces only taxData.tinData and keeps the other fields.
        _boFinanceInfoData = _boFinanceInfoData.copy(
                taxData = _boFinanceInfoData.taxData.copy(tinData = listTinData))
    }

    override suspend fun requestSaveCache() {
        // Only the Failed and Error results emit a state. A success or any other ResultCall falls
        // through the empty else branch.
        financeInfo.execute { RequestBoFinancialInfo(_boInfoData, _boFinanceInfoData) }.also {
            when (it) {
                is ResultCall.Failed -> {
                    emitState(State.ShowFailed(it.statusCode))
                }
                is ResultCall.Error -> emitState(State.ShowError(it.errorRequest))
                else -> {}
            }
        }
    }
}

/*
 * Backs the BO TIN-entry flow: TINs are read from and written back into the FinanceInfoData cached
 * under ".boFinanceInfo", the same name BoTaxInfoVM uses.
 */
package co.renlevex.oneboarding.ui.finance.bo

import co.renlevex.oneboarding.domain.GetRetrieveParamsUseCase
import co.renlevex.oneboarding.model.FinanceInfoData
import co.renlevex.oneboarding.model.TaxData
import co.renlevex.oneboarding.model.TinData
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.ui.finance.InputTinVm
import co.renlevex.oneboarding.util.LocalCache

class BoInputTinVM(val appRepository: BaseAppRepository): InputTinVm(
    GetRetrieveParamsUseCase(appRepository)
) {
    private var boFinanceInfo by LocalCache(
        name = ".boFinanceInfo",
        default = FinanceInfoData()
    )

    /**
     * Each read returns a new list, so edits to it reach the cache only through saveTinData.
     */
    override val tinData: MutableList<TinData>
        get() = boFinanceInfo.taxData.tinData.toMutableList()

    /**
     * Both nested objects are rebuilt and the whole value reassigned, so the delegate's setter
     * stores it.
     */
    override fun saveTinData(listTinData: MutableList<TinData>) {
        val taxData: TaxData = boFinanceInfo.taxData.copy(tinData = listTinData)
        boFinanceInfo = boFinanceInfo.copy(taxData = taxData)
    }
}

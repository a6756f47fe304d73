/*
 * Keeps the user's TIN entries inside the FinanceInfoData cached under ".userFinanceInfo", reading
 * them out as a list and writing a changed list back.
 */
package co.renlevex.oneboarding.ui.finance.user

import co.renlevex.oneboarding.domain.GetRetrieveParamsUseCase
import co.renlevex.oneboarding.model.FinanceInfoData
import co.renlevex.oneboarding.model.TinData
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.ui.finance.InputTinVm
import co.renlevex.oneboarding.util.LocalCache

class UserInputTinVM(val appRepository: BaseAppRepository) :
    InputTinVm(GetRetrieveParamsUseCase(appRepository)) {

    private var userFinanceInfo by LocalCache(".userFinanceInfo", FinanceInfoData())

    /**
     * toMutableList returns a new list, so edits made by the screen reach the cache only through
     * saveTinData.
     */
    override val tinData: MutableList<TinData> get() {
        return userFinanceInfo.taxData.tinData.toMutableList()
    }

    override fun saveTinData(listTinData: MutableList<TinData>) {
        val taxData = userFinanceInfo.taxData.copy(tinData = listTinData)
        // The rebuilt object is assigned back as a whole, which is what hands it to the LocalCache
        // delegate for storage.
        userFinanceInfo = userFinanceInfo.copy(taxData = taxData)
    }
}

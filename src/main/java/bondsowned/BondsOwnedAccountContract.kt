package bondsowned

import com.brivevex.byon.core.model.remote.investment.InvestmentAssetData
import com.brivevex.byon.domain.model.BondsTransactionCapability

/** Where the owned bonds' steps go next (BondsOwnedAccountActivity). */
interface BondsOwnedAccountContract {
    fun showAssetListPage(position: Int, data: List<Any>)
    fun openTransactionHistory(productData: InvestmentAssetData)
    fun openSellPage(productData: InvestmentAssetData, productCapabilityData: BondsTransactionCapability)
    fun openBondsDetail(productCode: String)
    fun openOverview()
    fun openBuyPage(productDetail: BondsTransactionCapability)
}

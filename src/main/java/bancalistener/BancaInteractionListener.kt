package bancalistener

import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.remote.bancassurance.BancaProduct
import com.brivevex.byon.core.model.remote.investment.InvestmentAssetData
import com.brivevex.byon.domain.model.BancassurancePackage

/** The bancassurance landing (BancassuranceLandingPage): the steps of its flow ask it for the next one. */
interface BancaInteractionListener {
    fun openOverview()
    fun openPolicyInfo()
    fun openPurchaseSummary(data: PurchaseSummaryData)
    fun openInvestmentAssetDetail(position: Int, data: List<InvestmentAssetData>)
    fun openProductDetail(bancaProduct: BancaProduct, isFromDeepLink: Boolean)
    fun openPackageDetail(selectedBancaProductPackage: BancassurancePackage)
    fun openClaims()
    fun handleDeepLink()
    fun selectAccount()
    fun proceed()
}

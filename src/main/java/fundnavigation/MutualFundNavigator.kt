package fundnavigation

import com.brivevex.byon.core.model.remote.mutual_fund.InquiryDetailMutualFundResponse
import com.brivevex.byon.core.model.remote.mutual_fund.unit.MutualFundUnitData

/** Where the mutual fund screens' steps go next (MutualFundLandingActivity). */
interface MutualFundNavigator {
    fun openRegisterOverview()
    fun openSwitch(mutualFundData: MutualFundUnitData)
    fun openSell(mutualFundData: MutualFundUnitData)
    fun showProductCategories(categoryTabPosition: Int, productsByCategory: ArrayList<*>, isProductFiltered: Boolean, isInvestmentApproved: Boolean)
    fun showInquiry(data: List<InquiryDetailMutualFundResponse>)
    fun showInvestmentDetail(currentPosition: Int, data: List<*>)
    fun showProductList(products: ArrayList<*>, categories: ArrayList<*>, isInvestmentApproved: Boolean)
    fun showTransactionHistory(balance: Double, pageTitle: String, clientCode: String, currency: String, balanceInfo: String)
    fun openProductDetail(productCode: String, lifeGoalCode: String, referralCode: String)
}

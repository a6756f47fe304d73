package bondlanding

import com.brivevex.byon.domain.model.BondsTransactionCapability
import com.brivevex.byon.domain.model.PortfolioByProduct
import com.brivevex.byon.domain.model.ProductsByCategory

/** Where the bond catalog's steps go next (BondsLandingActivity). */
interface BondsLandingCallback {
    fun openBondDetail(productCode: String)
    fun openProductCategories(categoryTabPosition: Int, productsByCategory: ArrayList<ProductsByCategory>, isProductFiltered: Boolean, isInvestmentApproved: Boolean)
    fun showListing(data: List<BondsTransactionCapability>)
    fun openOverviewRegister()
    fun openProductList(products: ArrayList<PortfolioByProduct>, categories: ArrayList<ProductsByCategory>, isInvestmentApproved: Boolean)
    fun openBuyBond(data: BondsTransactionCapability, lifeGoalCode: String, referralCode: String)
}

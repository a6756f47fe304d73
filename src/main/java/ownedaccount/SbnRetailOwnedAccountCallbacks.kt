package ownedaccount

import com.brivevex.byon.common_ui.models.ErrorType
import com.brivevex.byon.domain.model.Investor
import com.brivevex.byon.domain.model.SbnRetailOrderProduct

/** What the owned SBN's steps ask of their screen (SbnRetailOwnedAccountActivity). */
interface SbnRetailOwnedAccountCallbacks {
    fun showInvestorDetail(investorDetail: Investor)
    fun showError(errorType: ErrorType, actionNext: (() -> Unit), onDismiss: (() -> Unit))
    fun showTransactionHistory(pageTitle: String, currency: String, d: Double, balanceInfo: String, listTransaction: ArrayList<Any>)
    fun openBuyTransaction(sbnDetail: SbnRetailOrderProduct)
    fun showOrderProducts(products: List<SbnRetailOrderProduct>)
    fun showProducts(currentPosition: Int, products: List<SbnRetailOrderProduct>)
    fun showSbnHistory()
}

package com.brivevex.byon.ui.product.primarybonds.transaction

import com.brivevex.byon.common_ui.models.PurchaseType
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.domain.model.Investor
import com.brivevex.byon.domain.model.SbnRetailOrderProduct

/** What an SBN order's steps (detail, form, the redeemable series) ask of their screen. */
interface SbnRetailTransactionCallbacks {
    fun showSbnRetailForm(responseSbnDetail: SbnRetailOrderProduct, sbnRetailType: SbnRetailTransactionActivity.TransactionType)
    fun showSbnRetailDetail(sbnDetail: SbnRetailOrderProduct, sbnRetailTransactionType: SbnRetailTransactionActivity.TransactionType)
    fun showInvestorDetail(investorDetail: Investor)
    fun openPurchaseSummary(data: PurchaseSummaryData, purchaseType: PurchaseType)
}

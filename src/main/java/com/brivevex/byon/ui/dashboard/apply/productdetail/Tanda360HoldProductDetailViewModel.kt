package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackApplyResponse
import com.brivevex.byon.data.repository.ProductRepository

/** Tanda360 Hold's detail: applying gives the programs, the accounts to fund it and the customer's e-mail. */
class Tanda360HoldProductDetailViewModel(repository: ProductRepository) :
    ProductDetailViewModel<SavingPlanCashBackApplyResponse>(repository) {

    override fun applyData(productCode: String): SavingPlanCashBackApplyResponse =
        repository.apply(productCode, SavingPlanCashBackApplyResponse::class.java)
}

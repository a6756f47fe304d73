package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.core.model.remote.product.etb_banking.ResponseApplyEtbBanking
import com.brivevex.byon.data.repository.ProductRepository

/** Premier / private banking's detail: applying gives the contact details the request goes with. */
class EtbViewModel(repository: ProductRepository) : ProductDetailViewModel<ResponseApplyEtbBanking>(repository) {

    override fun applyData(productCode: String): ResponseApplyEtbBanking =
        repository.apply(productCode, ResponseApplyEtbBanking::class.java)
}

package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.core.model.remote.product.mudharabah.ResponseApplyMudharabah
import com.brivevex.byon.data.repository.ProductRepository

/** Tabungan Mudharabah's detail: applying gives the customer's details and the products to open. */
class MudharabahViewModel(repository: ProductRepository) : ProductDetailViewModel<ResponseApplyMudharabah>(repository) {

    override fun applyData(productCode: String): ResponseApplyMudharabah =
        repository.apply(productCode, ResponseApplyMudharabah::class.java)
}

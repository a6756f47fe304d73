package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.model.ApplyProductSpec

/** Tanda360 Plus's detail: applying gives the currencies, first deposit and the customer's details. */
class Tanda360ViewModel(repository: ProductRepository) : ProductDetailViewModel<ApplyProductSpec>(repository) {

    override fun applyData(productCode: String): ApplyProductSpec = repository.tanda360Apply(productCode)
}

package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.model.EmptyData

/** The Nyala credit card's detail: applying continues on the product's web page, so there is nothing to fetch. */
class NyalaCreditCardProductDetailViewModel(repository: ProductRepository) : ProductDetailViewModel<EmptyData>(repository) {

    override fun applyData(productCode: String): EmptyData = EmptyData()
}

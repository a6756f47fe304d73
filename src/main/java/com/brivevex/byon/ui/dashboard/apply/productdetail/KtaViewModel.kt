package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.data.repository.ProductRepository

/** The cash loan's (KTA) detail: applying asks the server whether the customer may apply. */
class KtaViewModel(repository: ProductRepository) : ProductDetailViewModel<Boolean>(repository) {

    override fun applyData(productCode: String): Boolean = repository.apply(productCode, Boolean::class.javaObjectType)
}

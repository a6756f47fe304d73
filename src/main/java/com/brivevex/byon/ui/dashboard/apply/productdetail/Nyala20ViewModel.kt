package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.model.ProductNyalaSpec

/**
 * Nyala 2.0's detail: applying gives what the bank offers the customer; a customer who holds a
 * credit card goes to the terms first ([NavigateToTnc]).
 */
class Nyala20ViewModel(repository: ProductRepository) : ProductDetailViewModel<ProductNyalaSpec>(repository) {

    class SpecLoaded(val spec: ProductNyalaSpec)

    /** The terms of the Nyala 2.0 application are to be shown. */
    class NavigateToTnc(val spec: ProductNyalaSpec) : ProductApplyState()

    var spec = ProductNyalaSpec()
        private set

    override fun applyData(productCode: String): ProductNyalaSpec =
        repository.apply(productCode, ProductNyalaSpec::class.java)

    fun submit(event: SpecLoaded) {
        spec = event.spec
        emit(NavigateToTnc(event.spec))
    }
}

/** Nyala Business's detail: applying gives what the bank offers the customer. */
class NyalaBusinessProductDetailViewModel(repository: ProductRepository) : ProductDetailViewModel<ProductNyalaSpec>(repository) {

    override fun applyData(productCode: String): ProductNyalaSpec =
        repository.apply(productCode, ProductNyalaSpec::class.java)
}

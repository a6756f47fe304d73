package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.model.MenuSection

/** Tanda360 Hold hadiah's detail: applying gives the menu of its programs (the hold, its gifts, how it works). */
class TandaHoldViewModel(repository: ProductRepository) : ProductDetailViewModel<MenuSection>(repository) {

    override fun applyData(productCode: String): MenuSection =
        repository.apply(productCode, MenuSection::class.java)
}

package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.core.model.remote.product.timedeposito.ResponseApplyTimeDeposito
import com.brivevex.byon.data.repository.ProductRepository

/** The detail of the time deposit: applying gives the currency, its tenors and the interest payment offered. */
class TimeDepositViewModel(repository: ProductRepository) : ProductDetailViewModel<ResponseApplyTimeDeposito>(repository) {

    override fun applyData(productCode: String): ResponseApplyTimeDeposito =
        repository.apply(productCode, ResponseApplyTimeDeposito::class.java)
}

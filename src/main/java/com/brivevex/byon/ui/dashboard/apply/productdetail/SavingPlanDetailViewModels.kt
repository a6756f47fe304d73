package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.core.model.remote.account.SavingPlanApplyResponse
import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackApplyResponse
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.model.MenuSection
import com.brivevex.byon.domain.model.ApplyTakaSpec
import com.brivevex.byon.remote.model.RemoteApplyTakaSpec

/** Taka cash back's detail: applying gives its programs and the accounts to fund one. */
class SavingPlanCashBackProductDetailViewModel(repository: ProductRepository) :
    ProductDetailViewModel<SavingPlanCashBackApplyResponse>(repository) {

    override fun applyData(productCode: String): SavingPlanCashBackApplyResponse =
        repository.apply(productCode, SavingPlanCashBackApplyResponse::class.java)
}

/** Taka fix's detail: applying gives the plan's minimum monthly amount and its step. */
class SavingPlanFixProductDetailViewModel(repository: ProductRepository) : ProductDetailViewModel<SavingPlanApplyResponse>(repository) {

    override fun applyData(productCode: String): SavingPlanApplyResponse =
        repository.apply(productCode, SavingPlanApplyResponse::class.java)
}

/** Taka Hadiah's detail: applying gives the menu of its gift programs. */
class SavingPlanGiftProductDetailViewModel(repository: ProductRepository) : ProductDetailViewModel<MenuSection>(repository) {

    override fun applyData(productCode: String): MenuSection =
        repository.apply(productCode, MenuSection::class.java)
}

/** Taka iB's detail (under the name its screen asks for): applying gives the plan's minimum monthly amount, its step and the customer's e-mail. */
class SavingPlanGiftViewModel(repository: ProductRepository) : ProductDetailViewModel<ApplyTakaSpec>(repository) {

    override fun applyData(productCode: String): ApplyTakaSpec =
        repository.apply<RemoteApplyTakaSpec>(productCode, RemoteApplyTakaSpec::class.java).toEntity().toModel()
}

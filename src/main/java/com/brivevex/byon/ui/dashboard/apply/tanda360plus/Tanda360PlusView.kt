package com.brivevex.byon.ui.dashboard.apply.tanda360plus

import com.brivevex.byon.domain.model.ApplyProductSpec
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.PromoCode

/** The steps of opening a Tanda360 Plus account, told to their host (Tanda360PlusActivity). */
interface Tanda360PlusView {
    fun showProductSpec(spec: ApplyProductSpec)
    fun showPromoCodeInput(promoCode: PromoCode)
    fun showApplyProductSpec(spec: ApplyProductSpec)
    fun showSpecDetail(spec: ApplyProductSpec)
    fun showBankCard(bankCard: BankCard)
    fun showPromoCodeDetail(promoCode: PromoCode)
}

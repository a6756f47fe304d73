/*
 * Maps a KtaDisbursementSpecEntity to the tenor request. It takes the payment method code, amount
 * and facility end date, and each is null when the source or that part is null.
 */
package com.brivevex.byon.remote.model.requests.card.kta

import com.brivevex.byon.data.entity.KtaDisbursementSpecEntity
import java.math.BigDecimal
import json.JsonFieldName

data class RequestTenorKtaDisbursement(
    @JsonFieldName("code")
    val paymentMethodCode: String? = null,

    val amount: BigDecimal? = null,

    @JsonFieldName("facilityEndDate")
    val facilityEndDateInIso: String? = null,
) {
    companion object {
        fun fromEntity(source: KtaDisbursementSpecEntity?): RequestTenorKtaDisbursement = RequestTenorKtaDisbursement(
            paymentMethodCode = source?.paymentMethod?.code,
            amount = source?.amount,
            facilityEndDateInIso = source?.facilityDateInIso
        )
    }
}

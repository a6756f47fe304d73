/*
 * Builds an inquiry request from a hold spec entity, taking its transaction id and the code of its
 * currency.
 */
package com.brivevex.byon.remote.model.requests.account.tanda.hold.hadiah

import com.brivevex.byon.data.entity.Tanda360HoldSpecEntity

data class RequestInquiryTandaHoldHadiah(
    val transactionId: String? = null,
    val currencyCode: String? = null
) {

    companion object {
        fun fromEntity(
            entity: Tanda360HoldSpecEntity?
        ): RequestInquiryTandaHoldHadiah {
            // A null entity or a null currency yields a null currencyCode rather than an
            // exception.
            return RequestInquiryTandaHoldHadiah(
                entity?.transactionId,
                entity?.currency?.code
            )
        }
        
    }
    
}

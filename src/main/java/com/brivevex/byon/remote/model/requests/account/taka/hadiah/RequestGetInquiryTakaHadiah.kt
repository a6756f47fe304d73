/*
 * Builds the inquiry request for a Taka gift from a TakaGiftSpecEntity, carrying its transaction
 * id and currency code.
 */
package com.brivevex.byon.remote.model.requests.account.taka.hadiah

import com.brivevex.byon.data.entity.TakaGiftSpecEntity

data class RequestGetInquiryTakaHadiah(
    val transactionId: String? = null,

    val currencyCode: String? = null
) {
    companion object {
        /**
         * A static function to create new RequestGetInquiryTakaHadiah instance.
         */
        fun fromEntity(entity: TakaGiftSpecEntity?): RequestGetInquiryTakaHadiah {
            // A null entity or a null currency gives null fields instead of an error.
            return RequestGetInquiryTakaHadiah(
                transactionId = entity?.transactionId,
                currencyCode = entity?.currency?.code
            )
        }
    }
}

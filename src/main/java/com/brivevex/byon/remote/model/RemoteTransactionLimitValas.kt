package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TransactionLimitValasEntity
import java.math.BigDecimal
import json.JsonFieldName

/**
 * Remote Transaction Limit Valas.
 */
public data class RemoteTransactionLimitValas(
    val amount: BigDecimal? = null,
    @JsonFieldName("currency") val currencyCode: String? = null,
    val displayText: String? = null
) {

    /**
     * A null entity still yields an instance, with amount, currencyCode and displayText all null.
     * The amount is passed on as the same BigDecimal, so its scale and precision are kept.
     */
    public companion object {

        /**
         * Create remote model from entity.
         *
         * @param entity entity model
         * @return [RemoteTransactionLimitValas]
         */
        public fun fromEntity(entity: TransactionLimitValasEntity?): RemoteTransactionLimitValas =
            RemoteTransactionLimitValas(
                amount = entity?.amount,
                currencyCode = entity?.currencyCode,
                displayText = entity?.displayText
            )
    }

    /**
     * Create entity from remote model.
     *
     * @return entity of [TransactionLimitValasEntity].
     */
    public fun toEntity(): TransactionLimitValasEntity = TransactionLimitValasEntity(
        amount = amount,
        currencyCode = currencyCode,
        displayText = displayText
    )
}

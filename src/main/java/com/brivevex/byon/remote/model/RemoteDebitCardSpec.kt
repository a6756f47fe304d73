/*
 * Converts a debit card limit spec between its flat wire form and the nested DebitCardSpecEntity
 * used by the data layer. toEntity groups related flat fields into wrapper entities. The companion
 * fromEntity flattens an entity back for sending. The two directions are not symmetric: fromEntity
 * sets only some of the fields, so any field it skips comes back null after a round trip.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.AmountOptionEntity
import com.brivevex.byon.data.entity.CardAmountValuesEntity
import com.brivevex.byon.data.entity.CurrencyEntity
import com.brivevex.byon.data.entity.DebitCardSpecEntity
import com.brivevex.byon.data.entity.TncEntity
import java.math.BigDecimal
import json.JsonFieldName
import mapper.ToEntity

/**
 * Field names match the JSON keys except where JsonFieldName renames them. On the wire,
 * currentStatus, newStatus, tacCode, tacId and responseCodeOTP land in the two selection flags,
 * the tnc code and version, and otp. Every field defaults to null, so a partial payload still
 * builds an instance.
 */
data class RemoteDebitCardSpec(
    val pan: String? = null,

    @JsonFieldName("currentStatus")
    val isCurrentStatusSelected: Boolean? = null,

    @JsonFieldName("newStatus")
    val isNewStatusSelected: Boolean? = null,

    val currentAmount: BigDecimal? = null,

    val newAmount: BigDecimal? = null,

    val minimumLimit: BigDecimal? = null,

    val maximumLimit: BigDecimal? = null,

    val multipleLimit: BigDecimal? = null,

    val defaultMaximumLimit: BigDecimal? = null,

    val expireDate: String? = null,

    val currency: String? = null,

    val usageCode: String? = null,

    @JsonFieldName("tacCode")
    val tncCode: String? = null,

    @JsonFieldName("tacId")
    val tncVersion: String? = null,

    val onlineSessionId: String? = null,

    @JsonFieldName("responseCodeOTP")
    val otp: String? = null,

    val tenor: RemoteOption? = null
) : ToEntity<DebitCardSpecEntity> {
    override fun toEntity(): DebitCardSpecEntity {
        // Each amount is paired with its own selection flag, and the three limits are grouped into
        // one CardAmountValuesEntity. The amount, limit, currency and tnc wrappers are built even
        // when all their inputs are null, so they are never null themselves. Only tenor is null
        // when it is absent.
        return DebitCardSpecEntity(
            pan = pan,
            currentAmount = AmountOptionEntity(
                value = currentAmount,
                isSelected = isCurrentStatusSelected
            ),
            newAmount =  AmountOptionEntity(
                value = newAmount,
                isSelected = isNewStatusSelected
            ),
            limit = CardAmountValuesEntity(
                minimumLimit = minimumLimit,
                maximumLimit = maximumLimit,
                multipleLimit = multipleLimit
            ),
            defaultMaximumLimit = defaultMaximumLimit,
            expireDate = expireDate,
            currency = CurrencyEntity(code = currency),
            usageCode = usageCode,
            tnc = TncEntity(code = tncCode, version = tncVersion),
            onlineSessionId = onlineSessionId,
            otp = otp,
            tenor = tenor?.toEntity()
        )
    }

    companion object {
        /**
         * A null entity is allowed: every safe call then yields null, and tenor is whatever
         * RemoteOption.fromEntity returns for null. Only maximumLimit is read from limit, and
         * tncCode, minimumLimit, multipleLimit and defaultMaximumLimit are not set, so they keep
         * their null defaults.
         */
        fun fromEntity(entity: DebitCardSpecEntity?): RemoteDebitCardSpec {
            return RemoteDebitCardSpec(
                pan = entity?.pan,
                currentAmount = entity?.currentAmount?.value,
                newAmount = entity?.newAmount?.value,
                isCurrentStatusSelected = entity?.currentAmount?.isSelected,
                isNewStatusSelected = entity?.newAmount?.isSelected,
                expireDate = entity?.expireDate,
                currency = entity?.currency?.code,
                usageCode = entity?.usageCode,
                tncVersion = entity?.tnc?.version,
                onlineSessionId = entity?.onlineSessionId,
                otp = entity?.otp,
                tenor = RemoteOption.fromEntity(entity?.tenor),
                maximumLimit = entity?.limit?.maximumLimit
            )
        }
    }
}

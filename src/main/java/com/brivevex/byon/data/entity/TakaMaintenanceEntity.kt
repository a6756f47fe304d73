/*
 * Converts between the nullable maintenance entity and its TakaMaintenance model: toModel fills
 * each absent field with an empty string or a default BankAccount or Summary, and fromModel
 * rebuilds the entity through the nested entity converters.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Summary
import com.brivevex.byon.domain.model.TakaMaintenance
import mapper.EntityMapper

data class TakaMaintenanceEntity(
        val actionCode: String? = null,
        val bankAccount: BankAccountEntity? = null,
        val summary: SummaryEntity? = null,
        val onlineSessionId: String? = null,
        val otp: String? = null
): EntityMapper<TakaMaintenance>{
    override fun toModel(): TakaMaintenance {
        // Arguments are positional, so the three String values must keep the model constructor's
        // order; a swap would still compile.
        return TakaMaintenance(
                actionCode ?: "",
                bankAccount?.toModel() ?: BankAccount(),
                summary?.toModel() ?: Summary(),
                onlineSessionId ?: "",
                otp ?: ""
        )
    }

    companion object{
        fun fromModel(model: TakaMaintenance): TakaMaintenanceEntity {
            return TakaMaintenanceEntity(
                    model.actionCode,
                    BankAccountEntity.fromModel(model.bankAccount),
                    SummaryEntity.fromModel(model.summary),
                    model.onlineSessionId,
                    model.otp
            )
        }
    }
}

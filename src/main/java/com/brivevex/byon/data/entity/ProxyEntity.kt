/*
 * Converts between the nullable ProxyEntity and the non-null Proxy model in both directions.
 * toModel fills each missing field with an empty string, a NONE enum value or a
 * default-constructed nested model, and maps nested objects through their own toModel. fromModel
 * copies each field back and rebuilds nested entities through their fromModel functions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Bank
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Proxy
import com.brivevex.byon.domain.model.Tnc
import mapper.EntityMapper
import types.ProxyStatus
import types.ProxyType

/**
 * Every field is nullable with a null default, so a partly filled entity can be built, and nulls
 * are only resolved in toModel.
 */
data class ProxyEntity(
    val id: String? = null,
    val status: ProxyStatus? = null,
    val accountNo: String? = null,
    val bank: BankEntity? = null,
    val sourceAccount: BankAccountEntity? = null,
    val type: ProxyType? = null,
    val onlineSessionId: String? = null,
    val otp: String? = null,
    val tnc: TncEntity? = null
) : EntityMapper<Proxy> {
    override fun toModel(): Proxy {
        return Proxy(
            id = id.orEmpty(),
            status = status ?: ProxyStatus.NONE,
            accountNo = accountNo.orEmpty(),
            bank = bank?.toModel() ?: Bank(),
            sourceAccount = sourceAccount?.toModel() ?: BankAccount(),
            type = type ?: ProxyType.NONE,
            onlineSessionId = onlineSessionId.orEmpty(),
            otp = otp.orEmpty(),
            tnc = tnc?.toModel() ?: Tnc()
        )
    }

    companion object {
        /**
         * Model values are copied in as they are, so after a round trip the entity holds empty
         * strings and NONE where nulls used to be.
         */
        fun fromModel(model: Proxy): ProxyEntity {
            return ProxyEntity(
                id = model.id,
                status = model.status,
                accountNo = model.accountNo,
                bank = BankEntity.fromModel(model.bank),
                sourceAccount = BankAccountEntity.fromModel(model.sourceAccount),
                type = model.type,
                onlineSessionId = model.onlineSessionId,
                otp = model.otp,
                tnc = TncEntity.fromModel(model.tnc)
            )
        }
    }
}

/*
 * Carries a proxy record between its JSON shape and the ProxyEntity used by the data layer, with
 * several fields renamed on the wire. toEntity builds the entity and passes the nested bank and
 * account through their own converters. fromEntity in the companion does the reverse, starting
 * from an entity that may be null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ProxyEntity
import com.brivevex.byon.data.entity.TncEntity
import com.brivevex.byon.remote.model.enums.RemoteProxyStatus
import json.JsonFieldName
import types.ProxyStatus
import types.ProxyType

/**
 * Five fields have different wire names: proxy, proxyStatus, responseCodeOTP, tacCode and tacId
 * map to id, status, otp, tncCode and tncVersion. Every field defaults to null.
 */
data class RemoteProxy(
    @JsonFieldName("proxy")
    val id: String? = null,
    @JsonFieldName("proxyStatus")
    val status: RemoteProxyStatus? = null,
    val accountNo: String? = null,
    val bank: RemoteBank? = null,
    val sourceAccount: RemoteBankAccount? = null,
    val type: ProxyType? = null,
    val onlineSessionId: String? =null,
    @JsonFieldName("responseCodeOTP")
    val otp: String? =null,
    @JsonFieldName("tacCode")
    val tncCode: String? =null,
    @JsonFieldName("tacId")
    val tncVersion :String? = null,
) {
    /**
     * Status is mapped by constant name, so every RemoteProxyStatus name must also exist in
     * ProxyStatus. A null status becomes NONE. A TncEntity is always built, even when both
     * terms fields are null.
     */
    fun toEntity(): ProxyEntity {
        return ProxyEntity(
            id = id,
            status = ProxyStatus.valueOf(status?.name ?: ProxyStatus.NONE.name),
            accountNo = accountNo,
            bank = bank?.toEntity(),
            sourceAccount = sourceAccount?.toEntity(),
            type = type,
            onlineSessionId = onlineSessionId,
            otp = otp,
            tnc = TncEntity(tncCode,tncVersion)
        )
    }

    companion object {
        fun fromEntity(entity: ProxyEntity?): RemoteProxy {
            // Status goes back by name through RemoteProxyStatus.valueOf, which throws if the
            // entity's ProxyStatus name has no counterpart there; a null status stays null. Terms
            // code and version are read through a null-safe chain, so a missing tnc leaves both
            // null.
            return RemoteProxy(
                id = entity?.id,
                status = entity?.status?.name?.let { RemoteProxyStatus.valueOf(it) },
                accountNo = entity?.accountNo,
                bank = RemoteBank.fromEntity(entity?.bank),
                sourceAccount = RemoteBankAccount.fromEntity(entity?.sourceAccount),
                type = entity?.type,
                onlineSessionId = entity?.onlineSessionId,
                otp = entity?.otp,
                tncCode = entity?.tnc?.code,
                tncVersion = entity?.tnc?.version
            )
        }
    }
}

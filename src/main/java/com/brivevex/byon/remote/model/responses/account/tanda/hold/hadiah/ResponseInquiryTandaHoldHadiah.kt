/*
 * Holds the hold inquiry response as deserialized from JSON, with wire keys renamed through
 * JsonFieldName, and converts it into a Tanda360HoldSpecEntity. Every field defaults to null, so
 * an absent key leaves that property null instead of failing.
 */
package com.brivevex.byon.remote.model.responses.account.tanda.hold.hadiah

import com.brivevex.byon.data.entity.ProductPackageEntity
import com.brivevex.byon.data.entity.Tanda360HoldSpecEntity
import com.brivevex.byon.data.entity.TncEntity
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemoteBankLocation
import com.brivevex.byon.remote.model.RemoteProductTenor

import json.JsonFieldName

data class ResponseInquiryTandaHoldHadiah(
    val email: String? = null,
    @JsonFieldName("groupProgCode")
    val programGroupCode: String? = null,
    val title: String? = null,
    val productTenor: RemoteProductTenor? = null,
    @JsonFieldName("pickupBranch")
    val branch: RemoteBankLocation? = null,
    @JsonFieldName("sourceOfFund")
    val sourceAccount: RemoteBankAccount? = null,
    val tacId: String? = null,
    val onlineSessionId: String? = null,
    val transactionId: String? = null
) {
    fun toEntity(): Tanda360HoldSpecEntity {

        // Title, tenor and programGroupCode are nested into one ProductPackageEntity. Absent
        // branch, account or tenor objects map to null. A TncEntity is always created, even when
        // tacId is null.
        return Tanda360HoldSpecEntity(
            selectedProductPackage = ProductPackageEntity(
                title = title,
                selectedProductTenor = productTenor?.toEntity(),
                programGroupCode = programGroupCode
            ),
            email = email,
            branch = branch?.toEntity(),
            sourceAccount = sourceAccount?.toEntity(),
            tnc = TncEntity(code = tacId),
            onlineSessionId = onlineSessionId,
            transactionId = transactionId
        )
    }
}

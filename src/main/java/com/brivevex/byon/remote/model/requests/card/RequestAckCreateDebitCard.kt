/*
 * Builds the request body that acknowledges creation of a debit card from a
 * CreateDebitCardSpecEntity. JsonFieldName tags link most properties to the field names cardName,
 * tacId and so on. The nested RequestBankAccount holds a copy of the account data. fromEntity is
 * the one path in this code that fills both, and a null entity leaves every field null.
 */
package com.brivevex.byon.remote.model.requests.card

import com.brivevex.byon.data.entity.CreateDebitCardSpecEntity
import com.brivevex.byon.remote.model.RemoteAccountBalance
import com.brivevex.byon.remote.model.RemoteAddress
import com.brivevex.byon.remote.model.RemoteBankLocation
import json.JsonFieldName
import java.math.BigDecimal

data class RequestAckCreateDebitCard(
    val account: RequestBankAccount? = null,
    @field:JsonFieldName("cardName")
    val name: String? = null,
    @field:JsonFieldName("cardType")
    val type: String? = null,
    @field:JsonFieldName("cardProfile")
    val profile: String? = null,
    @field:JsonFieldName("deliveryAddress")
    val address: RemoteAddress? = null,
    @field:JsonFieldName("pickupBranch")
    val branch: RemoteBankLocation? = null,
    @field:JsonFieldName("tacId")
    val tncVersion: String? = null,
    val onlineSessionId: String? = null,
    @field:JsonFieldName("responseCodeOTP")
    val otp: String? = null,
    @field:JsonFieldName("cardCreationFee")
    val fee: BigDecimal? = null
) {
    /**
     * Built only inside fromEntity, where every property comes from entity.account and the balance
     * list is converted item by item.
     */
    data class RequestBankAccount(
        val accountBalances: List<RemoteAccountBalance?>? = null,
        val accountId: String? = null,
        val accountNo: String? = null,
        val accountType: String? = null,
        val branchCode: String? = null,
        val cif: String? = null,
        val mcBit: String? = null,
        val productCode: String? = null,
        val productName: String? = null,
        val isActive: Boolean? = null,
    )

    companion object {
        fun fromEntity(entity: CreateDebitCardSpecEntity?): RequestAckCreateDebitCard {
            return with(entity) {
                // Arguments are positional and follow declaration order. Most properties are
                // String?, so reordering or inserting a constructor property would put values in
                // the wrong fields without a compile error.
                RequestAckCreateDebitCard(
                    RequestBankAccount(
                        this?.account?.accountBalances?.map { RemoteAccountBalance.fromEntity(it) },
                        this?.account?.accountId,
                        this?.account?.accountNo,
                        this?.account?.accountType,
                        this?.account?.branchCode,
                        this?.account?.cif,
                        this?.account?.mcBit,
                        this?.account?.productCode,
                        this?.account?.productName,
                        this?.account?.isActive,
                    ),
                    this?.bankCard?.name,
                    this?.bankCard?.provider?.name,
                    this?.bankCard?.cardProfile,
                    RemoteAddress.fromEntity(this?.address),
                    RemoteBankLocation.fromEntity(this?.branch),
                    this?.tnc?.version,
                    this?.onlineSessionId,
                    this?.otp,
                    this?.bankCard?.fee
                )
            }
        }
    }
}

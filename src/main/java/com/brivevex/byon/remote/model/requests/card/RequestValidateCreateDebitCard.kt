/*
 * Builds the Gson request body for validating a debit card creation from a
 * CreateDebitCardSpecEntity. The companion's fromEntity copies the entity's account into the
 * nested RequestBankAccount, then fills the card, delivery, terms and fee fields of the outer
 * class. SerializedName renames properties to JSON keys such as cardName and tacId.
 */
package com.brivevex.byon.remote.model.requests.card

import com.brivevex.byon.data.entity.CreateDebitCardSpecEntity
import com.brivevex.byon.remote.model.RemoteAccountBalance
import com.brivevex.byon.remote.model.RemoteAddress
import com.brivevex.byon.remote.model.RemoteBankLocation

import java.math.BigDecimal

import com.google.gson.annotations.SerializedName

data class RequestValidateCreateDebitCard(
    val account: RequestBankAccount? = null,
    @SerializedName("cardName")
    val name: String? = null,
    @SerializedName("cardType")
    val type: String? = null,
    @SerializedName("cardProfile")
    val profile: String? = null,
    @SerializedName("deliveryAddress")
    val address: RemoteAddress? = null,
    @SerializedName("pickupBranch")
    val branch: RemoteBankLocation? = null,
    @SerializedName("tacId")
    val tncVersion: String? = null,
    @SerializedName("cardCreationFee")
    val fee: BigDecimal? = null,
) {
    /**
     * Holds the same account fields as the entity's account, one to one, each nullable with a null
     * default.
     */
    data class RequestBankAccount(
        val accountBalances: List<RemoteAccountBalance>? = null,
        val accountId: String? = null,
        val accountNo: String? = null,
        val accountType: String? = null,
        val branchCode: String? = null,
        val cif: String? = null,
        val mcBit: String? = null,
        val productCode: String? = null,
        val productName: String? = null,
        val isActive: Boolean? = null
    )

    companion object {
        /**
         * A null param still yields a request with a non-null account object whose fields are all
         * null.
         */
        fun fromEntity(
            param: CreateDebitCardSpecEntity?
        ): RequestValidateCreateDebitCard {
            val account = RequestBankAccount(
                accountBalances = param?.account?.accountBalances?.let {
                    // Each balance is converted on its own; a null balance list stays null rather
                    // than becoming empty.
                    it.map { balance ->
                        RemoteAccountBalance.fromEntity(balance)
                    }
                },
                accountId = param?.account?.accountId,
                accountNo = param?.account?.accountNo,
                accountType = param?.account?.accountType,
                branchCode = param?.account?.branchCode,
                cif = param?.account?.cif,
                mcBit = param?.account?.mcBit,
                productCode = param?.account?.productCode,
                productName = param?.account?.productName,
                isActive = param?.account?.isActive,
            )

            return RequestValidateCreateDebitCard(
                account = account,
                name = param?.bankCard?.name,
                type = param?.bankCard?.provider?.name,
                profile = param?.bankCard?.cardProfile,
                address = RemoteAddress.fromEntity(param?.address),
                branch = RemoteBankLocation.fromEntity(param?.branch),
                tncVersion = param?.tnc?.version,
                fee = param?.bankCard?.fee
            )
        }
    }
}

/*
 * Converts a debit card creation response into a CreateDebitCardSpecEntity. The account, delivery
 * address and pickup branch map through their own converters, and the terms version is wrapped in
 * a TncEntity. The card name, fee, type and profile are grouped into a nested BankCardEntity.
 */
package com.brivevex.byon.remote.model.responses.card

import com.brivevex.byon.data.entity.BankCardEntity
import com.brivevex.byon.data.entity.CreateDebitCardSpecEntity
import com.brivevex.byon.data.entity.TncEntity
import com.brivevex.byon.remote.model.RemoteAddress
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemoteBankLocation
import card.CardType
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class ResponseValidateCreateDebitCard(
    val account: RemoteBankAccount? = null,
    @SerializedName(value = "cardName")
    val name: String? = null,
    @SerializedName(value = "cardType")
    val type: String? = null,
    @SerializedName(value = "cardProfile")
    val profile: String? = null,
    @SerializedName(value = "deliveryAddress")
    val address: RemoteAddress? = null,
    @SerializedName(value = "pickupBranch")
    val branch: RemoteBankLocation? = null,
    @SerializedName(value = "tacId")
    val tncVersion: String? = null,
    val onlineSessionId: String? = null,
    @SerializedName(value = "cardCreationFee")
    val fee: BigDecimal? = null,
) {
    /**
     * Nested responses stay null when absent, but TncEntity and BankCardEntity are always created,
     * so only their fields can be null.
     */
    fun toEntity(): CreateDebitCardSpecEntity {
        return CreateDebitCardSpecEntity(
            account = account?.toEntity(),
            address = address?.toEntity(),
            branch = branch?.toEntity(),
            tnc = TncEntity(
                version = tncVersion,
            ),
            onlineSessionId = onlineSessionId,
            bankCard = BankCardEntity(
                name = name,
                fee = fee,
                // Unknown or missing card types fall back to UNSPECIFIED
                provider = try {
                    // valueOf needs the exact, case-sensitive constant name, so a type that
                    // differs only in letter case does not match, and a null type is passed as an
                    // empty string.
                    CardType.valueOf(type ?: "")
                } catch (e: Throwable) {
                    // valueOf throws when no constant matches, and catching Throwable lets the
                    // rest of the entity still be built.
                    CardType.UNSPECIFIED
                },
                cardProfile = profile,
            ),
        )
    }
}

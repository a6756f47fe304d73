package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.PaymentRecipientEntity
import com.google.gson.annotations.SerializedName

data class RemotePaymentRecipient(
    @SerializedName("id") val identifier: String? = null,
    val referenceNumber: String? = null,
    val nickname: String? = null,
    val menu: RemoteMenu? = null,
    val category: RemotePaymentCategory? = null,
    val isFavorite: Boolean? = null
) {
    /**
     * A null nickname leaves displayName null; only an empty nickname falls back to the
     * category title, which may itself be null.
     */
    fun toEntity() = PaymentRecipientEntity(
        identifier = identifier,
        referenceNumber = referenceNumber,
        nickname = nickname,
        menu = menu?.toEntity(),
        category = category?.toEntity(),
        isFavorite = isFavorite,
        // True only when every identifying field is present but empty
        isEmpty = (identifier?.isEmpty() == true) and (referenceNumber?.isEmpty() == true) and
            (menu?.identifier?.isEmpty() == true) and (category?.identifier?.isEmpty() == true),
        displayName = nickname?.ifEmpty { category?.title }
    )

    companion object {
        // A null entity yields a recipient whose own fields are all null. isDummy and
        // customNickname are not read back; toEntity derives them again from these fields.
        fun fromEntity(entity: PaymentRecipientEntity?): RemotePaymentRecipient {
            return RemotePaymentRecipient(
                identifier = entity?.identifier,
                referenceNumber = entity?.referenceNumber,
                nickname = entity?.nickname,
                menu = RemoteMenu.fromEntity(entity?.menu),
                category = RemotePaymentCategory.fromEntity(entity?.category),
                isFavorite = entity?.isFavorite
            )
        }
    }
}

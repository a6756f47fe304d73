/*
 * Holds an e-wallet record whose fields are all nullable and converts it both ways to the EWallet
 * domain model. toModel fills each gap with a default, so the model never carries nulls. fromModel
 * copies the fields back and converts the nested biller through PaymentCategoryEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.EWallet
import com.brivevex.byon.domain.model.PaymentCategory
import mapper.EntityMapper
import walletstatus.EWalletStatus

data class EWalletEntity(
    val id: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val colors: List<String>? = null,
    val referenceNumber: String? = null,
    val accountId: String? = null,
    val connectedDate: String? = null,
    val status: EWalletStatus? = null,
    val biller: PaymentCategoryEntity? = null,
    val authCode: String? = null
) : EntityMapper<EWallet> {
    /**
     * Missing strings and colors become empty, a null status becomes UNSPECIFIED and a null biller
     * becomes a default PaymentCategory. For example, an entity with only id set yields a model
     * whose other fields are empty or default.
     */
    override fun toModel(): EWallet = EWallet(
        id = id.orEmpty(),
        title = title.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        colors = colors.orEmpty(),
        referenceNumber = referenceNumber.orEmpty(),
        accountId = accountId.orEmpty(),
        connectedDate = connectedDate.orEmpty(),
        status = status ?: EWalletStatus.UNSPECIFIED,
        biller = biller?.toModel() ?: PaymentCategory(),
        authCode = authCode.orEmpty()
    )

    companion object {
        fun fromModel(model: EWallet): EWalletEntity = EWalletEntity(
            id = model.id,
            title = model.title,
            imageUrl = model.imageUrl,
            colors = model.colors,
            referenceNumber = model.referenceNumber,
            accountId = model.accountId,
            connectedDate = model.connectedDate,
            status = model.status,
            biller = PaymentCategoryEntity.fromModel(model.biller),
            authCode = model.authCode
        )
    }
}

/*
 * Maps a product package between its remote JSON shape and ProductPackageEntity. toEntity nests
 * the flat amount and currency into an AmountEntity holding a CurrencyEntity, and converts tenors
 * through RemoteProductTenor.toEntity. fromEntity flattens them back, reading currency from
 * amount.currency.code, and converts tenors through RemoteProductTenor.fromEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.CurrencyEntity
import com.brivevex.byon.data.entity.ProductPackageEntity
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "cashbackValue" fills amount, and "listAvailableProd" fills productTenors.
 */
data class RemoteProductPackage(
    @SerializedName("cashbackValue")
    val amount: BigDecimal? = null,
    val currency: String? = null,
    @SerializedName("listAvailableProd")
    val productTenors: List<RemoteProductTenor>? = null,
    val selectedProductTenor: RemoteProductTenor? = null,
    val groupProgCode: String? = null,
    val descGroupProgCode: String? = null,
    val groupProgType : String? = null,
    val firstGradientColor: String? = null,
    val lastGradientColor: String? = null
) {

    // region Mapping
    fun toEntity(): ProductPackageEntity {
        // An AmountEntity is always built, even when amount and currency are both null, so this
        // path never produces a null amount. A null tenor list stays null rather than becoming
        // empty.
        return ProductPackageEntity(
            amount = AmountEntity(
                value = amount,
                currency = CurrencyEntity(currency)
            ),
            productTenors = productTenors?.map { it.toEntity() },
            selectedProductTenor = selectedProductTenor?.toEntity(),
            programGroupCode = groupProgCode,
            descriptionProgramGroupCode = descGroupProgCode,
            groupProgType = groupProgType,
            firstGradientColor = firstGradientColor,
            lastGradientColor = lastGradientColor
        )
    }

    companion object {

        /**
         * selectedProductTenor goes to RemoteProductTenor.fromEntity even when it is null, while
         * productTenors is only mapped when the list exists. With a null entity, every other
         * property comes out null.
         */
        fun fromEntity(entity: ProductPackageEntity?) = RemoteProductPackage(
            amount = entity?.amount?.value,
            currency = entity?.amount?.currency?.code,
            productTenors = entity?.productTenors?.map { RemoteProductTenor.fromEntity(it) },
            selectedProductTenor = RemoteProductTenor.fromEntity(entity?.selectedProductTenor),
            groupProgCode = entity?.programGroupCode,
            descGroupProgCode = entity?.descriptionProgramGroupCode,
            groupProgType = entity?.groupProgType,
            firstGradientColor = entity?.firstGradientColor,
            lastGradientColor = entity?.lastGradientColor
        )

    }
    //endregion

}

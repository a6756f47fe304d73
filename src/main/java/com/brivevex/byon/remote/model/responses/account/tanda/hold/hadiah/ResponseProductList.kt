/*
 * Models a paged product list response and maps it into a ProductPackageListEntity. toEntity
 * converts the pagination and turns each nested ResponseProductPackage, with its nested Amount,
 * into a ProductPackageEntity.
 */
package com.brivevex.byon.remote.model.responses.account.tanda.hold.hadiah

import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.CurrencyEntity
import com.brivevex.byon.data.entity.ProductPackageEntity
import com.brivevex.byon.data.entity.ProductPackageListEntity
import com.brivevex.byon.remote.model.RemotePagination

import java.math.BigDecimal

import json.JsonFieldName

data class ResponseProductList(
    val pagination: RemotePagination?=null,
    val products: List<ResponseProductPackage>?=null
) {
    fun toEntity(): ProductPackageListEntity {
        return ProductPackageListEntity(
            pagination = pagination?.toEntity(),
            products = products?.map {
                ProductPackageEntity(
                    id = it.id,
                    title = it.title,
                    minimumTenorInMonth = it.minimumTenorInMonth,
                    maximumTenorInMonth = it.maximumTenorInMonth,
                    amount = AmountEntity(
                        value = it.amount?.value,
                        currency = CurrencyEntity(code = it.amount?.currency)
                    ),
                    programGroupCode = it.programGroupCode,
                    images = listOf(it.imageUrl ?: ""),
                )
            },
        )
    }

    data class ResponseProductPackage(
        val id: String? = null,
        val title: String? = null,
        val currency: String? = null,
        val minimumTenorInMonth: Int? = null,
        val maximumTenorInMonth: Int? = null,
        @JsonFieldName("holdAmount")
        val amount: Amount? = null,
        @JsonFieldName("groupProgCode")
        val programGroupCode: String? = null,
        val imageUrl: String? = null,
    )

    /**
     * The currency code is read from the wire key ccy inside holdAmount.
     */
    data class Amount(
        val value: BigDecimal? = null,
        @JsonFieldName("ccy")
        val currency: String? = null
    )
}

/*
 * Maps one account product record of eight nullable strings to the AccountProduct domain model and
 * back. toModel turns each null into an empty string, and fromModel copies each field by name.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AccountProduct
import mapper.EntityMapper

/**
 * Account Product Entity
 */

data class AccountProductEntity(
    val key: String? = null,
    val productCode: String? = null,
    val productTitle: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val urlWebView: String? = null,
    val imageUrl: String? = null,
) : EntityMapper<AccountProduct> {

    /**
     * The arguments are positional, so their order must match the AccountProduct constructor. For
     * example, a null imageUrl arrives as "", and a later fromModel keeps "" rather than restoring
     * null.
     */
    override fun toModel(): AccountProduct = AccountProduct(
        key.orEmpty(),
        productCode.orEmpty(),
        productTitle.orEmpty(),
        title.orEmpty(),
        subtitle.orEmpty(),
        description.orEmpty(),
        urlWebView.orEmpty(),
        imageUrl.orEmpty(),
    )

    companion object {

        fun fromModel(model: AccountProduct) = AccountProductEntity(
            key = model.key,
            productCode = model.productCode,
            productTitle = model.productTitle,
            title = model.title,
            subtitle = model.subtitle,
            description = model.description,
            urlWebView = model.urlWebView,
            imageUrl = model.imageUrl,
        )

    }
}

/*
 * Nullable account-product fields, three bound to JsonFieldName keys id, url and image, copied
 * both ways to AccountProductEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.AccountProductEntity
import json.JsonFieldName

data class RemoteAccountProduct(
	@JsonFieldName("id")
	val key: String? = null,
	val productCode: String? = null,
	val productTitle: String? = null,
	val title: String? = null,
	val subtitle: String? = null,
	val description: String? = null,
	@JsonFieldName("url")
	val urlWebView: String? = null,
	@JsonFieldName("image")
	val imageUrl: String? = null
) {

	/**
	 * Arguments go by position, so their order must match the AccountProductEntity constructor or
	 * same-typed String fields silently swap.
	 */
	fun toEntity(): AccountProductEntity =
		AccountProductEntity(
			key, productCode, productTitle, title, subtitle, description, urlWebView, imageUrl
		)

	companion object {

		// A null entity gives an all-null result.
		fun fromEntity(arg: AccountProductEntity?): RemoteAccountProduct {
			return RemoteAccountProduct(
				arg?.key, arg?.productCode, arg?.productTitle, arg?.title, arg?.subtitle,
				arg?.description, arg?.urlWebView, arg?.imageUrl
			)
		}
	}
}

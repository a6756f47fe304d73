/*
 * Parcelable detail view of an account product, built from the same domain model as the summary
 * but carrying more fields. The last four properties are var, so callers can change them after
 * creation.
 */
package com.brivevex.byon.core.model.remote.product

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AccountProductDetails(
    val id: String? = "",

    val productCode: String? = "",

    val productTitle: String? = "",

    val title: String? = "",

    val subtitle: String? = "",

    val description: String? = "",

    var image: String? = "",

    var productCategoryTypeId: String? = "",

    var productType: String? = "",

    var url: String? = ""
) : Parcelable {
    companion object {
        /**
         * Renames key to id, imageUrl to image and urlWebView to url, and copies the other text
         * fields by name. productCategoryTypeId and productType are not passed, so they keep their
         * defaults until a caller assigns them.
         */
        fun fromModel(model : com.brivevex.byon.domain.model.AccountProduct) : AccountProductDetails {
            with(model) {
                return AccountProductDetails(
                    id        = key,
                    productCode = productCode,
                    productTitle = productTitle,
                    title = title,
                    subtitle = subtitle,
                    description = description,
                    image  = imageUrl,
                    url = urlWebView
                )
            }
        }
    }
}

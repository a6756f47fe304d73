/*
 * Parcelable summary of an account product, built from the domain model so screens can pass it
 * between components.
 */
package com.brivevex.byon.core.model.remote.product

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class AccountProduct(
    val id: String?,

    val title: String?,

    val subtitle: String?,

    val imageUrl: String?
) : Parcelable {
    companion object {
        /**
         * The domain model's key becomes id, and title, subtitle and imageUrl are copied under the
         * same names, so a null in any of them stays null.
         */
        fun fromModel(model : com.brivevex.byon.domain.model.AccountProduct) : AccountProduct {
            with(model) {
                return AccountProduct(
                    id        = key,
                    title     = title,
                    subtitle  = subtitle,
                    imageUrl  = imageUrl
                )
            }
        }
    }
}

/*
 * Holds a parcelable payment category with its text fields, amount limits, extra fields, enabled
 * flag and icon URL, and converts it to and from the domain PaymentCategory. Both conversions pass
 * the first five arguments by position and the rest by name, and map additional fields one by one
 * through Field's toModel and fromModel.
 */
package com.brivevex.byon.core.model.remote.payment

import android.os.Parcelable
import com.brivevex.byon.core.model.remote.dashboard.Field
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import decimals.DecimalDefaults

@Parcelize
data class PaymentCategory(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val type: String = "",
    val minimumAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val maximumAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val additionalFields: List<Field> = listOf(),
    val isEnabled: Boolean = false,
    val iconUrl: String = ""
) : Parcelable {

    /**
     * Each Field is converted with its own toModel, so the domain object gets new converted fields
     * rather than these instances.
     */
    fun toModel() = with(this) {
        // The four String arguments go by position, so their order here must match the domain
        // constructor's parameter order.
        com.brivevex.byon.domain.model.PaymentCategory(
            id,
            title,
            description,
            type,
            minimumAmount,
            additionalFields = additionalFields.map { it.toModel() },
            isEnabled = isEnabled,
            iconUrl = iconUrl
        )
    }

    companion object {
        /**
         * The model's identifier becomes id. id, title, description and type are all Strings
         * passed by position, so reordering these properties would swap them silently.
         * maximumAmount stays at DecimalDefaults.defaultValue().
         */
        fun fromModel(model: com.brivevex.byon.domain.model.PaymentCategory) = with(model) {
            PaymentCategory(
                identifier,
                title,
                description,
                type,
                minimumAmount,
                additionalFields = additionalFields.map { Field.fromModel(it) },
                isEnabled = isEnabled,
                iconUrl = iconUrl
            )
        }
    }
}

package com.brivevex.byon.core.model.remote.payment

import android.os.Parcelable
import extensions.orZero
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import decimals.DecimalDefaults

@Parcelize
data class Invoice(
    var id: String = "",
    var totalAmount: BigDecimal = DecimalDefaults.defaultValue(),
    var adminFee: BigDecimal? = DecimalDefaults.defaultValue(),
    var tip: BigDecimal? = DecimalDefaults.defaultValue(),
    var totalHint: String = "",
    var descriptions: List<Description> = listOf(),
) : Parcelable {

    fun calculateTotalAmount(): BigDecimal {
        // Admin fee and tip are nullable, so each goes through orZero before being added to
        // totalAmount.
        return totalAmount.add(adminFee.orZero()).add(tip.orZero())
    }

    // An empty id means no invoice id is set
    fun getInvoiceId(): String? {
        return id.takeIf { it.isNotEmpty() }
    }

    companion object {
        /**
         * Tip is not copied from the model, so a converted invoice keeps tip at DecimalDefaults.defaultValue().
         */
        fun fromModel(model: com.brivevex.byon.domain.model.Invoice) = with(model) {
            Invoice(
                id = identifier,
                totalAmount = totalAmount,
                adminFee = adminFee,
                totalHint = totalHint,
                descriptions = descriptions.map { Description.fromModel(it) }
            )
        }
    }
}

package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import decimals.DecimalDefaults

/**
 * Every field has a default, so an Invoice can be built with no arguments and still parcelled.
 */
@Parcelize
data class Invoice(
    val identifier: String = "",
    val totalHint: String = "",
    val totalAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val adminFee: BigDecimal = DecimalDefaults.defaultValue(),
    val descriptions: List<Description> = emptyList(),
    val isShowTotalAmount: Boolean = true,
    val customPrefixAmount: String = ""
) : Parcelable {
    //region business
    /**
     * Calculate total amount based on
     * totalAmount + adminFee + tip + fee
     *
     * @param tip Additional tip (optional)
     * @param fee Additional fee (optional)
     * @return [BigDecimal] Total amount
     */
    fun calculateTotalAmount(
        tip: BigDecimal = BigDecimal.ZERO,
        fee: BigDecimal = BigDecimal.ZERO
    ): BigDecimal {
        // BigDecimal addition is exact, with no rounding; the sum keeps the largest scale, e.g.
        // 10000.00 + 2500 = 12500.00.
        return totalAmount
            .add(adminFee)
            .add(tip)
            .add(fee)
    }
    //endregion
}

package com.brivevex.byon.core.model.remote.qris

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * A tip or fee the customer adds to a QRIS payment, as the amount it adds.
 */
@Parcelize
data class Tip(
    val amount: BigDecimal? = null
) : Parcelable

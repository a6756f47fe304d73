package rg

import resource.AmountFormatter

/** A number as an amount ("150000" gives "150.000"), zero when empty; other text stays as it is. */
fun String.formatAmountZero(): String =
    if (isBlank()) "0" else toBigDecimalOrNull()?.let { AmountFormatter.format(it, false, 0) } ?: this

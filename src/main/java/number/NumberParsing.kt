package number

import java.math.BigDecimal

/** A number the server sent as text; missing or malformed text counts as zero. */
fun String?.parseOrDefault(): BigDecimal = this?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO

/** An amount already held as a number; a missing one counts as zero. */
fun BigDecimal?.parseOrDefault(): BigDecimal = this ?: BigDecimal.ZERO

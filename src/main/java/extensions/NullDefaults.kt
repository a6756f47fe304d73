package extensions

import java.math.BigDecimal

/** A missing amount reads as zero. */
fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Double?.orZero(): Double = this ?: 0.0

fun Float?.orZero(): Float = this ?: 0f

/** A missing flag reads as false. */
fun Boolean?.orFalse(): Boolean = this ?: false

/** A missing value reads as its type's default: zero for numbers, false for flags. */
fun BigDecimal?.orDefault(): BigDecimal = orZero()

fun Int?.orDefault(): Int = orZero()

fun Long?.orDefault(): Long = orZero()

fun Double?.orDefault(): Double = orZero()

fun Float?.orDefault(): Float = orZero()

fun Boolean?.orDefault(): Boolean = orFalse()

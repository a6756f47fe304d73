package decimals

import extensions.orFalse
import extensions.orZero
import java.math.BigDecimal

/**
 * The defaults the models give a missing number or flag, for callers that pass the value in.
 */
object DecimalDefaults {

    /** The amount a model starts with: zero. */
    fun defaultValue(): BigDecimal = BigDecimal.ZERO

    fun orZero(value: BigDecimal?): BigDecimal = value.orZero()

    fun orZero(value: Int?): Int = value.orZero()

    fun orZero(value: Long?): Long = value.orZero()

    fun orZero(value: Double?): Double = value.orZero()

    fun orZero(value: Float?): Float = value.orZero()

    fun orFalse(value: Boolean?): Boolean = value.orFalse()
}

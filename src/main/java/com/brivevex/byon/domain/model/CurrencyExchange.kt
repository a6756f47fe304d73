/*
 * Describes an exchange pair with sell and buy currencies, a weak and a strong rate amount, limits
 * and rates to IDR and USD, and converts amounts across the pair. equivalentAmount divides an
 * amount in the weak rate's currency by the weak rate value, and multiplies a strong-currency
 * amount by it. If the pair is not valid or the input is empty or unrelated, the result carries
 * only the pair's other currency. The Int extensions map a digit length on the weak side to one on
 * the strong side through the weak rate.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.pow
import decimals.DecimalDefaults

@Parcelize
data class CurrencyExchange(
    val sellCurrency: Currency = Currency(),
    val buyCurrency: Currency = Currency(),
    val weakRateAmount: Amount = Amount(),
    val strongRateAmount: Amount = Amount(),
    val minimumLimitAmount: Amount = Amount(),
    val maximumLimitAmount: Amount = Amount(),
    val sellToIdrRate: BigDecimal = DecimalDefaults.defaultValue(),
    val idrToUsdRate: BigDecimal = DecimalDefaults.defaultValue(),
    val timeCreatedInIso: String = ""
): Parcelable {
    private companion object {
        @Deprecated("Base of the maximum amount length calculation.")
        const val TEN = 10.0
    }

    /**
     * Empty only when both codes are empty, which isEmpty depends on.
     */
    val key: String
        get() = sellCurrency.code + buyCurrency.code

    // Returns the other currency of the pair for the given one
    private fun pairCurrency(inputCurrency: Currency): Currency =
        if (inputCurrency.code == sellCurrency.code) buyCurrency else sellCurrency

    /**
     * Gives the digit count of the largest weak-side number divided by the weak rate. For example,
     * receiver 4 and rate 15000 gives 9999/15000, rounded to scale 0, so 1, with precision 1.
     */
    private fun Int.strongCurrencyMaximumAmountLength(): Int =
        when (weakRateAmount.isEmpty()) {
            true -> this
            else -> ((BigDecimal(TEN.pow(weakCurrencyMaximumAmountLength()) - 1)
                .divide(weakRateAmount.value, RoundingMode.HALF_EVEN)).precision())
        }

    private fun Int.weakCurrencyMaximumAmountLength(): Int =
        this

    fun Int.buyCurrencyMaximumAmountLength(): Int =
        when {
            // The side whose code differs from the weak rate's currency is treated as the strong
            // side.
            buyCurrency.code.isNotEmpty() && buyCurrency.code != weakRateAmount.currency.code -> this.strongCurrencyMaximumAmountLength()
            else -> this.weakCurrencyMaximumAmountLength()
        }

    fun Int.sellCurrencyMaximumAmountLength(): Int =
        when {
            sellCurrency.code.isNotEmpty() && sellCurrency.code != weakRateAmount.currency.code -> this.strongCurrencyMaximumAmountLength()
            else -> this.weakCurrencyMaximumAmountLength()
        }

    /**
     * compareTo matches the default even if its scale differs. Otherwise sellToIdrRate is divided
     * by idrToUsdRate, truncated to 16 decimal places.
     */
    fun sellToUsdRate(): BigDecimal =
        if (idrToUsdRate.compareTo(DecimalDefaults.defaultValue()) == 0) DecimalDefaults.defaultValue()
        else sellToIdrRate.divide(idrToUsdRate, 16, RoundingMode.DOWN)

    fun isEmpty(): Boolean =
        key.isEmpty() &&
                weakRateAmount.isEmpty() &&
                strongRateAmount.isEmpty()

    fun isValid(): Boolean =
        !isEmpty() &&
                !weakRateAmount.isEmpty() &&
                !weakRateAmount.currency.isEmpty &&
                !strongRateAmount.isEmpty() &&
                !strongRateAmount.currency.isEmpty &&
                sellCurrency.code != buyCurrency.code

    /**
     * @param fractionDigits number of digits after the decimal separator
     * */
    fun equivalentAmount(amount: Amount, fractionDigits: Int = 2): Amount =
        when {
            // Example with a weak rate of 15000 and 2 digits: 30000 in the weak currency gives
            // 2.00 strong, and 2 strong gives 30000.00 weak.
            !isValid() || amount.isEmpty() -> Amount(currency = pairCurrency(amount.currency))
            amount.currency.code == weakRateAmount.currency.code -> Amount(
                value = amount.value
                    .divide(weakRateAmount.value, fractionDigits, RoundingMode.HALF_UP),
                currency = strongRateAmount.currency
            )
            amount.currency.code == strongRateAmount.currency.code -> Amount(
                value = amount.value.multiply(weakRateAmount.value)
                    .setScale(fractionDigits, RoundingMode.HALF_UP),
                currency = weakRateAmount.currency
            )
            else -> Amount(currency = pairCurrency(amount.currency))
        }

    fun isCurrencyCodeExist(currencyCode: String): Boolean =
        listOf(
            buyCurrency.code,
            sellCurrency.code,
        ).contains(currencyCode)
}

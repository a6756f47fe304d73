package resource

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Amounts as the app shows them: Indonesian grouping ("1.250.000,50"), two decimals only when
 * asked for, the currency code in front when there is one.
 */
object AmountFormatter {

    private val symbols = DecimalFormatSymbols(Locale("in", "ID")).apply {
        groupingSeparator = '.'
        decimalSeparator = ','
    }

    fun formatAmount(amount: Double, showFraction: Boolean = false): String =
        DecimalFormat(if (showFraction) "#,##0.00" else "#,##0", symbols).format(amount)

    /** [formatAmount] under the name the installment screen calls it by. */
    fun parseAmount(amount: Double): String = formatAmount(amount)

    fun formatCurrency(currency: String, amount: Double, showFraction: Boolean = false): String =
        "$currency ${formatAmount(amount, showFraction)}".trim()

    /** The number in a formatted amount ("IDR 1.250.000,50" gives 1250000.50); zero if none. */
    fun parse(text: String): BigDecimal {
        val digits = text.filter { it.isDigit() || it == ',' || it == '-' }.replace(',', '.')
        return digits.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }

    fun withPrefix(prefix: String, text: String): String = "$prefix $text"

    fun toUpperCaseFirstChar(text: String): String =
        text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }

    /** The initials of a name, at most two ("Budi Santoso" gives "BS"). */
    fun initial(name: String): String =
        name.split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.first().uppercase() }

    /** [amount] grouped, with up to [maxFraction] decimals when [showFraction] (and it has some). */
    fun format(amount: BigDecimal, showFraction: Boolean, maxFraction: Int): String {
        val fraction = if (showFraction) maxFraction else 0
        val pattern = if (fraction > 0) "#,##0." + "0".repeat(fraction) else "#,##0"
        return DecimalFormat(pattern, symbols).format(amount)
    }
}

package a10

/** Whether accounts outside these currencies are shown disabled (a currency is asked for). */
fun List<String>.z(): Boolean = isNotEmpty()

/** The account filters of a fund's transaction: its currencies. */
object e0_2 {
    fun z(currencies: List<String>): List<String> = currencies
}

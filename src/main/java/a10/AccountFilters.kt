package a10

/** Whether accounts outside these currencies are shown disabled (a currency is asked for). */
fun List<String>.z(): Boolean = isNotEmpty()

/** Picks one value out of a list: the first ([z]) or the last ([H]); empty when there is none. */
object e0_2 {
    fun z(values: List<String>): String = values.firstOrNull().orEmpty()

    fun H(values: List<String>): String = values.lastOrNull().orEmpty()
}

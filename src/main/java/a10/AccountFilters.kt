package a10

/** Whether accounts outside these currencies are shown disabled (a currency is asked for). */
fun List<String>.z(): Boolean = isNotEmpty()

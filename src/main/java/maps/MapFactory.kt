package maps

/** The event values in the form the attribution SDK takes them. */
object MapFactory {
    fun toMap(values: Map<String, String>): Map<String, Any> = HashMap<String, Any>(values)
}

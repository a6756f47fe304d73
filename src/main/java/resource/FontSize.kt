package resource

/** The size of an amount's decimals relative to its whole part. */
enum class FontSize(val fractionScale: Float) {
    BIG(0.7f)
}

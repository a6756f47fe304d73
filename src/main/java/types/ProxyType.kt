package types

/**
 * The kind of a transfer proxy (an alias such as a phone number for an account).
 */
enum class ProxyType {
    NONE,
    INTERNAL
}

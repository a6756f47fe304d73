package types

/**
 * The state of a transfer proxy; mirrors RemoteProxyStatus by constant name.
 */
enum class ProxyStatus {
    NONE,
    ACTIVE,
    SUSPEND_BY_BANK,
    SUSPEND_BY_USER,
    UNREGISTERED
}

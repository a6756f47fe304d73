package channel

/**
 * Where a one-time password is sent; mirrors RemoteUserChannelType by constant name.
 */
enum class UserChannelType {
    UNSPECIFIED,
    PHONENUMBER,
    EMAIL
}

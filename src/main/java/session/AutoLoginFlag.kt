package session

/**
 * Set when the pre-login screen should go on to login by itself (a link that needs the user
 * logged in); cleared once it has.
 */
object AutoLoginFlag {

    var enabled: Boolean = false

    fun clear() {
        enabled = false
    }
}

package config

import com.brivevex.byon.core.model.local.auth.UserData

/**
 * The app-wide state of the running session: who is logged in, and the pending deep link.
 */
object AppConfig {

    /** The default currency of amounts. */
    const val CURRENCY = "IDR"

    /** The logged-in user and this device's standing; empty before login. */
    var user: UserData = UserData()

    /** The session of the logged-in user; empty when nobody is logged in. */
    var sessionId: String = ""

    var authAccessToken: String = ""

    var fcmToken: String = ""

    /** The transaction PIN state: "U" while the PIN still has to be set up. */
    var pinState: String = ""

    /** The flow a registration runs in ("C" creates a user). */
    var flowCode: String = ""

    var biometricEnabled: Boolean = false

    var defaultActivationType: String? = null

    var isLinkedDevice: Boolean = false

    /** Off only for builds that talk to a test server; the session check below depends on it. */
    var isSSLPinningOff: Boolean = false

    var isRestart: Boolean = false

    var deepLinkPending: Boolean = false

    var hasPendingDeepLink: Boolean = false

    var isDeepLinkOpened: Boolean = false

    var isOnboardingInProgress: Boolean = false

    var liveChatOpened: Boolean = false

    fun getOnlineSessionId(): String = user.onlineSessionId
}

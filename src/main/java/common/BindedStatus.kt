package common

import com.brivevex.byon.kit.manager.analytic.AnalyticManager
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey

/**
 * How this device stands with the user's account, which decides where login starts.
 */
enum class BindedStatus {
    FIRST_LOGIN,
    BINDED,
    REGISTER_FROM_AOB,
    ETB_ONBOARDING;

    /** The event the pre-login screen's login button tracks for this entry; none for the others. */
    fun getPrimaryButtonAnalyticKey(manager: AnalyticManager): ProviderKey? = when (this) {
        FIRST_LOGIN -> manager.eventKey.hitLogin
        BINDED -> manager.eventKey.hitLoginPassword
        else -> null
    }
}

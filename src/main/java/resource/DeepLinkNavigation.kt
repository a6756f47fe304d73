package resource

import com.brivevex.byon.common_ui.base.BaseActivity
import utils.DrawableUtils

/**
 * The places an error's button may lead to, by the action name the error data gives.
 */
enum class DeepLinkNavigation(val value: String) {
    DASHBOARD("dashboard") {
        override fun navigate(activity: BaseActivity) = activity.startActivity(activity.createDashboardIntent())
    },
    PRE_LOGIN("prelogin") {
        override fun navigate(activity: BaseActivity) = activity.startActivity(DrawableUtils.getPreLoginIntent(activity))
    },
    CALL_CENTER("call_center") {
        override fun navigate(activity: BaseActivity) = activity.callCallCenter()
    },
    UNSPECIFIED("") {
        override fun navigate(activity: BaseActivity) = Unit
    };

    abstract fun navigate(activity: BaseActivity)

    companion object {
        fun fromValue(value: String): DeepLinkNavigation = values().firstOrNull { it.value == value } ?: UNSPECIFIED
    }
}

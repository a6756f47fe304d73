package deeplink

/**
 * The screens an app link can open; [link] is the link's first path segment (or its host).
 */
enum class ChatLinkType(val link: String) {
    UNSPECIFIED(""),
    PRE_LOGIN("prelogin"),
    LOGIN_USER("login"),
    ON_BOARDING("onboarding"),
    CONTINUE_ON_BOARDING("continue-onboarding"),
    VKYC("vkyc"),
    TRANSFER("transfer"),
    QRIS_PAY("qris"),
    LIVE_CHAT("livechat"),
    BANCASSURANCE_PRODUCT_LIST("bancassurance"),
    BANCASSURANCE_PRODUCT_DETAIL("bancassurance-detail"),
    TRANSACTION_HISTORY("history"),
    IB_TOKEN("ibtoken"),
    INBOX("inbox"),
    PROMO("promo"),
    WITHDRAWAL("withdrawal"),
    MENU("menu"),
    TRAVEL_MILES("travelmiles");

    companion object {
        fun fromUri(uri: android.net.Uri?): ChatLinkType {
            val key = uri?.pathSegments?.firstOrNull() ?: uri?.host ?: return UNSPECIFIED
            return values().firstOrNull { it != UNSPECIFIED && it.link.equals(key, ignoreCase = true) } ?: UNSPECIFIED
        }
    }
}

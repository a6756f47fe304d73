package co.renlevex.oneboarding.util

object IntentKey {

    /**
     * Intent extra keys. Changing a value breaks senders and receivers that use the old one.
     */
    const val USER_INFO_KEY = ".userInfoKey"

    // Untuk key Grouping Page
    const val PAGE_KEY = ".pageKey"

    // Untuk data dari Security Info Page
    const val SEC_INFO_KEY = ".secInfo"

    // Untuk menerima informasi yang perlu dipassing di luar kebutuhan
    const val NAME = ".name"
    const val RELATIONSHIP = ".relationship"
    const val PHONE = ".phone"
    /**
     * Same value as LocalKey.CUSTOMER_ACCOUNT. One is an Intent extra and the other a Hawk key, so
     * they do not clash.
     */
    const val CUSTOMER_ACCOUNT = ".customerAccount"

    // Relationship
    const val PHONE_NUMBER = ".phoneNumber"

    const val IS_CUT_OFF_TIME = ".isCutOffTime"
    const val IS_SUCCESS_ONBOARDING = ".isSuccessOnboarding"
    const val ERROR_TYPE = ".errorType"
    const val ERROR_MESSAGE = ".errorMessage"

    // Untuk menyimpan Filepath sementara
    const val FILE_PATH = ".tempPath"

    const val ID_TYPE_KEY = ".idTypeKey"

    const val PRODUCT_MONOLINE_KEY = ".product_monoline_key"
}

package common

/**
 * How this device stands with the user's account, which decides where login starts.
 */
enum class BindedStatus {
    FIRST_LOGIN,
    BINDED,
    REGISTER_FROM_AOB,
    ETB_ONBOARDING
}

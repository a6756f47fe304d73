package registration

/**
 * Why the customer goes through the card-based (debit card and PIN) verification: a new
 * registration of an existing customer, or recovering a forgotten user id or password.
 */
enum class RegistrationType {
    ETB_ON_BOARDING,
    FORGOT_USER_ID,
    FORGOT_PASSWORD
}

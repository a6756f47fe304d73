package my

/** A screen that takes the new password the password form was given (the change-password host). */
interface PasswordSubmitListener {
    fun submitPassword(newPassword: String)
}

package util

/**
 * Account numbers as the bank keeps them: the separators people type or paste (spaces, dashes,
 * dots) taken out.
 */
object AccountNumberUtil {
    fun normalize(accountNumber: String): String = accountNumber.filter { it.isLetterOrDigit() }
}

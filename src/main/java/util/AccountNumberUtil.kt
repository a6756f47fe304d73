package util

/**
 * Account numbers as the bank keeps them: the separators people type or paste (spaces, dashes,
 * dots) taken out.
 */
object AccountNumberUtil {
    fun normalize(accountNumber: String): String = accountNumber.filter { it.isLetterOrDigit() }
}

/** An account or phone number in groups of four digits ("0812 3456 7890"). */
fun String.formatAccountNumber(): String = resource.AccountNumberFormatter.format(this)

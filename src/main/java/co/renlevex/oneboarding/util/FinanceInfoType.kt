package co.renlevex.oneboarding.util

/**
 * Ketika untuk Debt Obligation User, ini untuk membedakan BO dan User
 * ketika dari side UI, kita hanya ingin memanggil Fragment/Activity, dan dibedakan hanya variabel ini
 */
enum class FinanceInfoType {
    /**
     * Lets one screen serve either the user or the BO.
     */
    USER, BO
}

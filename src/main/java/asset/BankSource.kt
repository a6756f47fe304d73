package asset

/** Which of the bank's programmes an account's history is kept under: conventional or sharia. */
enum class BankSource {
    CONVENTIONAL,
    SHARIA;

    companion object {
        fun of(isSharia: Boolean) = if (isSharia) SHARIA else CONVENTIONAL
    }
}

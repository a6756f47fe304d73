package etbbanking

/** The host of the premier / private banking request (EtbBankingActivity). */
interface EtbBankingView {

    /** The bank took the request for [productCode]: its success page. */
    fun showSuccess(productCode: String)
}

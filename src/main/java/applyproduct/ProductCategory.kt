package applyproduct

/**
 * The categories of the products a customer can apply for, by the id the server lists them
 * under; the dashboard's apply tab shows them in this order.
 */
object ProductCategory {
    const val SAVING = "SAVING"
    const val INVESTMENT = "INVESTMENT"
    const val LOAN = "LOAN"
    const val GIRO = "GIRO"

    /** The apply tab's chips, in order. */
    val tabs = listOf(SAVING, INVESTMENT, LOAN)
}

package benefit

import com.brivevex.byon.domain.model.AccountProduct

/** The Nyala benefits screen, as its proposition-upgrade list calls it back. */
interface BenefitScreenContract {
    /** Opens the product the customer may upgrade to. */
    fun openAccountProduct(accountProduct: AccountProduct)
}

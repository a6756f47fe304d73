package bondsbuy

import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.core.model.remote.sof.ResponseAccountSof
import com.brivevex.byon.domain.model.BondsOrderSpec

/** The bond buy flow's host (BondsBuyActivity), as its steps see it. */
interface BondsBuyContract {

    fun showOrderConfirm(spec: BondsOrderSpec)

    fun showAccountSelector(onAccountSelected: (ResponseAccount) -> Unit, responseAccountSof: ResponseAccountSof)

    fun openPurchaseSummary(spec: BondsOrderSpec)
}

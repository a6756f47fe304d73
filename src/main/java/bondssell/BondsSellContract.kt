package bondssell

import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.core.model.remote.sof.ResponseAccountSof
import com.brivevex.byon.domain.model.BondsRedeemSpec

/** The bond sell flow's host (BondsSellActivity), as its steps see it. */
interface BondsSellContract {

    fun showRedeemOrder(spec: BondsRedeemSpec)

    fun showAccountSelector(onAccountSelected: (ResponseAccount) -> Unit, responseAccountSof: ResponseAccountSof)

    fun showRedeemSummary(spec: BondsRedeemSpec)
}

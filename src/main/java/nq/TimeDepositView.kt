package nq

import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.PromoCode
import com.brivevex.byon.domain.model.TimeDepositSpec
import com.brivevex.byon.domain.model.TimeDepositSummary
import com.brivevex.byon.ui.dashboard.apply.timedeposito.TimeDepositInputFragment

/** What the time deposit's steps ask of their host (TimeDepositoActivity). */
interface TimeDepositView {

    /** A promo code was chosen: back to the form, with it applied. */
    fun applyPromoCode(promoCode: PromoCode)

    /** The accounts that can fund the deposit in [dataState]'s currency; the choice goes to [onAccountSelected]. */
    fun showSofSelection(dataState: TimeDepositDataState, onAccountSelected: TimeDepositInputFragment.OnAccountSelectedListener)

    /** The deposit's terms as the customer set them. */
    fun showTimeDepositSpec(spec: TimeDepositSpec)

    /** The deposit is ready: its purchase summary, to confirm with the PIN. */
    fun openPurchaseSummary(sof: ResponseAccount, spec: TimeDepositSpec, summaryData: TimeDepositSummary)
}

/** Where the form stands when it asks for a source of funds: the deposit's currency and the account chosen so far. */
data class TimeDepositDataState(
    val currency: String = "",
    val accountNumber: String = "",
)

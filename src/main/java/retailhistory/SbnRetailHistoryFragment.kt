package retailhistory

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.brivevex.byon.data.repository.InvestorRepository
import com.brivevex.byon.domain.model.SbnRetail
import com.brivevex.byon.domain.model.SbnRetailList
import com.brivevex.byon.domain.model.SbnRetailOrderProduct
import com.brivevex.byon.ui.product.primarybonds.transaction.SbnRetailTransactionActivity.TransactionType
import com.brivevex.byon.ui.product.primarybonds.transaction.SbnRetailTransactionCallbacks
import com.brivevex.onemobileapp.R
import historymode.SbnRetailHistoryMode
import org.koin.android.ext.android.inject
import resource.AmountFormatter
import simplepage.SimpleListFragment

/**
 * The customer's SBN orders (HISTORY), from the bank; or (EARLY_REDEEM) the series held that can be
 * redeemed early, a tap opening the redemption.
 */
class SbnRetailHistoryFragment : SimpleListFragment() {

    private val repository: InvestorRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val mode = args.getSerializable(ARG_MODE) as? SbnRetailHistoryMode ?: SbnRetailHistoryMode.HISTORY
        if (mode == SbnRetailHistoryMode.HISTORY) {
            toolbarActivity.setToolbarTitle(getString(R.string.transaction_history))
            callServer({ repository.history("SBN_RETAIL", "") }) { lines -> showList(lines.map { it.describe() }) }
            return
        }
        toolbarActivity.setToolbarTitle(getString(R.string.sbn_early_redeem))
        val held = (BundleCompat.getParcelable(args, ARG_LIST, SbnRetailList::class.java) ?: SbnRetailList()).products.filter { it.isEligibleToEarlyRedeem }
        showList(held.map { "${it.securityNumber}\n${AmountFormatter.formatCurrency(it.currencyCode, it.marketPrice.toDouble(), showFraction = true)}" }) {
            (requireActivity() as SbnRetailTransactionCallbacks).showSbnRetailDetail(held[it].toOrder(), TransactionType.EARLY_REDEEM_ONE_PRODUCT)
        }
    }

    private fun SbnRetail.toOrder() = SbnRetailOrderProduct(
        securityNumber = securityNumber, secIdRedeem = securityId, accountNumber = accountNumber,
        currencyCode = currencyCode, marketPrice = marketPrice, descriptions = descriptions
    )

    companion object {
        private const val ARG_LIST = ".sbnRetailList"
        private const val ARG_MODE = ".historyMode"

        fun newInstance(list: SbnRetailList, mode: SbnRetailHistoryMode) = SbnRetailHistoryFragment().apply {
            arguments = bundleOf(ARG_LIST to list, ARG_MODE to mode)
        }
    }
}

package ownedaccountpage

import android.os.Bundle
import android.view.View
import com.brivevex.byon.data.repository.InvestorRepository
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject
import ownedaccount.SbnRetailOwnedAccountCallbacks
import resource.AmountFormatter
import simplepage.SimpleListFragment

/**
 * The government retail bonds (SBN) the customer holds, each series with its amount, then what can
 * be done: buy a series on offer, see the orders, see the investor's profile.
 */
class SbnRetailOwnedAccountFragment : SimpleListFragment() {

    private val repository: InvestorRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.sbn_retail))
        val screen = requireActivity() as SbnRetailOwnedAccountCallbacks
        callServer({ repository.sbnPortfolio() }) { portfolio ->
            val held = portfolio.owned.map { "${it.securityNumber}\n${AmountFormatter.formatCurrency(it.currencyCode, it.marketPrice.toDouble(), showFraction = true)}" }
            val actions = listOf(getString(R.string.sbn_buy), getString(R.string.transaction_history), getString(R.string.investor_profile))
            showList(held + actions) { position ->
                when (position - held.size) {
                    0 -> screen.showProducts(0, portfolio.offers)
                    1 -> screen.showSbnHistory()
                    2 -> screen.showInvestorDetail(portfolio.investor)
                }
            }
        }
    }
}

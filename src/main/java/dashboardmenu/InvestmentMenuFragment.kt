package dashboardmenu

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.models.OverViewCode
import com.brivevex.byon.core.model.remote.investment.InvestmentData
import com.brivevex.byon.data.repository.HomeRepository
import com.brivevex.byon.data.repository.InvestorRepository
import com.brivevex.byon.domain.model.InvestmentProfileSummary
import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.ui.product.InvestmentOverviewActivity
import com.brivevex.byon.ui.product.mutualfund.MutualFundLandingActivity
import com.brivevex.byon.ui.product.primarybonds.SbnRetailLandingActivity
import com.brivevex.byon.ui.product.ptos.PtosLandingActivity
import com.brivevex.byon.ui.product.secondarybonds.BondsLandingActivity
import com.brivevex.byon.ui.product.secondarybonds.asset.BondsOwnedAccountActivity
import org.koin.android.ext.android.inject
import simplepage.SimpleListFragment

/**
 * The investment menu (Journey.INVESTMENTMENU): the bank's investment products, each opening its
 * own screen by its action code; the investor registration opens its overview.
 */
class InvestmentMenuFragment : SimpleListFragment() {

    private val repository: HomeRepository by inject()
    private val investor: InvestorRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val menu = BundleCompat.getParcelable(requireArguments(), ".modeKey", Menu::class.java) ?: Menu()
        toolbarActivity.setToolbarTitle(menu.title)
        callServer({ repository.investmentMenus() }) { products ->
            showList(products.map { it.title }) { position -> open(products[position]) }
        }
    }

    private fun open(product: Menu) {
        val context = requireContext()
        val intent = when (product.actionCode) {
            OverViewCode.REGISTER.name -> Intent(context, InvestmentOverviewActivity::class.java).putExtra(".overviewCode", OverViewCode.REGISTER)
            GOLD -> OverViewCode.REGISTER_GOLD.getIntent(context) ?: return
            MUTUAL_FUND -> Intent(context, MutualFundLandingActivity::class.java)
            MUTUAL_FUND_OWNED -> Intent(context, MutualFundLandingActivity::class.java).putExtra(".is-mf-owned-account", true)
            // The retail bonds start from where the customer stands: an approved investor, one
            // registered for government bonds.
            SBN -> return callServer({ investor.bonds().isInvestmentApproved to investor.sbnPortfolio().isInvestorRegistered }) { (approved, registered) ->
                startActivity(
                    Intent(context, SbnRetailLandingActivity::class.java)
                        .putExtra(".RESPONSE_INVESTMENT", InvestmentProfileSummary(isInvestmentApproved = approved, isInvestorApproved = registered))
                )
            }
            BONDS -> Intent(context, BondsLandingActivity::class.java)
            BONDS_OWNED -> Intent(context, BondsOwnedAccountActivity::class.java)
            PTOS -> Intent(context, PtosLandingActivity::class.java)
                .putExtra(".asset-data", InvestmentData(title = product.title, balanceDesc = product.description))
            else -> return
        }
        startActivity(intent)
    }

    private companion object {
        const val GOLD = "GOLD"
        const val MUTUAL_FUND = "MUTUALFUND"
        const val MUTUAL_FUND_OWNED = "MUTUALFUND_OWNED"
        const val SBN = "SBN"
        const val BONDS = "BONDS"
        const val BONDS_OWNED = "BONDS_OWNED"
        const val PTOS = "PTOS"
    }
}

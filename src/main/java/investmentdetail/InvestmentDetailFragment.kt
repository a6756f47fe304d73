package investmentdetail

import com.brivevex.byon.data.repository.InvestorRepository
import org.koin.android.ext.android.inject
import android.os.Bundle
import android.view.View
import com.brivevex.byon.core.model.remote.investment.InvestmentAssetData
import com.brivevex.onemobileapp.R
import fundnavigation.MutualFundNavigator
import resource.AmountFormatter
import simplepage.SimpleListFragment

/** A fund the customer holds, its value, and what can be done with it: sell, switch, see its transactions. */
class InvestmentDetailFragment : SimpleListFragment() {

    private val repository: InvestorRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val assets = (args.getSerializable(".data") as? List<*>).orEmpty().filterIsInstance<InvestmentAssetData>()
        val asset = assets.getOrNull(args.getInt(".currentPosition")) ?: return
        val navigator = requireActivity() as MutualFundNavigator
        val value = AmountFormatter.formatCurrency(asset.productCurrency, asset.balance.toDouble(), showFraction = true)
        toolbarActivity.setToolbarTitle(asset.productName)
        showList(listOf("${asset.productName}\n$value", getString(R.string.fund_sell), getString(R.string.fund_switch), getString(R.string.transaction_history))) {
            when (it) {
                // The bank gives the units held, the fewest a transaction moves and the funds to switch into.
                1 -> callServer({ repository.fundUnits(SELL, asset.productCode) }) { units -> navigator.openSell(units.copy(mutualFundSource = asset)) }
                2 -> callServer({ repository.fundUnits(SWITCH, asset.productCode) }) { units -> navigator.openSwitch(units.copy(mutualFundSource = asset)) }
                3 -> navigator.showTransactionHistory(asset.balance.toDouble(), asset.productName, asset.productCode, asset.productCurrency, value)
            }
        }
    }

    private companion object {
        const val SELL = "SELL"
        const val SWITCH = "SWITCH"
    }
}

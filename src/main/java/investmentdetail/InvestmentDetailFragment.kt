package investmentdetail

import android.os.Bundle
import android.view.View
import com.brivevex.byon.core.model.remote.investment.InvestmentAssetData
import com.brivevex.byon.core.model.remote.mutual_fund.unit.MutualFundUnitData
import com.brivevex.onemobileapp.R
import fundnavigation.MutualFundNavigator
import resource.AmountFormatter
import simplepage.SimpleListFragment

/** A fund the customer holds, its value, and what can be done with it: sell, switch, see its transactions. */
class InvestmentDetailFragment : SimpleListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val assets = (args.getSerializable(".data") as? List<*>).orEmpty().filterIsInstance<InvestmentAssetData>()
        val asset = assets.getOrNull(args.getInt(".currentPosition")) ?: return
        val navigator = requireActivity() as MutualFundNavigator
        val value = AmountFormatter.formatCurrency(asset.productCurrency, asset.balance.toDouble(), showFraction = true)
        toolbarActivity.setToolbarTitle(asset.productName)
        showList(listOf("${asset.productName}\n$value", getString(R.string.fund_sell), getString(R.string.fund_switch), getString(R.string.transaction_history))) {
            val unitData = MutualFundUnitData(mutualFundSource = asset, products = assets)
            when (it) {
                1 -> navigator.openSell(unitData)
                2 -> navigator.openSwitch(unitData)
                3 -> navigator.showTransactionHistory(asset.balance.toDouble(), asset.productName, asset.productCode, asset.productCurrency, value)
            }
        }
    }
}

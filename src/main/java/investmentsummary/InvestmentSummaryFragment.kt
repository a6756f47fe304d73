package investmentsummary

import android.os.Bundle
import android.view.View
import com.brivevex.byon.core.model.remote.investment.InvestmentAssetData
import com.brivevex.byon.domain.model.Tips
import com.brivevex.onemobileapp.R
import fundnavigation.MutualFundNavigator
import resource.AmountFormatter
import simplepage.SimpleListFragment

/** The funds the customer holds, each with its value, then the tips; a tap opens the holding. */
class InvestmentSummaryFragment : SimpleListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val assets = (args.getSerializable(".data") as? List<*>).orEmpty().filterIsInstance<InvestmentAssetData>()
        val tips = (args.getSerializable(".listTips") as? List<*>).orEmpty().filterIsInstance<Tips>()
        toolbarActivity.setToolbarTitle(getString(R.string.fund_owned))
        showList(assets.map { "${it.productName}\n${AmountFormatter.formatCurrency(it.productCurrency, it.balance.toDouble(), showFraction = true)}" } +
            tips.map { it.title }) { position ->
            if (position < assets.size) (requireActivity() as MutualFundNavigator).showInvestmentDetail(position, assets)
        }
    }
}

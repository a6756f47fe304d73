package assettips

import android.os.Bundle
import android.view.View
import bondsowned.BondsOwnedAccountContract
import com.brivevex.byon.core.model.remote.investment.InvestmentAssetData
import com.brivevex.byon.domain.model.Tips
import com.brivevex.onemobileapp.R
import resource.AmountFormatter
import simplepage.SimpleListFragment

/** The bonds the customer holds, each at its market value, the overview, then the tips; a tap opens a bond. */
class AssetsAndTipsFragment : SimpleListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val assets = (args.getSerializable(".asset-data-list") as? List<*>).orEmpty().filterIsInstance<InvestmentAssetData>()
        val tips = (args.getSerializable(".listTips") as? List<*>).orEmpty().filterIsInstance<Tips>()
        val screen = requireActivity() as BondsOwnedAccountContract
        toolbarActivity.setToolbarTitle(getString(R.string.bonds_owned))
        showList(assets.map { "${it.productName}\n${AmountFormatter.formatCurrency(it.productCurrency, it.balance.toDouble(), showFraction = true)}" } +
            getString(R.string.bonds_overview) + tips.map { it.title }) { position ->
            when {
                position < assets.size -> screen.showAssetListPage(position, assets)
                position == assets.size -> screen.openOverview()
            }
        }
    }
}

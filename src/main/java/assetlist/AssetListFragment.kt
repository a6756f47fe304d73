package assetlist

import android.content.Intent
import com.brivevex.byon.data.repository.InvestorRepository
import com.brivevex.byon.ui.product.secondarybonds.asset.ron.RonActivity
import org.koin.android.ext.android.inject
import android.os.Bundle
import android.view.View
import bondsowned.BondsOwnedAccountContract
import com.brivevex.byon.core.model.remote.investment.InvestmentAssetData
import com.brivevex.byon.domain.model.BondsTransactionCapability
import com.brivevex.onemobileapp.R
import resource.AmountFormatter
import simplepage.SimpleListFragment

/** A bond the customer holds, its market value, and what can be done: sell, buy more, its transactions, its detail, a repo (RON). */
class AssetListFragment : SimpleListFragment() {

    private val repository: InvestorRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val assets = (args.getSerializable(".asset-data-list") as? List<*>).orEmpty().filterIsInstance<InvestmentAssetData>()
        val asset = assets.getOrNull(args.getInt(".selected-position")) ?: return
        val screen = requireActivity() as BondsOwnedAccountContract
        val capability = BondsTransactionCapability(
            productCode = asset.productCode, productName = asset.productName, productCurrency = asset.productCurrency,
            securityNumber = asset.productCode, isAllowPurchase = true, isAllowSell = true
        )
        toolbarActivity.setToolbarTitle(asset.productName)
        showList(
            listOf(
                "${asset.productName}\n${AmountFormatter.formatCurrency(asset.productCurrency, asset.balance.toDouble(), showFraction = true)}",
                getString(R.string.sell_bonds), getString(R.string.buy_bonds), getString(R.string.transaction_history), getString(R.string.bonds_detail),
                getString(R.string.ron)
            )
        ) {
            when (it) {
                1 -> screen.openSellPage(asset, capability)
                // The bond as the bank trades it (its price, its suitability to the customer), as Investment → Bonds opens it.
                2 -> callServer({ repository.bonds() }) { catalog -> screen.openBuyPage(catalog.bonds.firstOrNull { it.productCode == asset.productCode } ?: capability) }
                3 -> screen.openTransactionHistory(asset)
                4 -> screen.openBondsDetail(asset.productCode)
                // The repo the bank offers on the bond, then its screen.
                5 -> callServer({ repository.ronInquiry(asset.productCode, asset.productName) }) { spec ->
                    startActivity(
                        Intent(requireContext(), RonActivity::class.java)
                            .putExtra(".bonds-asset-data", capability.copy(isAllowRon = true))
                            .putExtra(".ron-bonds-data", spec)
                    )
                }
            }
        }
    }
}

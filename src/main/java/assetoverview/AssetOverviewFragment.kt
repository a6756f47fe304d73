package assetoverview

import android.os.Bundle
import android.view.View
import com.brivevex.byon.data.repository.InvestorRepository
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject
import resource.AmountFormatter
import simplepage.SimpleDetailFragment

/** The owned bonds at a glance: their total market value and each bond's share of it. */
class AssetOverviewFragment : SimpleDetailFragment() {

    private val repository: InvestorRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.bonds_overview))
        callServer({ repository.ownedBonds() }) { owned ->
            val total = owned.assets.sumOf { it.balance }
            show(
                AmountFormatter.formatCurrency("IDR", total.toDouble(), showFraction = true),
                owned.assets.map { "${it.productName}: ${if (total.signum() == 0) 0 else it.balance.multiply(java.math.BigDecimal(100)).divide(total, 0, java.math.RoundingMode.HALF_UP)}%" }
            )
        }
    }
}

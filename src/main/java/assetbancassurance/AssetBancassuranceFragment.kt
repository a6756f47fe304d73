package assetbancassurance

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import bancalistener.BancaInteractionListener
import com.brivevex.byon.core.model.remote.investment.InvestmentData
import com.brivevex.onemobileapp.R
import resource.AmountFormatter
import simplepage.SimpleListFragment

/** The customer's insurance policies (their asset), with the overview, the policy information and the claims. */
class AssetBancassuranceFragment : SimpleListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val listener = requireActivity() as BancaInteractionListener
        val data = BundleCompat.getParcelable(requireArguments(), ".investmentData", InvestmentData::class.java) ?: InvestmentData()
        toolbarActivity.setToolbarTitle(data.title)
        val policies = data.assets.map { "${it.productName}\n${AmountFormatter.formatCurrency(it.productCurrency, it.balance.toDouble(), showFraction = true)}" }
        showList(listOf(getString(R.string.overview), getString(R.string.policy_info), getString(R.string.claims)) + policies) {
            when (it) {
                0 -> listener.openOverview()
                1 -> listener.openPolicyInfo()
                2 -> listener.openClaims()
                else -> listener.openInvestmentAssetDetail(it - 3, data.assets)
            }
        }
    }
}

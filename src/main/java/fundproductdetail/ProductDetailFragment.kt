package fundproductdetail

import android.os.Bundle
import android.view.View
import com.brivevex.byon.data.repository.InvestorRepository
import com.brivevex.byon.ui.product.mutualfund.transaction.buy.MutualFundBuyActivity
import com.brivevex.onemobileapp.R
import extensions.IntentFactory
import fundnavigation.MutualFundNavigator
import org.koin.android.ext.android.inject
import resource.AmountFormatter
import simplepage.SimpleDetailFragment

/**
 * A fund: its NAV, risk, minimum purchase and fee. Buying it needs an investor: the registration's
 * overview opens first for a customer who isn't one yet; the purchase gets what the bank offers
 * for the fund (its regular purchase's frequencies).
 */
class ProductDetailFragment : SimpleDetailFragment() {

    private val repository: InvestorRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val code = args.getString(".product_code").orEmpty()
        val navigator = requireActivity() as MutualFundNavigator
        callServer({ repository.funds() }) { catalog ->
            val fund = catalog.funds.firstOrNull { it.wealthAsset.productCode == code } ?: return@callServer
            val asset = fund.wealthAsset
            toolbarActivity.setToolbarTitle(asset.productName)
            show(
                asset.productName,
                listOf(
                    asset.productCategory,
                    getString(R.string.fund_nav, AmountFormatter.formatAmount(fund.navAmount.toDouble(), true)),
                    getString(R.string.fund_risk, fund.productRiskProfile),
                    getString(R.string.fund_minimum_purchase, AmountFormatter.formatCurrency(asset.productCurrency, fund.minLumpsump.toDouble())),
                    getString(R.string.fund_fee, fund.subsFee.stripTrailingZeros().toPlainString())
                ),
                getString(R.string.fund_buy)
            ) {
                if (!catalog.isInvestmentApproved) {
                    navigator.openRegisterOverview()
                } else {
                    callServer({ repository.fundApply(code) }) { apply ->
                        startActivity(IntentFactory.create(
                            requireContext(), MutualFundBuyActivity::class.java,
                            *MutualFundBuyActivity.buildArguments(fund, apply, lifeGoalCode = args.getString(".lifeGoalCode").orEmpty())
                        ))
                    }
                }
            }
        }
    }
}

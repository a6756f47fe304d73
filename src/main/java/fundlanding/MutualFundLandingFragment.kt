package fundlanding

import android.os.Bundle
import android.view.View
import com.brivevex.byon.data.repository.InvestorRepository
import com.brivevex.onemobileapp.R
import fundcatalog.FundCategory
import fundcatalog.describe
import fundnavigation.MutualFundNavigator
import org.koin.android.ext.android.inject
import simplepage.SimpleListFragment

/**
 * The mutual fund landing: the bank's funds (a tap opens one), then the funds by category and the
 * whole catalog.
 */
class MutualFundLandingFragment : SimpleListFragment() {

    private val repository: InvestorRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.mutual_fund))
        val navigator = requireActivity() as MutualFundNavigator
        callServer({ repository.funds() }) { catalog ->
            val funds = catalog.funds
            val categories = ArrayList(funds.groupBy { it.wealthAsset.productCategory }.map { (name, list) -> FundCategory(name, list) })
            showList(funds.map { it.describe(requireContext()) } + categories.map { it.name } + getString(R.string.fund_all)) { position ->
                when {
                    position < funds.size -> navigator.openProductDetail(funds[position].wealthAsset.productCode, "", "")
                    position < funds.size + categories.size ->
                        navigator.showProductCategories(position - funds.size, categories, false, catalog.isInvestmentApproved)
                    else -> navigator.showProductList(ArrayList(funds), ArrayList(categories.map { it.name }), catalog.isInvestmentApproved)
                }
            }
        }
    }
}

package bondlisting

import android.os.Bundle
import android.view.View
import bondlanding.BondsLandingCallback
import com.brivevex.byon.data.repository.InvestorRepository
import com.brivevex.byon.domain.model.PortfolioByProduct
import com.brivevex.byon.domain.model.ProductsByCategory
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject
import simplepage.SimpleListFragment

/**
 * The bonds the bank trades on the secondary market (a tap opens one), then the bonds by category,
 * the whole catalog and those the customer can buy now. A customer who isn't an investor yet is
 * sent to the registration first.
 */
class BondsListingFragment : SimpleListFragment() {

    private val repository: InvestorRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.bonds))
        val landing = requireActivity() as BondsLandingCallback
        callServer({ repository.bonds() }) { catalog ->
            val bonds = catalog.bonds
            val categories = ArrayList(bonds.groupBy { it.productCategory }.map { (name, list) -> ProductsByCategory(name, list.map(::PortfolioByProduct)) })
            val rows = bonds.map { it.describe(requireContext()) } + categories.map { it.category } +
                getString(R.string.bonds_all) + getString(R.string.bonds_to_buy)
            showList(rows) { position ->
                when {
                    !catalog.isInvestmentApproved -> landing.openOverviewRegister()
                    position < bonds.size -> landing.openBondDetail(bonds[position].productCode)
                    position < bonds.size + categories.size -> landing.openProductCategories(position - bonds.size, categories, false, true)
                    position == rows.size - 2 -> landing.openProductList(ArrayList(bonds.map(::PortfolioByProduct)), categories, true)
                    else -> landing.showListing(ArrayList(bonds.filter { it.isAllowPurchase }))
                }
            }
        }
    }
}

package productlist

import android.os.Bundle
import android.view.View
import bondlanding.BondsLandingCallback
import bondlisting.describe
import com.brivevex.byon.domain.model.PortfolioByProduct
import com.brivevex.byon.domain.model.ProductsByCategory
import com.brivevex.onemobileapp.R
import simplepage.SimpleListFragment

/** Every bond of the catalog, category by category; a tap opens the bond. */
class ProductListFragment : SimpleListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val categories = (args.getSerializable(".listCategory") as? ArrayList<*>).orEmpty().filterIsInstance<ProductsByCategory>().map { it.category }
        val bonds = (args.getSerializable(".products") as? ArrayList<*>).orEmpty().filterIsInstance<PortfolioByProduct>()
            .sortedBy { categories.indexOf(it.product.productCategory) }
        toolbarActivity.setToolbarTitle(getString(R.string.bonds_all))
        showList(bonds.map { it.product.describe(requireContext()) }) {
            (requireActivity() as BondsLandingCallback).openBondDetail(bonds[it].product.productCode)
        }
    }
}

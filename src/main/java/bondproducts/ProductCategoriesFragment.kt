package bondproducts

import android.os.Bundle
import android.view.View
import bondlanding.BondsLandingCallback
import bondlisting.describe
import com.brivevex.byon.domain.model.ProductsByCategory
import simplepage.SimpleListFragment

/** The bonds of one category (the one at the tab position given); a tap opens the bond. */
class ProductCategoriesFragment : SimpleListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val categories = (args.getSerializable(".listProductCategory") as? ArrayList<*>).orEmpty().filterIsInstance<ProductsByCategory>()
        val category = categories.getOrNull(args.getInt(".categoryTabPosition")) ?: ProductsByCategory()
        toolbarActivity.setToolbarTitle(category.category)
        showList(category.products.map { it.product.describe(requireContext()) }) {
            (requireActivity() as BondsLandingCallback).openBondDetail(category.products[it].product.productCode)
        }
    }
}

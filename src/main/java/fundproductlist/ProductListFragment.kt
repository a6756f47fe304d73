package fundproductlist

import android.os.Bundle
import android.view.View
import com.brivevex.byon.domain.model.MutualFundDetail
import com.brivevex.onemobileapp.R
import fundcatalog.describe
import fundnavigation.MutualFundNavigator
import simplepage.SimpleListFragment

/** Every fund the bank sells, by category; a tap opens the fund. */
class ProductListFragment : SimpleListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val categories = (args.getSerializable(".listCategory") as? ArrayList<*>).orEmpty().filterIsInstance<String>()
        val funds = (args.getSerializable(".listProduct") as? ArrayList<*>).orEmpty().filterIsInstance<MutualFundDetail>()
            .sortedBy { categories.indexOf(it.wealthAsset.productCategory) }
        toolbarActivity.setToolbarTitle(getString(R.string.fund_all))
        showList(funds.map { it.describe(requireContext()) }) {
            (requireActivity() as MutualFundNavigator).openProductDetail(funds[it].wealthAsset.productCode, "", "")
        }
    }
}

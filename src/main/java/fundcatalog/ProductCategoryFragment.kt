package fundcatalog

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.brivevex.byon.domain.model.MutualFundDetail
import fundnavigation.MutualFundNavigator
import kotlinx.parcelize.Parcelize
import simplepage.SimpleListFragment

/** The funds of one category (the one at the tab position given); a tap opens the fund. */
class ProductCategoryFragment : SimpleListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val categories = (args.getSerializable(".listProductCategory") as? ArrayList<*>).orEmpty().filterIsInstance<FundCategory>()
        val category = categories.getOrNull(args.getInt(".categoryTabPosition")) ?: FundCategory()
        toolbarActivity.setToolbarTitle(category.name)
        showList(category.funds.map { it.describe(requireContext()) }) {
            (requireActivity() as MutualFundNavigator).openProductDetail(category.funds[it].wealthAsset.productCode, "", "")
        }
    }
}

/** A fund category and its funds. */
@Parcelize
data class FundCategory(val name: String = "", val funds: List<MutualFundDetail> = emptyList()) : Parcelable

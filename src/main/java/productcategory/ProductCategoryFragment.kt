package productcategory

import android.os.Bundle
import android.view.View
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.ProductPackage
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject
import resource.AmountFormatter
import simplepage.SimpleListFragment
import tandahadiah.TandaHoldHadiahListener

/**
 * The gifts a hold can earn: first the categories, then the gifts of the one tapped (under the
 * first filter), each with the hold amount it starts from; the gift tapped goes to the screen.
 */
class ProductCategoryFragment : SimpleListFragment() {

    private val repository: ProductRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val categories = (args.getSerializable(".productCategories") as? ArrayList<*>).orEmpty().filterIsInstance<Option>()
        val filter = (args.getSerializable(".productFilters") as? ArrayList<*>).orEmpty().filterIsInstance<Option>().firstOrNull()
        toolbarActivity.setToolbarTitle(getString(R.string.choose_gift))
        showList(categories.map { it.title }) { position ->
            callServer({ repository.tandaHoldHadiahProducts(categories[position].code, filter?.code.orEmpty()) }) { products ->
                toolbarActivity.setToolbarTitle(categories[position].title)
                showList(products.map(::describe)) {
                    (requireActivity() as TandaHoldHadiahListener).onProductSelected(products[it])
                }
            }
        }
    }

    private fun describe(product: ProductPackage) =
        "${product.title}\n" + AmountFormatter.formatCurrency(product.amount.currency.code, product.amount.value.toDouble())
}

package category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import applyproduct.ProductCategory
import com.brivevex.byon.common_ui.models.ChipData
import com.brivevex.byon.ui.dashboard.apply.applynewproduct.ApplyNewProductActivity
import content.ContentFragment
import databinding.FragmentCategoryBinding
import extensions.IntentFactory

/**
 * The dashboard's apply tab: the product categories (savings, investment, loans) as chips, the
 * chosen one named below them, and the way to its products (ApplyNewProductActivity).
 */
class CategoryFragment : ContentFragment() {

    private lateinit var binding: FragmentCategoryBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val categories = requireArguments().let {
            BundleCompat.getParcelableArrayList(it, ".listCategory", ChipData::class.java)
        }.orEmpty()
        binding.categoryChips.setChips(categories) { index -> showCategory(categories.getOrNull(index)); selected = index }
        selected = categories.indexOfFirst { it.isSelected }.coerceAtLeast(0)
        showCategory(categories.getOrNull(selected))
        binding.categoryProductsBtn.setOnClickListener { openProducts() }
    }

    private var selected = 0

    private fun openProducts() {
        val categoryId = ProductCategory.tabs.getOrElse(selected) { ProductCategory.SAVING }
        startActivity(
            IntentFactory.create(
                requireContext(),
                ApplyNewProductActivity::class.java,
                *ApplyNewProductActivity.ApplyNewProductArgs.toArguments(categoryId)
            )
        )
    }

    private fun showCategory(chip: ChipData?) {
        binding.categoryTitleTxt.text = chip?.chipText.orEmpty()
    }
}

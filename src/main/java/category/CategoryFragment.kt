package category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.models.ChipData
import content.ContentFragment
import databinding.FragmentCategoryBinding

/**
 * The dashboard's apply tab: the product categories (savings, investment, loans) as chips, the
 * chosen one named below them.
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
        binding.categoryChips.setChips(categories) { index -> showCategory(categories.getOrNull(index)) }
        showCategory(categories.firstOrNull { it.isSelected })
    }

    private fun showCategory(chip: ChipData?) {
        binding.categoryTitleTxt.text = chip?.chipText.orEmpty()
    }
}

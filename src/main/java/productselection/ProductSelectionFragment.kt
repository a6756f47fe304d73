package productselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.product.mudharabah.Products
import com.brivevex.byon.core.model.remote.product.mudharabah.ResponseApplyMudharabah
import databinding.FragmentProductSelectionBinding
import extras.IntentExtras
import mudharabahapply.MudharabahApplyListener
import producttype.ProductType

/**
 * The Mudharabah products of one kind (the ".product" argument), from the application the host
 * was opened with; choosing one goes on to its currency.
 */
class ProductSelectionFragment : BaseFragment() {

    private lateinit var binding: FragmentProductSelectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val type = requireArguments().getSerializable(".product") as? ProductType ?: ProductType.UNKNOWN
        val apply = IntentExtras.getParcelableCompat(
            requireActivity().intent, ".productDataMudharabah", ResponseApplyMudharabah::class.java
        ) ?: ResponseApplyMudharabah()
        binding.selectionProductList.layoutManager = LinearLayoutManager(requireContext())
        binding.selectionProductList.adapter = ProductItemAdapter<Products>(
            { "${it.productDesc} (${it.ccyCode})" },
            { it.mudharabahRateDesc },
            { (requireActivity() as MudharabahApplyListener).onProductSelected(it) }
        ).apply { items = apply.products.filter { it.productType == type.code } }
    }
}

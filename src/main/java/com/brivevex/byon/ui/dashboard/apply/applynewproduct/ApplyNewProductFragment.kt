package com.brivevex.byon.ui.dashboard.apply.applynewproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.data.repository.ProductRepository
import databinding.FragmentApplyNewProductBinding
import extensions.IntentFactory
import org.koin.android.ext.android.inject
import producttype.ProductType

/**
 * The products of one category (the ".product" argument) that the customer can apply for; a tap
 * opens the product's detail screen.
 */
class ApplyNewProductFragment : BaseFragment() {

    private val repository: ProductRepository by inject()
    private lateinit var binding: FragmentApplyNewProductBinding
    private val adapter = ApplyProductAdapter(::openProduct)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentApplyNewProductBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.productList.layoutManager = LinearLayoutManager(requireContext())
        binding.productList.adapter = adapter
        val categoryId = requireArguments().getString(".product").orEmpty()
        callServer({ repository.products(categoryId) }, toolbarActivity::showLoading) { list ->
            adapter.items = list.accountProductDetails
        }
    }

    private fun openProduct(product: AccountProductDetails) {
        val type = ProductType.fromCode(product.productCode)
        val detail = ProductDetailScreens.of(type) ?: return type.openProduct(requireActivity(), product.url.orEmpty())
        startActivity(IntentFactory.create(requireContext(), detail.first, *detail.second))
    }
}

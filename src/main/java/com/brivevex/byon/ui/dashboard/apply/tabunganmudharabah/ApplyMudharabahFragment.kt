package com.brivevex.byon.ui.dashboard.apply.tabunganmudharabah

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.product.mudharabah.Products
import com.brivevex.byon.core.model.remote.product.mudharabah.ResponseApplyMudharabah
import databinding.FragmentApplyMudharabahBinding
import mudharabahapply.MudharabahApplyListener
import productselection.ProductItemAdapter

/**
 * The first step of opening a Tabungan Mudharabah account: who it is for (the customer's name,
 * e-mail and phone the bank has) and the products to choose from, each with its profit share.
 */
class ApplyMudharabahFragment : BaseFragment() {

    private lateinit var binding: FragmentApplyMudharabahBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentApplyMudharabahBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val apply = BundleCompat.getParcelable(requireArguments(), ".productApply", ResponseApplyMudharabah::class.java)
            ?: ResponseApplyMudharabah()
        binding.mudharabahNameTxt.text = apply.name
        binding.mudharabahEmailTxt.text = apply.email
        binding.mudharabahPhoneTxt.text = apply.phoneNumber
        binding.mudharabahProductList.layoutManager = LinearLayoutManager(requireContext())
        binding.mudharabahProductList.adapter = ProductItemAdapter<Products>(
            { "${it.productDesc} (${it.ccyCode})" },
            { it.mudharabahRateDesc },
            { (requireActivity() as MudharabahApplyListener).onProductSelected(it) }
        ).apply { items = apply.products }
    }
}

package com.brivevex.byon.ui.product.ptos

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.investment.InvestmentData
import com.brivevex.byon.ui.product.ptos.consent.PtosConsentActivity
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding
import resource.AmountFormatter

/**
 * The PTOS asset the landing was opened with: its title, balance, portfolio lines and assets; its
 * button goes on to the customer's consent.
 */
class PtosDetailFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val asset = BundleCompat.getParcelable(requireArguments(), ".asset-data", InvestmentData::class.java) ?: InvestmentData()
        toolbarActivity.setToolbarTitle(asset.title)
        binding.detailTitleTxt.text = asset.title.ifEmpty { asset.code }
        binding.detailBodyTxt.text = (listOf(asset.balanceDesc, asset.headnote) +
            asset.portfolios.map { "${it.title}: ${it.value}" } +
            asset.assets.map { "${it.productName}: ${AmountFormatter.formatCurrency(it.productCurrency, it.balance.toDouble(), true)}" } +
            asset.footnote)
            .filter { it.isNotEmpty() }
            .joinToString("\n")
        binding.detailActionBtn.visibility = View.VISIBLE
        binding.detailActionBtn.setText(R.string.continue_text)
        binding.detailActionBtn.setOnClickListener {
            startActivity(Intent(requireContext(), PtosConsentActivity::class.java))
        }
    }
}

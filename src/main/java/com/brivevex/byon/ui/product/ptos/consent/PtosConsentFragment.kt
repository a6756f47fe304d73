package com.brivevex.byon.ui.product.ptos.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.text.HtmlCompat
import callbacks.ConsentCallback
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.CustomerConsent
import com.brivevex.byon.data.repository.InvestmentRepository
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding
import org.koin.android.ext.android.inject

/**
 * The consents PTOS trading asks for, one under the other; agreeing sends all of them as given
 * and hands back to the screen's [callback].
 */
class PtosConsentFragment : BaseFragment() {

    private val repository: InvestmentRepository by inject()
    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val consent = BundleCompat.getParcelable(requireArguments(), ".customerConsentKey", CustomerConsent::class.java)
            ?: CustomerConsent()
        toolbarActivity.setToolbarTitle(getString(R.string.consent))
        binding.detailTitleTxt.text = consent.information
        binding.detailBodyTxt.text = HtmlCompat.fromHtml(
            (consent.consentList.map { it.description } + consent.disclaimer).filter { it.isNotEmpty() }.joinToString("<br/><br/>"),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        binding.detailActionBtn.visibility = View.VISIBLE
        binding.detailActionBtn.setText(R.string.agree)
        binding.detailActionBtn.setOnClickListener {
            val agreed = consent.copy(consentList = consent.consentList.map { it.copy(isSelected = true) }, isAgree = true)
            callServer({ repository.submitPtosConsent(agreed) }) { callback?.onConsentSubmitted() }
        }
    }

    companion object {
        /** Set by the screen before the fragment is added. */
        var callback: ConsentCallback? = null
    }
}

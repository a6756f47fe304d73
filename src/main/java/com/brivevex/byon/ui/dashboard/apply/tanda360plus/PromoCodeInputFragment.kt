package com.brivevex.byon.ui.dashboard.apply.tanda360plus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.model.PromoCode
import databinding.FragmentPromoCodeInputBinding
import org.koin.android.ext.android.inject

/** Typing a promo code (the current one, ".promoCodeKey", to start from); the server says what it gives. */
class PromoCodeInputFragment : BaseFragment() {

    private val repository: ProductRepository by inject()
    private lateinit var binding: FragmentPromoCodeInputBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPromoCodeInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val current = BundleCompat.getParcelable(requireArguments(), ".promoCodeKey", PromoCode::class.java) ?: PromoCode()
        binding.promoCodeEditText.setText(current.code)
        binding.promoApplyBtn.setOnClickListener {
            val code = binding.promoCodeEditText.text.toString().trim()
            callServer({ repository.tanda360Promo(code) }, toolbarActivity::showLoading) { promo ->
                (requireActivity() as Tanda360PlusView).showPromoCodeDetail(promo)
            }
        }
    }
}

package com.brivevex.byon.ui.dashboard.apply.tanda360hold

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.onemobileapp.R
import databinding.FragmentPromoCodeInputBinding
import tandahold.Tanda360HoldListener

/** Asks for the e-mail the account's documents go to, when the bank has none for the customer. */
class AdditionalInfoFragment : BaseFragment() {

    private lateinit var binding: FragmentPromoCodeInputBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPromoCodeInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.promoCodeEditText.setHint(R.string.email)
        binding.promoApplyBtn.setText(R.string.next)
        binding.promoApplyBtn.setOnClickListener {
            val email = binding.promoCodeEditText.text.toString().trim()
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                binding.promoCodeEditText.error = getString(R.string.email)
                return@setOnClickListener
            }
            (requireActivity() as Tanda360HoldListener).setEmail(email)
            parentFragmentManager.popBackStack()
        }
    }
}

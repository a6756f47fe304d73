package com.brivevex.softwaretoken.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import databinding.PinSuccessFragmentBinding

/** The internet-banking token's response code (".otpCode"), to type into the bank's site. */
class PinSuccessFragment : BaseFragment() {

    private lateinit var binding: PinSuccessFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PinSuccessFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.responseCodeTxt.text = arguments?.getString(".otpCode").orEmpty()
        binding.doneBtn.setOnClickListener { requireActivity().finish() }
    }
}

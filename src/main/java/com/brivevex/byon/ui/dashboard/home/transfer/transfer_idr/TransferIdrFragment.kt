package com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding

/**
 * An IDR transfer's choice of recipient. Its form is still to be written (the transfer job).
 */
class TransferIdrFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.transfer))
    }
}

package com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding

/**
 * The amount form of an IDR transfer of one TransferIdrType, a request for money or a QRIS transfer. Its form is still to be written (the transfer job).
 */
class TransferIdrFormFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.transfer))
    }

    companion object {
        /** The kinds of IDR and foreign-currency transfer; [identifier] is kept in TransferData.type to reopen the right screen. */
        enum class TransferIdrType(val identifier: Int) {
            TRANSFER_OVERBOOKING_IDR(1),
            TRANSFER_DOMESTIC_IDR(2),
            TRANSFER_MY_ACCOUNT_SAME_CURRENCY(3),
            TRANSFER_MY_ACCOUNT_DIFFERENT_CURRENCY(4),
            TRANSFER_INTERNAL_VALAS_SAME_CURRENCY(5),
            TRANSFER_INTERNAL_VALAS_DIFFERENT_CURRENCY(6),
            TRANSFER_TT_VALAS_SAME_CURRENCY(7),
            TRANSFER_TT_VALAS_DIFFERENT_CURRENCY(8),
            REQUEST_MONEY(0),
            QRIS_TRANSFER(0)
        }
    }
}

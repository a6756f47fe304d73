package com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.transfer.RequestTransaction
import com.brivevex.byon.core.model.remote.transfer.RequestTransferChannel
import com.brivevex.byon.data.repository.TransferRepository
import com.brivevex.byon.ui.dashboard.home.transfer.addChoice
import com.brivevex.byon.ui.dashboard.home.transfer.transferHost
import com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr.TransferIdrFormFragment.Companion.TransferIdrType
import com.brivevex.byon.ui.dashboard.home.transfer.serializable
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject
import resource.AmountFormatter

/**
 * How a rupiah transfer to another bank is sent (online, clearing/SKN or RTGS), each with its fee;
 * only the services whose range holds the amount can be chosen. The summary follows.
 */
class TransferTypeFragment : BaseFragment() {

    private val repository: TransferRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.transfer_choice_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.transfer))
        view.findViewById<TextView>(R.id.transfer_choice_title_txt).setText(R.string.transfer_method_title)
        val list = view.findViewById<LinearLayout>(R.id.transfer_choice_list)
        val type = requireArguments().serializable<TransferIdrType>(".transferType")
            ?: TransferIdrType.TRANSFER_DOMESTIC_IDR
        val data = transferHost.transferData
        val request = RequestTransferChannel(
            data.transferSummaryAmount.amount,
            RequestTransaction(data.transferBank, data.destinationAccountNo, data.transferBank.availableTransaction ?: emptyList(), data.transferCategory)
        )
        callServer({ repository.channels(request) }, toolbarActivity::setLoading) { methods ->
            methods.forEach { method ->
                list.addChoice(getString(R.string.transfer_method_fee, method.title, AmountFormatter.formatCurrency("IDR", method.fee)), method.isEnable) {
                    data.transferMethodData = method
                    transferHost.openTransferDetail(null, type)
                }
            }
        }
    }
}

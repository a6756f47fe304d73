package com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.transfer.Bank
import com.brivevex.byon.core.model.remote.transfer.RequestInquiryTransfer
import com.brivevex.byon.core.model.remote.transfer.RequestTransaction
import com.brivevex.byon.data.repository.TransferRepository
import com.brivevex.byon.ui.dashboard.home.transfer.addChoice
import com.brivevex.byon.ui.dashboard.home.transfer.transferHost
import com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr.TransferIdrFormFragment.Companion.TransferIdrType
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject

/**
 * An IDR transfer's recipient: the bank and the account number (or a proxy: a phone number or an
 * e-mail address registered to an account), typed or taken from the saved recipients. The bank
 * finds the recipient; at this bank the amount follows, at another the amount and then the way it
 * is sent, and a proxy's recipient opens in the proxy's own step.
 */
class TransferIdrFragment : BaseFragment() {

    private val repository: TransferRepository by inject()
    private lateinit var info: TextView
    private lateinit var accountField: EditText
    private var banks: List<Bank> = emptyList()
    private var bank: Bank? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.transfer_form_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.transfer_recipient_title))
        info = view.findViewById(R.id.transfer_form_info_txt)
        accountField = view.findViewById(R.id.transfer_account_edit_text)
        accountField.setHint(R.string.transfer_recipient_invalid)
        listOf(R.id.transfer_name_edit_text, R.id.transfer_amount_edit_text, R.id.transfer_notes_edit_text).forEach {
            view.findViewById<View>(it).isVisible = false
        }
        view.findViewById<Button>(R.id.transfer_option_btn).apply {
            setText(R.string.transfer_saved_recipients)
            setOnClickListener { transferHost.openAccountList() }
        }
        view.findViewById<View>(R.id.transfer_next_btn).setOnClickListener { inquire() }
        val options = view.findViewById<LinearLayout>(R.id.transfer_form_options)
        callServer({ repository.banks() }, toolbarActivity::setLoading) { list ->
            banks = list
            list.forEach { each -> options.addChoice(each.bankName.orEmpty()) { choose(each) } }
            (bank ?: list.firstOrNull())?.let(::choose)
        }
        parentFragmentManager.setFragmentResultListener(TransferIdrFragment::class.java.name, viewLifecycleOwner) { _, result ->
            val recipient = result.getBundle(RECIPIENT) ?: return@setFragmentResultListener
            banks.firstOrNull { it.bankId == recipient.getString(BANK_CODE) }?.let(::choose)
            accountField.setText(recipient.getString(ACCOUNT_NO))
        }
    }

    private fun choose(chosen: Bank) {
        bank = chosen
        info.text = getString(R.string.transfer_bank, chosen.bankName)
    }

    private fun inquire() {
        val chosen = bank ?: return
        val number = accountField.text.toString().trim()
        if (number.isEmpty()) {
            accountField.error = getString(R.string.transfer_recipient_invalid)
            return
        }
        val data = transferHost.transferData
        val request = RequestInquiryTransfer(RequestTransaction(chosen, number, chosen.availableTransaction.orEmpty(), data.transferCategory))
        callServer({ repository.inquiry(request) }, toolbarActivity::setLoading) { inquiry ->
            data.transferBank = chosen
            data.transferInquiry = inquiry
            val atThisBank = inquiry.metodeTransfers.orEmpty().any { it.channel == OWN_TRANSFER }
            val type = if (atThisBank) TransferIdrType.TRANSFER_OVERBOOKING_IDR else TransferIdrType.TRANSFER_DOMESTIC_IDR
            if (data.accountProxy.isEmpty()) transferHost.openTransferInput(type) else transferHost.openTransferWithType(type)
        }
    }

    companion object {
        /** The bank's transfer between its own accounts. */
        private const val OWN_TRANSFER = "IFT"
        /** The saved recipient chosen (AccountListFragment's result): its account number and bank code. */
        const val RECIPIENT = ".recipient"
        const val ACCOUNT_NO = ".accountNo"
        const val BANK_CODE = ".bankCode"
    }
}

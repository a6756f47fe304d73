package com.brivevex.byon.ui.dashboard.home.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.local.transfer.TransferData
import com.brivevex.byon.core.model.local.transfer.TransferSummaryAmount
import com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr.TransferIdrFormFragment.Companion.TransferIdrType
import com.brivevex.onemobileapp.R
import journey.JourneyType
import resource.AccountNumberFormatter

/**
 * The amount step of a transfer of one [TransferIdrType] (".transferType"): who sends to whom, the
 * amount and a note; an amount above zero goes on with [onNext]. The recipient's and currency
 * fields show only where a screen asks for them.
 */
abstract class TransferAmountFragment : BaseFragment() {

    protected val transferType: TransferIdrType by lazy {
        requireArguments().serializable<TransferIdrType>(".transferType")
            ?: TransferIdrType.TRANSFER_OVERBOOKING_IDR
    }
    protected val journey: JourneyType? by lazy {
        requireArguments().serializable<JourneyType>(".journey")
    }
    protected val transferData: TransferData get() = transferHost.transferData

    protected lateinit var form: View
    protected val accountField: EditText get() = form.findViewById(R.id.transfer_account_edit_text)
    protected val nameField: EditText get() = form.findViewById(R.id.transfer_name_edit_text)
    private val amountField: EditText get() = form.findViewById(R.id.transfer_amount_edit_text)
    private val notesField: EditText get() = form.findViewById(R.id.transfer_notes_edit_text)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.transfer_form_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        form = view
        toolbarActivity.setToolbarTitle(getString(R.string.transfer))
        accountField.isVisible = false
        nameField.isVisible = false
        view.findViewById<View>(R.id.transfer_option_btn).isVisible = false
        view.findViewById<TextView>(R.id.transfer_form_info_txt).text = describe()
        view.findViewById<View>(R.id.transfer_next_btn).setOnClickListener {
            val amount = amountField.amount()
            if (amount == null) {
                amountField.error = getString(R.string.transfer_amount_invalid)
            } else {
                transferData.transferSummaryAmount = TransferSummaryAmount(amount, notesField.text.toString().trim())
                onNext(amount)
            }
        }
        setup(view)
    }

    /** The source and the recipient, as the step shows them. */
    protected open fun describe(): String {
        val bene = transferData.transferInquiry.beneAccount
        return "${getString(R.string.transfer_from)}: ${accountLabel(transferData.sourceAccount)}\n" +
            "${getString(R.string.transfer_to)}: ${recipientName()}\n" +
            "${AccountNumberFormatter.format(bene?.accountNo.orEmpty())} · ${transferData.productOrBankName} ${bene?.accountCurrency.orEmpty()}".trim()
    }

    protected open fun recipientName(): String = transferData.transferInquiry.beneAccount?.accountName.orEmpty()

    /** A screen's own fields. */
    protected open fun setup(view: View) {}

    /** The amount (kept in the transfer's summary amount with the note) is given: the next step. */
    protected abstract fun onNext(amount: Double)
}

package transferinput

import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import com.brivevex.byon.core.model.local.transfer.TransferMethodData
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.core.model.remote.transfer.ResponseInquiryTransfer
import com.brivevex.byon.ui.dashboard.home.transfer.TransferAmountFragment
import com.brivevex.byon.ui.dashboard.home.transfer.transferHost
import com.brivevex.byon.ui.dashboard.home.transfer.accountLabel
import com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr.TransferIdrFormFragment.Companion.TransferIdrType
import com.brivevex.onemobileapp.R

/**
 * The amount of a foreign-currency transfer, in the source account's currency: to an account at
 * this bank (found before, the summary follows), or abroad by telegraphic transfer to the bank
 * chosen, where the recipient's account, name and the currency they get are given here and the
 * confirmation follows.
 */
class ValasTransferInputFragment : TransferAmountFragment() {

    private val telegraphic get() = transferType == TransferIdrType.TRANSFER_TT_VALAS_SAME_CURRENCY ||
        transferType == TransferIdrType.TRANSFER_TT_VALAS_DIFFERENT_CURRENCY

    /** The currency the recipient abroad gets; the source's until another is chosen. */
    private var currency = ""

    override fun describe(): String =
        if (telegraphic) {
            val bank = transferData.transferValasBanks
            "${getString(R.string.transfer_from)}: ${accountLabel(transferData.sourceAccount)}\n${getString(R.string.transfer_to)}: ${bank.name} (${bank.swiftCode})"
        } else {
            super.describe()
        }

    override fun setup(view: View) {
        if (!telegraphic) return
        accountField.isVisible = true
        nameField.isVisible = true
        if (currency.isEmpty()) currency = transferData.sourceAccount.accountCurrency
        val currencyButton = view.findViewById<Button>(R.id.transfer_option_btn)
        currencyButton.isVisible = true
        currencyButton.text = getString(R.string.transfer_currency_value, currency)
        currencyButton.setOnClickListener { transferHost.openCurrencySearch() }
        parentFragmentManager.setFragmentResultListener(ValasTransferInputFragment::class.java.name, viewLifecycleOwner) { _, result ->
            result.getBundle(CURRENCY)?.getString(CURRENCY)?.let {
                currency = it
                currencyButton.text = getString(R.string.transfer_currency_value, it)
            }
        }
    }

    override fun onNext(amount: Double) {
        transferData.transferMethodData = TransferMethodData(channel = if (telegraphic) TELEGRAPHIC else OWN_TRANSFER)
        if (!telegraphic) {
            transferHost.openTransferDetail(journey, transferType)
            return
        }
        val number = accountField.text.toString().trim()
        val name = nameField.text.toString().trim()
        if (number.isEmpty() || name.isEmpty()) {
            accountField.error = getString(R.string.transfer_recipient_invalid)
            return
        }
        val bank = transferData.transferValasBanks
        transferData.transferInquiry = ResponseInquiryTransfer(
            beneAccount = ResponseAccount(accountNo = number, accountName = name, accountCcy = currency, swiftCode = bank.swiftCode).apply {
                bankName = bank.name
            }
        )
        transferHost.openTransferConfirmation(
            if (currency == transferData.sourceAccount.accountCurrency) TransferIdrType.TRANSFER_TT_VALAS_SAME_CURRENCY
            else TransferIdrType.TRANSFER_TT_VALAS_DIFFERENT_CURRENCY
        )
    }

    companion object {
        /** The currency chosen on CurrencySearchFragment, handed back under this key. */
        const val CURRENCY = ".currency"
        private const val OWN_TRANSFER = "IFT"
        private const val TELEGRAPHIC = "TT"
    }
}

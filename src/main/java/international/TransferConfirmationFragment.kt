package international

import com.brivevex.onemobileapp.R
import transferdetail.TransferDetailFragment

/**
 * The confirmation of a telegraphic transfer abroad: the summary of its bank (SWIFT code, country)
 * and amount, what the recipient gets in the chosen currency at the bank's rate; it runs now.
 */
class TransferConfirmationFragment : TransferDetailFragment() {

    override val schedulable = false

    override fun summaryLines(): List<String> {
        val bank = transferData.transferValasBanks
        return super.summaryLines() + "${bank.swiftCode} ${bank.address}".trim()
    }
}

package transactionfilter

import androidx.core.os.bundleOf
import com.brivevex.byon.domain.model.BankAccount

/** The filter screen of the online transactions, for the filter [requestKey] names. */
object TransactionFilterArgsBuilder {

    fun newInstance(requestKey: String, debitAccounts: List<BankAccount>, creditAccounts: List<BankAccount>) =
        TransactionFilterFragment().apply {
            arguments = bundleOf(REQUEST_KEY to requestKey, ACCOUNTS to ArrayList(debitAccounts + creditAccounts))
        }

    fun newInstance(requestKey: String, startDate: String, endDate: String) =
        TransactionFilterFragment().apply {
            arguments = bundleOf(REQUEST_KEY to requestKey, TransactionFilterType.START_DATE to startDate, TransactionFilterType.END_DATE to endDate)
        }

    internal const val REQUEST_KEY = ".requestKey"
    internal const val ACCOUNTS = ".accounts"
}

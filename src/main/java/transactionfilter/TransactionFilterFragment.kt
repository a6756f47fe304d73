package transactionfilter

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.onemobileapp.R
import simplepage.SimpleListFragment
import java.time.LocalDate

/**
 * Choosing one filter of the online transactions: an account (or all of them), or a period ending
 * today (or all); the choice goes back to the list as the filter's fragment result.
 */
class TransactionFilterFragment : SimpleListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val requestKey = args.getString(TransactionFilterArgsBuilder.REQUEST_KEY).orEmpty()
        if (requestKey == TransactionFilterType.BANK_ACCOUNT.requestKey) {
            toolbarActivity.setToolbarTitle(getString(R.string.account))
            val accounts = BundleCompat.getParcelableArrayList(args, TransactionFilterArgsBuilder.ACCOUNTS, BankAccount::class.java).orEmpty()
            showList(listOf(getString(R.string.all_accounts)) + accounts.map { "${it.accountName} ${it.accountNo}".trim() }) { position ->
                answer(requestKey, bundleOf(TransactionFilterType.ACCOUNTS to ArrayList(if (position == 0) emptyList() else listOf(accounts[position - 1].accountNo))))
            }
            return
        }
        toolbarActivity.setToolbarTitle(getString(R.string.choose_period))
        val days = listOf(0L, 7L, 30L, 90L)
        val today = LocalDate.now()
        showList(days.map { if (it == 0L) getString(R.string.all_period) else getString(R.string.last_days, it) }) { position ->
            val start = if (days[position] == 0L) "" else today.minusDays(days[position]).toString()
            val end = if (days[position] == 0L) "" else today.toString()
            answer(requestKey, bundleOf(TransactionFilterType.START_DATE to start, TransactionFilterType.END_DATE to end))
        }
    }

    private fun answer(requestKey: String, result: Bundle) {
        parentFragmentManager.setFragmentResult(requestKey, result)
        parentFragmentManager.popBackStack()
    }
}

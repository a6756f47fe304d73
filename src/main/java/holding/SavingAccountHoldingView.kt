package holding

import asset.BankSource
import com.brivevex.byon.common_ui.view.history.HistoryTransactionFragment
import com.brivevex.byon.domain.model.BankAccount
import sofselection.SofType
import taka.SofAccountSelectedListener
import java.math.BigDecimal

/** The savings holding screen (SavingAccountHoldingActivity), as its pages ask it to go on. */
interface SavingAccountHoldingView {

    fun onAccountsEmpty()

    fun openSofSelection(sofType: SofType, onAccountSelected: SofAccountSelectedListener)

    /** The holding's first page, by its product. */
    fun openProductDetail()

    /** The transactions of [account] (its [balance] in [currency]); its statements through [navigateToDownloadStatementListener]. */
    fun showAccountHistory(
        account: BankAccount,
        balance: BigDecimal,
        currency: String,
        pageType: HistoryTransactionFragment.TransactionType2,
        bankSource: BankSource,
        navigateToDownloadStatementListener: () -> Unit,
    )

    fun openBankAccountDetail(bankAccount: BankAccount)

    fun openAccountStatement(accountNumber: String, currencyCode: String)
}

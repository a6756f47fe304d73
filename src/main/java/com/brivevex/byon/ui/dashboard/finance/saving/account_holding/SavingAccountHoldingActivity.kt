/*
 * Shows the holding screen for a savings-type product. It reads a list of bank accounts, a
 * position, a currency, a title, a product code and tips from the launching intent, then picks the
 * detail screen to open from the product code. When showPage runs, openProductDetail either adds a
 * fragment or, for time deposits, starts another activity and finishes this one. The other view
 * callbacks add history, account detail, statement and source-of-funds fragments on top.
 * ExtrasFactory builds pairs under the same keys the lazy properties read, so keys changed in one
 * place must be changed in the other.
 */
package com.brivevex.byon.ui.dashboard.finance.saving.account_holding

import androidx.core.os.bundleOf
import assettype.AssetTypeCode as AssetType
import asset.BankSource
import bankaccount.BankAccountFragment
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.view.history.HistoryPageData
import com.brivevex.byon.common_ui.view.history.HistoryTransactionFragment
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Tips
import com.brivevex.onemobileapp.R
import extras.IntentExtras
import holding.SavingAccountHoldingView
import extensions.IntentFactory
import savingdetail.SavingDetailFragment
import sof.SofSelectionFragment
import sofselection.SofType
import statement.AccountStatementFragment
import taka.SofAccountSelectedListener
import taka.TakaDetailFragment
import timedeposit.TimeDepositLoanLearnDetailFragment
import java.math.BigDecimal

class SavingAccountHoldingActivity : BaseToolbarActivity(), SavingAccountHoldingView {
    private val bankAccounts by lazy {
        // A missing extra gives an empty list. The TIME_DEPOSIT and TIME_DEPOSIT_LOAN_LEARN
        // branches index this list by currentPosition, so they need currentPosition to be a valid
        // index into it.
        IntentExtras.getParcelableArrayListCompat(intent, ".list_account", BankAccount::class.java) ?: emptyList()
    }
    private val activeCurrency by lazy { intent.getStringExtra(".active_currency").orEmpty() }
    /**
     * Falls back to DEFAULT_VALUE (0) when the extra is absent, which points at the first account.
     */
    val currentPosition by lazy { intent.getIntExtra(".current_position", DEFAULT_VALUE) }
    private val pageTitle by lazy { intent.getStringExtra(".title").orEmpty() }
    private val productType by lazy {
        // A missing code falls back to UNSPECIFIED, which reaches the else branch below, so no
        // detail screen is added.
        val code = intent.getStringExtra(".product_code") ?: AssetType.UNSPECIFIED.name
        // valueOf needs an exact constant name. For example, "TAKA" resolves, but "taka" or any
        // unknown string throws IllegalArgumentException the first time productType is read.
        AssetType.valueOf(code)
    }
    private val tipsList by lazy {
        IntentExtras.getParcelableArrayListCompat(intent, ".tips_list", Tips::class.java) ?: emptyList()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun showPage() = openProductDetail()

    override fun onAccountsEmpty() {
    }

    override fun openSofSelection(
        sofType: SofType,
        onAccountSelected: SofAccountSelectedListener,
    ) {
        // The selection fragment gets an empty RequestSof list. The caller's onAccountSelected
        // listener is handed straight through to it.
        addFragmentWithRandomTag(
            fragment =
                SofSelectionFragment.newInstance(
                    sofType,
                    RequestSof(list = listOf()),
                    onAccountSelected = onAccountSelected,
                ),
            tag = ".purchaseSelectSOF",
        )
    }

    override fun openProductDetail() {
        // Set before any branch runs, so the toolbar back button acts like the system back key for
        // every product type.
        setToolbarBackAction { onBackPressed() }
        when (productType) {
            AssetType.TAKA -> {
                // TAKA receives the whole account list plus the position, not a single account,
                // and is not added to the back stack.
                addFragmentWithDefaults(
                    fragment =
                        TakaDetailFragment().apply {
                            arguments =
                                bundleOf(
                                    ".data" to bankAccounts,
                                    ".activeCurrency" to activeCurrency,
                                    ".currentPosition" to currentPosition,
                                    ".pageTitle" to pageTitle,
                                )
                        },
                    name = TakaDetailFragment::class.java.name,
                    addToBackStack = false,
                )
            }

            AssetType.TIME_DEPOSIT -> {
                // Throws IndexOutOfBoundsException if currentPosition is outside bankAccounts, for
                // example position 0 with an empty list.
                val item = bankAccounts[currentPosition]
                val intent =
                    IntentFactory.getIntentWithActivity(
                        this,
                        DepositoLandingActivity::class.java,
                        *arrayOf(Pair(".bankAccount", item), Pair(".tipsList", tipsList)),
                    )
                startActivity(intent)
                // Finishing here removes the holding activity from the task, so back from
                // DepositoLandingActivity skips this screen.
                finish()
            }

            AssetType.TIME_DEPOSIT_LOAN_LEARN -> {
                // Unlike TAKA, GIRO and TANDA, this branch passes only the selected account and
                // the tips, not the full list or the title.
                addFragmentWithRandomTag(
                    fragment =
                        TimeDepositLoanLearnDetailFragment().apply {
                            arguments =
                                bundleOf(
                                    ".bankAccount" to bankAccounts[currentPosition],
                                    ".tipsList" to tipsList,
                                )
                        },
                )
            }

            AssetType.GIRO -> {
                // GIRO and TANDA build the same SavingDetailFragment with the same arguments.
                // Their keys differ from TAKA's: ".listAccount" instead of ".data", and
                // ".headerTitle" instead of ".pageTitle".
                addFragmentWithDefaults(
                    fragment =
                        SavingDetailFragment().apply {
                            arguments =
                                bundleOf(
                                    ".listAccount" to bankAccounts,
                                    ".activeCurrency" to activeCurrency,
                                    ".currentPosition" to currentPosition,
                                    ".headerTitle" to pageTitle,
                                )
                        },
                    name = SavingDetailFragment::class.java.name,
                    addToBackStack = false,
                )
            }

            AssetType.TANDA -> {
                addFragmentWithDefaults(
                    fragment =
                        SavingDetailFragment().apply {
                            arguments =
                                bundleOf(
                                    ".listAccount" to bankAccounts,
                                    ".activeCurrency" to activeCurrency,
                                    ".currentPosition" to currentPosition,
                                    ".headerTitle" to pageTitle,
                                )
                        },
                    name = SavingDetailFragment::class.java.name,
                    addToBackStack = false,
                )
            }

            else -> {
                // Do nothing
            }
        }
    }

    override fun showAccountHistory(account: BankAccount, balance: BigDecimal, currency: String, pageType: HistoryTransactionFragment.TransactionType2, bankSource: BankSource, navigateToDownloadStatementListener: () -> Unit) {
        addFragmentWithDefaults(
            fragment =
                HistoryTransactionFragment.newInstance(
                    HistoryPageData(
                        bankAccounts = account,
                        transactionType = pageType,
                        dpProgram = bankSource,
                        accountName = account.productName,
                        accountNumber = account.accountNo,
                        currencyCode = currency,
                        amount = balance.toDouble(),
                        activeBalance = getString(R.string.active_balance),
                    ),
                    navigateToDownloadStatementListener = navigateToDownloadStatementListener,
                ),
            name = HistoryTransactionFragment::class.java.name,
            addToBackStack = false,
        )
    }

    override fun openBankAccountDetail(bankAccount: BankAccount) {
        // Adds the detail screen for whichever account the caller passes, not necessarily the one
        // at currentPosition.
        addFragmentWithRandomTag(
            fragment =
                BankAccountFragment().apply {
                    arguments = bundleOf(".bankAccountKey" to bankAccount)
                },
        )
    }

    override fun openAccountStatement(accountNumber: String, currencyCode: String) {
        addFragmentWithRandomTag(
            fragment =
                AccountStatementFragment().apply {
                    // The statement fragment receives only the account number and currency code,
                    // not the BankAccount object.
                    arguments = bundleOf(".accountNumber" to accountNumber, ".currencyCode" to currencyCode)
                },
        )
    }

    object ExtrasFactory {
        fun buildExtras(
            bankAccounts: List<BankAccount>,
            activeCurrency: String,
            currentPosition: Int,
            title: String,
            code: String,
            tipsList: List<Tips>
        ): Array<Pair<String, Any>?> {
            // The keys match what the lazy properties read. For code, pass an AssetType constant
            // name such as "GIRO", otherwise productType throws when it is resolved.
            return arrayOf(
                ".list_account" to bankAccounts,
                ".active_currency" to activeCurrency,
                ".current_position" to currentPosition,
                ".title" to title,
                ".product_code" to code,
                ".tips_list" to tipsList,
            )
        }
    }
}

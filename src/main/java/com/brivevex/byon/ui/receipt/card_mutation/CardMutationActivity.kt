/*
 * Hosts a transaction history fragment for either a savings account or a credit card, then reacts
 * to events from CardMutationViewModel. setupViews reads both extras and picks the account view
 * when the account is non-empty, otherwise the card view. setupListeners turns each unhandled view
 * model event into opening an e-statement, an error dialog that closes the screen, or an error
 * message.
 */
package com.brivevex.byon.ui.receipt.card_mutation

import action.AccountDetailAction
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.view.history.HistoryPageData
import com.brivevex.byon.common_ui.view.history.TransactionHistory2
import com.brivevex.byon.common_ui.view.history.TransactionHistory2.TransactionType2
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.ui.setting.financialreport.FinancialReportActivity
import com.brivevex.onemobileapp.R
import extensions.orZero
import extensions.IntentFactory
import extensions.getParcelable
import org.koin.androidx.viewmodel.ext.android.viewModel

class CardMutationActivity : BaseToolbarActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    private val viewModel: CardMutationViewModel by viewModel()

    override fun setupViews() {
        // Missing extras fall back to empty models, so an absent account sends the screen down the
        // card branch.
        val account by lazy {
            intent.getParcelable(".account", BankAccount::class.java) ?: BankAccount()
        }

        val card by lazy {
            intent.getParcelable(".bankCard", BankCard::class.java) ?: BankCard()
        }

        if (account.isEmpty().not()) {
            // Balance and currency come from the first balance of the first asset summary; with no
            // summaries the currency is an empty string and the balance is 0.0. The account action
            // handles clicks in this branch only.
            addFragmentWithRandomTag(
                fragment = TransactionHistory2.build(
                    data = HistoryPageData(
                        bankAccount = account,
                        transactionType = TransactionType2.SAVING,
                        productConfiguration = account.productName,
                        accountNumber = account.accountNo,
                        balanceCurrency = account.assetSummaries.firstOrNull()?.accountBalances?.firstOrNull()?.currency?.code.orEmpty(),
                        balance = account.assetSummaries.firstOrNull()?.accountBalances?.firstOrNull()?.balance?.toDouble().orZero(),
                        balanceTitle = getString(R.string.active_balance)
                    ),
                    clickListener = AccountDetailAction(this, account)
                )
            )
        } else {
            // No click listener is passed here, and the card's colour codes set the header
            // gradient. With no card extra, every field comes from a default BankCard.
            addFragmentWithRandomTag(
                fragment = TransactionHistory2.build(
                    data = HistoryPageData(
                        transactionType = TransactionType2.CREDIT_CARD,
                        productConfiguration = card.name,
                        accountNumber = card.number,
                        balanceCurrency = card.balance.currency.code,
                        balance = card.balance.outstandingBalance.toDouble(),
                        balanceTitle = getString(R.string.outstanding_balance),
                        gradient = card.appearance.hexaColorCodes
                    )
                )
            )
        }
    }

    override fun setupListeners() {
        // An event whose content was already taken yields null and is skipped, so each event acts
        // at most once.
        viewModel.resultLiveData.observe(this) { event ->
            event?.getContentIfNotHandled()?.let { data ->
                when (data) {
                    is CardMutationViewModel.Event.OpenStatement -> {
                        // The statement is passed with its menu title replaced by the account
                        // e-statement string and with the MFA flag set to true.
                        startActivity(
                            IntentFactory.create(
                                this,
                                FinancialReportActivity::class.java,
                                Pair(
                                    ".electronicStatementKey", data.electronicStatement.copy(
                                        menu = data.electronicStatement.menu.copy(
                                            title = getString(R.string.account_estatement)
                                        )
                                    )
                                ),
                                Pair(".isFromMfa", true)
                            )
                        )
                    }

                    is CardMutationViewModel.Event.ShowDialog -> showDialog(data.error) {
                        // Runs as the dialog's callback, closing this screen after the error is
                        // shown.
                        finish()
                    }

                    is CardMutationViewModel.Event.ShowMessage -> {
                        // View model messages are always shown with the error style.
                        showMessage(data.message, BaseToolbarActivity.MessageType.ERROR)
                    }
                }
            }
        }
    }
}

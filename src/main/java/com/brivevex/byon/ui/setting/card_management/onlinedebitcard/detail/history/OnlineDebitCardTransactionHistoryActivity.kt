/*
 * Shows the transaction history of one online debit card. The card arrives in the intent, and the
 * layout is inflated by hand into a binding that checks every required view. setupViews styles the
 * toolbar and card image from the card's colour codes, attaches the list adapter and asks the view
 * model to fetch transactions for the card. setupListeners observes the view model's state, and
 * update turns each state into view changes on the shared binding and adapter.
 */
package com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.history

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import listeners.BackButtonListener
import ax.TransactionHistoryAdapter
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.widget.OneToolbar
import com.brivevex.byon.common_ui.widget.empty_view.OneEmptyView
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.onemobileapp.R
import resource.AccountNumberFormatter
import kotlinx.coroutines.launch
import emptystate.EmptyState
import toolbar.ToolbarStyle
import databinding.OdcHistoryBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import resource.CardUtils
import extensions.getParcelable

class OnlineDebitCardTransactionHistoryActivity : BaseActivity() {

    companion object {
        /**
         * Zero is never a valid Android resource id. getLayoutResId returns it while the root view
         * comes from the binding instead.
         */
        private const val DEFAULT_INT = 0
    }

    /**
     * One adapter lives as long as the activity. setupViews attaches it to the list, and
     * Transactions states fill it.
     */
    private val adapter = TransactionHistoryAdapter()
    /**
     * The lazy is unsynchronised, so the first read must come from a single thread.
     */
    private val viewModel by lazy(mode = LazyThreadSafetyMode.NONE) { this.getViewModel<OnlineDebitCardHistoryViewModel>() }
    /**
     * Inflated with no parent on first access. The root must be a ConstraintLayout for the cast
     * below to work. container_list_transaction, guide20 and nestedScrollView are checked but not
     * kept in the binding.
     */
    private val binding: OdcHistoryBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_online_debit_card_transaction_history, null, false)
        // Each required view is looked up in turn; the first one missing is reported
        var missingId = R.id.container_list_transaction
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.container_list_transaction) != null) {
            missingId = R.id.empty_view
            val emptyView = ViewBindings.findChildViewById<OneEmptyView>(view, R.id.empty_view)
            if (emptyView != null) {
                missingId = R.id.guide20
                if (ViewBindings.findChildViewById<Guideline>(view, R.id.guide20) != null) {
                    missingId = R.id.img_card
                    val imgCard = ViewBindings.findChildViewById<ImageView>(view, R.id.img_card)
                    if (imgCard != null) {
                        missingId = R.id.nestedScrollView
                        if (ViewBindings.findChildViewById<NestedScrollView>(view, R.id.nestedScrollView) != null) {
                            missingId = R.id.rv_list_odc_transaction
                            val rvListOdcTransaction =
                                ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_list_odc_transaction)
                            if (rvListOdcTransaction != null) {
                                missingId = R.id.toolbar
                                val toolbar = ViewBindings.findChildViewById<OneToolbar>(view, R.id.toolbar)
                                if (toolbar != null) {
                                    missingId = R.id.view_loading
                                    val viewLoading = ViewBindings.findChildViewById<ProgressBar>(view, R.id.view_loading)
                                    if (viewLoading != null) {
                                        // Reached only when all seven lookups succeed.
                                        return@lazy OdcHistoryBinding(
                                            view as ConstraintLayout,
                                            emptyView,
                                            imgCard,
                                            rvListOdcTransaction,
                                            toolbar,
                                            viewLoading
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If img_card is absent, for example, missingId still holds R.id.img_card from the step
        // before that lookup, and the message shows that view's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * Read from the ".cardData" extra; if the extra is absent, a default BankCard is used.
     */
    private val card: BankCard by lazy { intent.getParcelable(".cardData", BankCard::class.java) ?: BankCard() }

    /**
     * This is the first read of binding, so inflation and view checks happen here.
     */
    override fun getCustomContentView(): View = binding.root

    override fun getLayoutResId(): Int = DEFAULT_INT

    override fun setupViews() {
        with(binding) {
            with(card) {
                // Inside with(card), name and appearance come from the card, so the back listener
                // needs the labelled activity reference.
                binding.toolbar.setToolbarStyle(ToolbarStyle.TRANSPARENT)
                binding.toolbar.title = name
                binding.toolbar.setBackButtonListener(BackButtonListener(this@OnlineDebitCardTransactionHistoryActivity))

                val hexes = appearance.hexaColorCodes
                // Main color first, then the secondary one, then gray when neither hex code parses
                val statusBarColorFromHex = if (hexes.isNotEmpty()) {
                    val firstHex = hexes.first()
                    val lastHex = hexes.last()

                    try {
                        Color.parseColor(firstHex)
                    } catch (e: Exception) {
                        try {
                            Color.parseColor(lastHex)
                        } catch (e1: Exception) {
                            Color.GRAY
                        }
                    }
                } else {
                    // An empty colour list uses the red_primary resource instead of parsing. With
                    // a single code, first and last are the same string, so a parse failure leads
                    // straight to gray. With ["#ZZ", "#112233"], the first code fails and the
                    // second is used.
                    getColor(R.color.red_primary)
                }
                binding.toolbar.setStatusBarColorFromHex(statusBarColorFromHex)

                // The gradient is built from the full colour list, not just the two codes tried
                // above.
                imgCard.background = CardUtils.gradient(
                    this@OnlineDebitCardTransactionHistoryActivity,
                    appearance.hexaColorCodes
                )

                rvListOdcTransaction.adapter = adapter
                // With no item animator, list changes appear without animation.
                rvListOdcTransaction.itemAnimator = null
            }
        }

        // The Load event only bundles number and chunk here; its fields are read back below.
        val event = OnlineDebitCardHistoryViewModel.Event.Load(
            card.number,
            card.chunk
        )
        // The card number is sent without separators, with the chunk.
        val formattedNumber = AccountNumberFormatter.format(event.accountNumber, "")
        // The fetch result is not read here. The screen changes only through viewState in
        // setupListeners.
        viewModel.launch {
            viewModel.fetchTransactions(formattedNumber, event.chunk)
        }
    }

    override fun setupListeners() {
        // Null events, and events whose getContentIfNotHandled returns null, are dropped.
        viewModel.viewState.observe(this) { event -> event?.getContentIfNotHandled()?.let(::update) }
    }

    private fun update(state: OnlineDebitCardHistoryViewModel.State) {
        when (state) {
            is OnlineDebitCardHistoryViewModel.State.Loading -> with(binding) {
                // A true value shows the progress bar, and false removes it from the layout.
                viewLoading.visibility = if (state.value) View.VISIBLE else View.GONE
            }
            is OnlineDebitCardHistoryViewModel.State.Transactions -> adapter.submitList(state.value)
            is OnlineDebitCardHistoryViewModel.State.Empty -> with(binding) {
                // The empty view is bound with its title and description every time, even when
                // false hides it.
                binding.emptyView.visibility = if (state.value) View.VISIBLE else View.GONE
                binding.emptyView.bindState(
                    emptyStateStyle = EmptyState.EMPTY_STATEMENT,
                    title = getString(R.string.empty_transaction_history_title),
                    description = getString(R.string.empty_transaction_history_subtitle),
                )
            }
            is OnlineDebitCardHistoryViewModel.State.ErrorDialog -> showDialog(state.value)
            is OnlineDebitCardHistoryViewModel.State.ErrorToast -> showToast(state.value)
            else -> Unit
        }
    }
}

/*
 * Shows the gold savings transaction history: it asks the view model to load, sets up a vertical
 * list with a scroll-based paging listener, and then reacts to a single event stream from that
 * view model. When categories arrive, they become chips and the first chip is selected, which
 * requests page 1 of that category. Chip taps, scroll-to-end and receipt taps are all sent to the
 * view model as actions rather than handled here. Results come back as events that fill the
 * adapter, show empty or error states, or open the receipt screen. _loadMoreScroll is lateinit and
 * only assigned in setupViews, so a TransactionsLoaded event handled before setupViews runs would
 * throw.
 */
package com.brivevex.byon.ui.product.goldsavings.history

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.models.ChipData
import com.brivevex.byon.common_ui.view.history.TransactionHistoryAdapter
import com.brivevex.byon.common_ui.view.history.TransactionHistoryView
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.ui.receipt.ReceiptTransactionActivity
import com.brivevex.onemobileapp.R
import dk.LoadMoreListener
import emptystate.EmptyState
import databinding.GoldListTransactionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.IntentFactory
import utils.WindowUtils

class GoldListTransactionActivity : BaseActivity() {

    // ── ViewBinding ───────────────────────────────────────────────────────────
    private val binding by lazy(LazyThreadSafetyMode.NONE) { GoldListTransactionBinding.inflate(layoutInflater) }
    /**
     * The binding is created lazily without synchronization the first time root is read, and it is
     * then reused for every view access below.
     */
    override fun getCustomContentView(): View? = binding.root
    override fun getLayoutResId(): Int = 0

    // ── ViewModel ─────────────────────────────────────────────────────────────
    private val vm by viewModel<GoldTransactionViewModel>()

    // ── State ─────────────────────────────────────────────────────────────────
    private val transactionAdapter = TransactionHistoryAdapter()
    /**
     * Holds the chip currently in effect. It stays a default ChipData until CategoriesLoaded
     * replaces it, and taps compare against its chipID.
     */
    private var selectedCategory   = ChipData()
    private lateinit var _loadMoreScroll: LoadMoreListener

    // ==========================================================================
    //  setupViews
    // ==========================================================================

    override fun setupViews() {
        // Load is dispatched before the list is wired. Its results arrive only through vm.events,
        // which is observed in setupListeners.
        vm.dispatch(GoldTransactionViewModel.Action.Load)
        binding.oneToolbar.setTitle(getString(R.string.transaction_status_gold))
        binding.oneToolbar.setBackButtonListener { onBackPressed() }
        WindowUtils.setupWindow(window, true)

        val layout = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The offset passed to onLoadMore is ignored, and LoadMore carries no page or offset, so
        // any paging position has to be tracked by the view model.
        _loadMoreScroll = LoadMoreListener(layout, null,
            object : LoadMoreListener.OnLoadMoreListener {
                override fun onLoadMore(offset: String) {
                    vm.dispatch(GoldTransactionViewModel.Action.LoadMore)
                }
            }
        )

        binding.transactionRecyclerView.layoutManager = layout
        transactionAdapter.transactionType = TransactionHistoryView.TransactionType.GOLD
        binding.transactionRecyclerView.adapter = transactionAdapter
        binding.transactionRecyclerView.addOnScrollListener(_loadMoreScroll)

        // A tap does not open the receipt here. It goes to the view model, which answers with
        // ReceiptOpened.
        transactionAdapter.setListener(TransactionHistoryAdapter.TransactionItemListener { data, _ ->
            vm.dispatch(GoldTransactionViewModel.Action.ReceiptClicked(data))
        })
    }

    // ==========================================================================
    //  observeViewModel — satu observer, handle semua Event
    // ==========================================================================

    override fun setupListeners() {
        // Each emission is a wrapper whose data is the event. A null wrapper or null data is
        // silently skipped.
        vm.events.observe(this) { resource ->
            resource?.data?.let { event ->
                when (event) {

                    // ── Status ────────────────────────────────────────────────
                    is GoldTransactionViewModel.Event.Error -> {
                        showError(event.message)
                    }
                    is GoldTransactionViewModel.Event.Message -> {
                        showMessage(event.message)
                    }
                    is GoldTransactionViewModel.Event.Failure -> {
                        handleFailure(event.message)
                    }
                    is GoldTransactionViewModel.Event.Empty -> {
                        // The empty layout is shown or hidden according to event.visible, but it
                        // is bound with the empty-transaction texts either way.
                        val state = EmptyState.EMPTY_TRANSACTION
                        val title = getString(R.string.empty_transaction_history_title)
                        val subtitleRes = R.string.empty_transaction_history_subtitle
                        val subtitle = getString(subtitleRes)
                        showEmptyState(event.visible, state, title, subtitle)
                    }
                    is GoldTransactionViewModel.Event.Expired -> {
                        // Expired goes through the same handleFailure path as Failure.
                        handleFailure(event.message)
                    }

                    // ── Data ──────────────────────────────────────────────────
                    is GoldTransactionViewModel.Event.CategoriesLoaded -> {
                        // Missing titles or ids become empty strings, so every chip has non-null
                        // text and id.
                        val chips = event.categories.map {
                            ChipData(chipText  = it.title ?: "",
                                isSelected = false,
                                chipID  = it.id    ?: ""
                            )
                        }
                        // Default select item pertama
                        selectedCategory = chips.firstOrNull() ?: ChipData()
                        // This flips the flag on the same object that sits first in chips, so the
                        // list entry itself now reads as selected.
                        selectedCategory.isSelected = true
                        // The first category's page 1 is requested immediately, without waiting
                        // for a tap.
                        vm.dispatch(GoldTransactionViewModel.Action.CategorySelected(selectedCategory.chipID, /*page*/ 1))
                        binding.categorySelectionView.setChips(
                            listData      = chips,
                            isFlexLayout  = false,
                            listener      = { position ->
                                chips.getOrNull(position)?.let { chipData ->
                                    val data = chipData.copy(isSelected =chipData.chipID != selectedCategory.chipID )
                                    // A tap dispatches only when the tapped chip differs from the
                                    // current selection and its list entry is not flagged
                                    // selected. For example, with chips A (selected) and B,
                                    // tapping B makes a copy of B with isSelected true, B's id
                                    // differs from A's, and chips[1].isSelected is false, so B
                                    // becomes selectedCategory and page 1 of B is requested. An
                                    // out-of-range position does nothing.
                                    if (data.chipID != selectedCategory.chipID) {
                                        if ((chips.getOrNull(position)?.isSelected ?: true).not()) {
                                            selectedCategory = data
                                            vm.dispatch(
                                                GoldTransactionViewModel.Action.CategorySelected(
                                                    data.chipID,
                                                    /*page*/ 1
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        )
                    }

                    is GoldTransactionViewModel.Event.TransactionsLoaded -> {
                        // submitList hands the whole list from the event to the adapter. Clearing
                        // isLoading lets the next scroll to the end fire LoadMore again.
                        transactionAdapter.submitList(event.transactions)
                        _loadMoreScroll.isLoading = false
                    }

                    // ── Receipt ───────────────────────────────────────────────
                    is GoldTransactionViewModel.Event.ReceiptOpened -> {
                        // A null receipt falls back to an empty Receipt, and the receipt screen is
                        // told the request came from gold saving.
                        startActivity(
                            IntentFactory.create(
                                this, ReceiptTransactionActivity::class.java,
                                *ReceiptTransactionActivity.ReceiptArgsBuilder.buildArgs(
                                    receipt       = event.receipt ?: Receipt(),
                                    isFromGoldSaving = true,
                                )
                            )
                        )
                    }

                    // NoResponse is matched as a single object rather than with is. It always
                    // makes the empty layout visible, using the no-response style and texts.
                    GoldTransactionViewModel.Event.NoResponse -> {
                        showEmptyState(
                            visible = true,
                            state = EmptyState.EMPTY_RESPONSE,
                            title = getString(R.string.empty_no_response_title),
                            subtitle = getString(R.string.empty_no_response_subtitle)
                        )
                    }
                }
            }
        }
    }

    private fun showEmptyState(visible: Boolean, state: EmptyState, title: String, subtitle: String) {
        // Visibility is set first, and bindState still runs when hiding, so the layout always
        // holds the most recent texts.
        binding.layoutEmptyState.isVisible = visible
        binding.layoutEmptyState.bindState(
            emptyStateStyle = state,
            title = title,
            description = subtitle
        )
    }
}

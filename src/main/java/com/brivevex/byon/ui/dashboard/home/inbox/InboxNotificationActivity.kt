/*
 * Shows a paged list of inbox notifications that can be filtered by category chips. setupViews
 * sets up the toolbar and the RecyclerView with an endless-scroll listener, then asks for the
 * first page using the category code from the intent. setupListeners observes the view model's
 * state and applies each state to the adapter, the views or navigation. Chip taps, item clicks,
 * scrolling and back presses are all sent to the view model as InboxAction values. The adapter's
 * items list is the one local copy of the loaded entries: the state handlers change it in place,
 * and back-press sync sends it to the view model.
 */
package com.brivevex.byon.ui.dashboard.home.inbox

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.models.ChipData
import com.brivevex.byon.common_ui.models.ParamWebView
import com.brivevex.byon.common_ui.widget.OneToolbar
import com.brivevex.byon.common_ui.widget.chip_selection_view.OneChipSelectionView
import com.brivevex.byon.domain.model.Inbox
import com.brivevex.byon.ui.receipt.ReceiptTransactionActivity
import com.brivevex.onemobileapp.R
import navigation.ActivityNavigator
import dk.EndlessLoadMoreListener
import inbox.InboxAdapter
import androidx.viewbinding.ViewBindings
import databinding.InboxBinding
import extensions.IntentFactory
import receipttype.ReceiptType
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

class InboxNotificationActivity : BaseActivity() {
    // Inflates the layout and fails with the resource name of the first missing view
    private val binding: InboxBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_inbox_notification, null, false)
        // missingId is moved forward just before each lookup, so the thrown message names the view
        // that failed. For example, if the toolbar is absent, missingId holds one_toolbar when the
        // throw is reached.
        var missingId = R.id.category_selection
        val categorySelection =
            ViewBindings.findChildViewById(view, R.id.category_selection) as OneChipSelectionView?
        if (categorySelection != null) {
            missingId = R.id.layout_inbox_empty
            val layoutInboxEmpty = ViewBindings.findChildViewById(view, R.id.layout_inbox_empty) as LinearLayout?
            if (layoutInboxEmpty != null) {
                missingId = R.id.one_toolbar
                val oneToolbar = ViewBindings.findChildViewById(view, R.id.one_toolbar) as OneToolbar?
                if (oneToolbar != null) {
                    missingId = R.id.progress_bar_load_more
                    val progressBarLoadMore =
                        ViewBindings.findChildViewById(view, R.id.progress_bar_load_more) as ProgressBar?
                    if (progressBarLoadMore != null) {
                        missingId = R.id.rv_inbox_list
                        val rvInboxList = ViewBindings.findChildViewById(view, R.id.rv_inbox_list) as RecyclerView?
                        if (rvInboxList != null) {
                            return@lazy InboxBinding(
                                view as ConstraintLayout,
                                categorySelection,
                                layoutInboxEmpty,
                                oneToolbar,
                                progressBarLoadMore,
                                rvInboxList
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * Resolved through Koin against this activity's viewModelStore, so the instance is scoped to
     * that store rather than created on every access. The NONE lazy mode relies on access from the
     * main thread only.
     */
    private val viewModel: InboxViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val store = viewModelStore
        val creationExtras = defaultViewModelCreationExtras
        resolveViewModel(InboxViewModel::class, store, null, creationExtras, null, getKoinScope(), null)
    }
    /**
     * Its items list is changed directly by the ShowInboxList and UpdateItemRead handlers and is
     * sent as-is by onBackPressed.
     */
    private val adapter = InboxAdapter()
    /**
     * Assigned in setupViews. A ShowInboxList state handled before that would throw, because it
     * resets isLoading.
     */
    private lateinit var loadMoreListener: EndlessLoadMoreListener

    private class OnLoadMore(private val activity: InboxNotificationActivity) :
        EndlessLoadMoreListener.EndlessLoadListener {
        /**
         * The page number is ignored; only a LoadMoreInbox action is sent.
         */
        override fun onLoadMore(page: Int) {
            activity.viewModel.onAction(InboxViewModel.InboxAction.LoadMoreInbox)
        }
    }

    private class CategoryChipCallback(
        private val activity: InboxNotificationActivity,
        private val categories: List<ChipData>,
    ) : OneChipSelectionView.ChipSelectionCallback {

        override fun onItemSelected(selectedIndex: Int) {
            // An index outside the list gives an empty chip id, which is still sent as the
            // category to load.
            val param = categories.getOrNull(selectedIndex)?.chipID.orEmpty()
            activity.viewModel.onAction(InboxViewModel.InboxAction.LoadInboxByCategory(param))
        }
    }

    private class InboxItemCallBack(
        private val activity: InboxNotificationActivity,
    ) : InboxAdapter.ItemCallback {

        override fun onItemClicked(position: Int, inbox: Inbox) {
            activity.viewModel.onAction(InboxViewModel.InboxAction.SelectInbox(inbox, position))
        }
    }

    /**
     * true hides the RecyclerView and shows the empty layout; false does the reverse.
     */
    private fun setListVisible(isListEmpty: Boolean) {
        binding.rvInboxList.isVisible = isListEmpty.not()
        binding.layoutInboxEmpty.isVisible = isListEmpty
    }

    override fun getCustomContentView(): View = binding.root

    /**
     * 0 is Android's null resource id; the screen's content is the binding root returned by
     * getCustomContentView.
     */
    override fun getLayoutResId(): Int = 0

    override fun setupViews() {
        // A missing extra or missing intent becomes an empty category code, which is loaded as-is.
        val categoryCode = intent?.getStringExtra(EXTRA_CATEGORY_CODE).orEmpty()
        binding.oneToolbar.apply {
            title = getString(R.string.inbox_notification_title)
            setBackButtonListener { onBackPressed() }
        }
        val manager = LinearLayoutManager(this)
        // The listener is kept in a field so that ShowInboxList can clear its isLoading flag after
        // each page arrives.
        loadMoreListener = EndlessLoadMoreListener(manager, null, OnLoadMore(this))
        binding.rvInboxList.apply {
            layoutManager = manager
            adapter = this@InboxNotificationActivity.adapter
            addOnScrollListener(loadMoreListener)
        }
        viewModel.onAction(InboxViewModel.InboxAction.LoadInboxByCategory(categoryCode))
    }

    /**
     * Back does not finish the screen here. It sends the adapter's current items, including read
     * flags changed locally, and the screen closes only when a CloseScreen state is observed.
     */
    override fun onBackPressed() = viewModel.onAction(
        InboxViewModel.InboxAction.SyncInbox(
            inboxList = adapter.items
        )
    )

    override fun setupListeners() {
        // A null state or null data is skipped without any UI change.
        viewModel.state.observe(this) {
            it?.data?.run {
                when (this) {
                    is InboxViewModel.InboxState.ShowCategories -> binding.categorySelection.setChips(
                        listData = categories,
                        listener = CategoryChipCallback(
                            activity = this@InboxNotificationActivity,
                            categories = categories
                        )::onItemSelected
                    )

                    is InboxViewModel.InboxState.ShowInboxList -> adapter.run {
                        // A refresh empties the list first, so the range inserted below starts at
                        // 0. Without a refresh, 20 existing items plus a batch of 10 give
                        // itemCount 30, and the insert covers positions 20 to 29.
                        if (isRefresh) {
                            items.clear()
                            notifyDataSetChanged()
                        }
                        val incomingInboxList = inboxList.toMutableList()
                        items.addAll(incomingInboxList)
                        notifyItemRangeInserted(itemCount - incomingInboxList.size, incomingInboxList.size)
                        // The click callback is set again on every batch.
                        listener = InboxItemCallBack(this@InboxNotificationActivity)
                        // Clearing the loading flag lets the scroll listener ask for the next
                        // page.
                        loadMoreListener.isLoading = false
                        // Any batch, even an empty one, makes the list visible; only
                        // ShowEmptyState shows the empty layout.
                        setListVisible(false)
                    }

                    is InboxViewModel.InboxState.UpdateItemRead -> adapter.run {
                        // A position outside the current items is ignored. Otherwise the entry is
                        // replaced by a copy marked as read, and only that row is redrawn.
                        val targetItem = items.getOrNull(position)
                        targetItem?.let {
                            items[position] = it.copy(isRead = true)
                            notifyItemChanged(position)
                        }
                    }

                    is InboxViewModel.InboxState.SetLoadMoreVisible -> binding.progressBarLoadMore
                        .isVisible = isVisible

                    is InboxViewModel.InboxState.ShowEmptyState -> setListVisible(true)
                    is InboxViewModel.InboxState.ShowError -> showErrorDialog(message)
                    is InboxViewModel.InboxState.ShowInfoDialog -> showDialog(message = message, buttonText = getString(R.string.ok))
                    is InboxViewModel.InboxState.ShowMessage -> Toast.makeText(this@InboxNotificationActivity, message, Toast.LENGTH_SHORT).show()
                    is InboxViewModel.InboxState.CloseScreen -> finish()
                    is InboxViewModel.InboxState.OpenReceipt -> {
                        // first() throws if the receipt has no transactions. The code of the first
                        // transaction chooses the receipt type.
                        val transactionCode = receipt.listTransaction.first().transactionCode
                        // If no ReceiptType has a matching code, the else branch opens the receipt
                        // without the fraction and redeem-wealth arguments.
                        val receiptType = ReceiptType.values().firstOrNull { type -> type.code == transactionCode }

                        if (receiptType != null) {
                            val receiptIntent = IntentFactory.create(
                                this@InboxNotificationActivity,
                                ReceiptTransactionActivity::class.java,
                                *ReceiptTransactionActivity.buildArgs(
                                    receipt = receipt,
                                    isHideCloseButton = true,
                                    maxCountFraction = receiptType.fraction,
                                    isRedeemWealth = receiptType.isRedeemWealth
                                )
                            )
                            startActivity(receiptIntent)
                        } else {
                            val receiptIntent = IntentFactory.create(
                                this@InboxNotificationActivity,
                                ReceiptTransactionActivity::class.java,
                                *ReceiptTransactionActivity.buildArgs(
                                    receipt = receipt,
                                    isHideCloseButton = true
                                )
                            )
                            startActivity(receiptIntent)
                        }
                    }
                    is InboxViewModel.InboxState.OpenWebView -> {
                        // Only the URL comes from the state; the title is always the fixed
                        // info-details string.
                        val param = ParamWebView(
                            url = url,
                            title = getString(R.string.info_details),
                        )
                        // The parameters are passed under the ".paramWebView" key.
                        ActivityNavigator.openWebView(
                            this@InboxNotificationActivity,
                            arrayOf(Pair(".paramWebView", param))
                        )
                    }
                }
            }
        }
    }


    companion object {
        /**
         * Intent extra key for the initial category; callers that leave it out get an empty
         * category code.
         */
        const val EXTRA_CATEGORY_CODE = ".category-code"
    }
}

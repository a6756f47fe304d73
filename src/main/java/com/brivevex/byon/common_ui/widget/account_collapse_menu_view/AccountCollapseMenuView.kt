/*
 * Collapsible card that shows either bank accounts or currency options in one RecyclerView,
 * swapping the adapter depending on whether setAccounts or setCurrencies ran last. The collapsed
 * flag drives toggleCollapse, which flips the chevron and the content visibility. contentLoaded is
 * set by setCurrencies or setLoading and never cleared, and it decides whether the divider line
 * follows those flips. showEmptyState, setLoading and setEmptyViewVisible all change the empty
 * view, so the last of them called decides whether it shows.
 */
package com.brivevex.byon.common_ui.widget.account_collapse_menu_view

import ah.ToggleClickListener
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bh.BankAccountAdapter
import bh.BankAccountDefaultListener
import bh.BankAccountSelectListener
import bh.CurrencyCheckedListener
import bh.CurrencyListAdapter
import bh.CurrencyUncheckedListener
import com.brivevex.byon.common_ui.widget.empty_view.OneEmptyView
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Option
import com.brivevex.onemobileapp.R
import emptystate.EmptyState
import databinding.AccountCollapseMenuViewBinding
import resource.hide
import resource.show
import zg.CollapseClickListener

class AccountCollapseMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    /**
     * Both adapters are created once and reused; each setter reattaches its own adapter to the
     * shared recycler view, so the two lists never show together.
     */
    private val accountAdapter = BankAccountAdapter()
    private val currencyAdapter = CurrencyListAdapter()

    /**
     * Initialized after the adapters and before the init block, which needs the bound title and
     * button.
     */
    private val binding: AccountCollapseMenuViewBinding = bindView()

    private fun bindView() = also {
        inflate(context, R.layout.account_collapse_menu_view, this)
    }.run {
        val accountRecyclerView = ViewBindings.findChildViewById<RecyclerView>(this, R.id.account_recycler_view)
            ?: missingView(R.id.account_recycler_view)
        val buttonCollapsing = ViewBindings.findChildViewById<ImageButton>(this, R.id.button_collapsing)
            ?: missingView(R.id.button_collapsing)
        val contentCard = ViewBindings.findChildViewById<CardView>(this, R.id.content_card)
            ?: missingView(R.id.content_card)
        val contentConstraintLayout =
            ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.content_constraint_layout)
                ?: missingView(R.id.content_constraint_layout)
        val emptyView = ViewBindings.findChildViewById<OneEmptyView>(this, R.id.empty_view)
            ?: missingView(R.id.empty_view)
        val imageView = ViewBindings.findChildViewById<ImageView>(this, R.id.image_view)
            ?: missingView(R.id.image_view)
        val lineView = ViewBindings.findChildViewById<View>(this, R.id.line_view)
            ?: missingView(R.id.line_view)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(this, R.id.progress_bar)
            ?: missingView(R.id.progress_bar)
        val textTitle = ViewBindings.findChildViewById<TextView>(this, R.id.text_title)
            ?: missingView(R.id.text_title)

        AccountCollapseMenuViewBinding(
            this, accountRecyclerView, buttonCollapsing, contentCard, contentConstraintLayout,
            emptyView, imageView, lineView, progressBar, textTitle,
        )
    }

    init {
        binding.buttonCollapsing.setOnClickListener(ToggleClickListener(1, this))

        binding.textTitle.setOnClickListener(CollapseClickListener(1, this))
    }

    /**
     * Starts false, so the content is expanded at first and the first toggleCollapse collapses it.
     */
    private var collapsed = false
    /**
     * Stays false until setCurrencies or setLoading runs; until then toggleCollapse leaves the
     * divider line alone.
     */
    private var contentLoaded = false

    /**
     * Empty lambdas by default, so callers assign only the callbacks they need.
     */
    var onDefaultAccountSelected: (account: BankAccount) -> Unit = {}
    var onSelectedAccountChanged: (account: BankAccount) -> Unit = {}

    var onCollapseChanged: (isCollapsed: Boolean) -> Unit = {}
    var onOptionSelected: (item: Option) -> Unit = {}

    /**
     * Has no backing field; the title text view holds the only copy.
     */
    var title: String
        get() = binding.textTitle.text.toString()
        set(value) {
            binding.textTitle.text = value
        }

    private fun missingView(id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    /**
     * For example, with collapsed false, the call sets the down chevron, hides the content and
     * list, hides the line only if content was loaded, and stores true; the next call reverses
     * each step.
     */
    fun toggleCollapse() {
        if (collapsed) {
            binding.buttonCollapsing.setImageResource(R.drawable.ic_chevron_small_up_red)

            binding.contentConstraintLayout.show()
            binding.accountRecyclerView.show()
            if (contentLoaded) binding.lineView.show()
            collapsed = false
        } else {
            binding.buttonCollapsing.setImageResource(R.drawable.ic_chevron_small_down_red)

            binding.contentConstraintLayout.hide()
            binding.accountRecyclerView.hide()
            if (contentLoaded) binding.lineView.hide()
            collapsed = true
        }
    }

    fun setAccounts(
        defaultAccount: BankAccount,
        selectedAccount: BankAccount,
        status: String,
        additionalStatus: String,
        bankAccounts: List<BankAccount>,
        canSelectDefaultAccount: Boolean,
    ) {
        with(binding) {
            // An empty account list hides the whole card, though the adapter below still receives
            // that empty list.
            contentCard.isVisible = bankAccounts.isNotEmpty()
            accountRecyclerView.adapter = accountAdapter
            // With no item animator, updates to the list are not animated.
            accountRecyclerView.itemAnimator = null
        }

        accountAdapter.bankAccounts = bankAccounts
        accountAdapter.status = status
        accountAdapter.additionalStatus = additionalStatus
        accountAdapter.defaultBankAccount = defaultAccount
        accountAdapter.selectedBankAccount = selectedAccount
        accountAdapter.canSelectDefaultAccount = canSelectDefaultAccount
        // New listener objects wrapping this view are created on every call and replace those set
        // earlier.
        accountAdapter.onAccountChecked = BankAccountDefaultListener(this)
        accountAdapter.onAccountChanged = BankAccountSelectListener(this)
    }

    fun showEmptyState(
        option: Option,
        emptyStateStyle: EmptyState,
        isReloadButtonVisible: Boolean,
        onClickReloadCallback: () -> Unit,
    ) {
        with(binding) {
            // The card is forced show, but the empty view shows only when the option has a
            // title.
            contentCard.isVisible = true
            emptyView.isVisible = option.title.isNotEmpty()
            emptyView.setReloadVisible(isReloadButtonVisible)
        }

        // The state is bound even when the title is empty and the view is hidden, so later showing
        // it through setEmptyViewVisible displays this content.
        binding.emptyView.bindState(
            state = emptyStateStyle,
            titleText = option.title,
            subtitleText = option.description,
            onClickReloadCallback = onClickReloadCallback,
        )
    }

    fun setCurrencies(data: List<Option>) {
        contentLoaded = true
        binding.lineView.show()
        binding.contentCard.isVisible = true

        with(binding) {
            accountRecyclerView.adapter = currencyAdapter
            accountRecyclerView.itemAnimator = null
        }

        // The null argument means no callback runs once the list is committed.
        currencyAdapter.differ.submitList(data, null)
        // The preselection uses the adapter's own default, read right after the list is submitted.
        currencyAdapter.setPreselectedCurrency(currencyAdapter.getDefaultAccount())
        currencyAdapter.onCurrencyChecked = CurrencyCheckedListener(this)
        currencyAdapter.onCurrencyUnchecked = CurrencyUncheckedListener(this)
    }

    fun setLoading(isLoading: Boolean) {
        // Any call, including setLoading(false), marks content as loaded, shows the line and card,
        // and hides the empty view; only the progress bar follows the argument.
        contentLoaded = true
        binding.lineView.show()
        binding.contentCard.isVisible = true
        binding.progressBar.isVisible = isLoading
        binding.emptyView.isVisible = false
    }

    fun setEmptyViewVisible(isVisible: Boolean) {
        binding.emptyView.isVisible = isVisible
    }

    var image: Drawable? = null
        set(value) {
            // The getter returns this stored field, not whatever the image view currently shows.
            field = value
            binding.imageView.setImageDrawable(value)
            // Any assignment, including null, makes the image view show.
            binding.imageView.show()
        }
}

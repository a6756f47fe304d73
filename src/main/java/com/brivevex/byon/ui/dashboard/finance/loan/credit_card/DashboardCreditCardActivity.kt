/*
 * Shows one credit card's details. Setup sends a detail request built from the intent's activation
 * data to the view model, then the observer renders each state it emits. A details state styles
 * the toolbar, paints the card-art gradient behind the screen and shows the outstanding amount. A
 * loaded state builds the two pager pages and links them to the tabs. Error and loading states
 * drive a dialog and the loading view, and the companion helper restyles one tab label by walking
 * the tab layout's child views.
 */
package com.brivevex.byon.ui.dashboard.finance.loan.credit_card

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.core.model.local.CreditCardActivationData
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey
import com.brivevex.byon.ui.dashboard.finance.loan.credit_card.CreditCardViewModel.CreditCardState.CardDetailsState
import com.brivevex.byon.ui.dashboard.finance.loan.credit_card.CreditCardViewModel.CreditCardState.CardDetailLoaded
import com.brivevex.byon.ui.dashboard.finance.loan.credit_card.CreditCardViewModel.CreditCardState.CardErrorState
import com.brivevex.byon.ui.dashboard.finance.loan.credit_card.CreditCardViewModel.CreditCardState.CardLoadingState
import com.brivevex.byon.ui.dashboard.finance.loan.credit_card.CreditCardViewModel.CreditCardEvent.CardDetailEvent
import com.brivevex.onemobileapp.R
import databinding.DashboardCreditCardBinding
import detail.CardDetailFragment
import dialog.DefaultDialogAction
import formatting.formatWith
import extensions.getParcelable
import extensions.orFalse
import insets.WindowInsetsHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import pager.CreditCardBackListener
import pager.CreditCardPageSelector
import pager.CreditCardPagerAdapter
import pager.TabSelectionListener
import tabs.TabConfigStrategy
import toolbar.ToolbarStyle
import transaction.CardNumberFragment
import resource.AmountFormatter
import utils.WindowUtils
import resource.CardUtils
import android.graphics.drawable.GradientDrawable
import utils.innerView
import utils.offscreenPageLimitToDefault
import resource.show
import state.AccountHoldingStateProvider
import kotlin.LazyThreadSafetyMode
import kotlin.NoWhenBranchMatchedException

class DashboardCreditCardActivity : BaseActivity() {

    /**
     * Inflated on first access with no locking, so it must only be touched from the main thread;
     * getCustomContentView hands its root to the base class.
     */
    private val binding: DashboardCreditCardBinding by lazy(LazyThreadSafetyMode.NONE) {
        DashboardCreditCardBinding.inflate(layoutInflater)
    }
    override fun getCustomContentView(): View = binding.root

    private val viewModel: CreditCardViewModel by viewModel()

    /**
     * Built when the activity is constructed; its fragment list stays unset until a
     * CardDetailLoaded state arrives.
     */
    private val pagerAdapter = CreditCardPagerAdapter(
        this@DashboardCreditCardActivity.supportFragmentManager,
        this@DashboardCreditCardActivity.lifecycle
    )
    /**
     * Each CardDetailLoaded state appends two pages here, card detail first and card number
     * second, before the list is given to the adapter.
     */
    private val fragments = arrayListOf<Fragment>()
    override fun getLayoutResId(): Int = 0
    /**
     * The view model also serves as the progress controller for the base activity.
     */
    override fun getProgressController(): AccountHoldingStateProvider = viewModel

    /**
     * A missing extra falls back to a default CreditCardActivationData, so the request and both
     * pages still get a pan and customer number.
     */
    private val activationData by lazy {
        intent.getParcelable(".creditCardActivationData", CreditCardActivationData::class.java)
            ?: CreditCardActivationData()
    }

    private val refreshHistory by lazy {
        // Defaults to false when the extra is absent; when true, the pager jumps to the
        // transaction tab once the pages are loaded.
        intent.getBooleanExtra(".isRefreshHistoryKey", false).orFalse()
    }

    override fun getProviderKey(): ProviderKey = analyticManager.eventKey.visitFinanceCreditCardDetail

    override fun setupViews() {
        // The result comes back through mState, which setupListeners observes.
        viewModel.onEvent(CardDetailEvent(activationData.pan, activationData.customerNumber))
    }

    override fun setupListeners() {
        viewModel.mState.observe(this@DashboardCreditCardActivity, {
            // A null state or null data is ignored without any UI change.
            it?.data?.let { state ->
                if (state is CardDetailsState) {
                    val totalOutstanding = state.totalOutstanding

                    binding.toolbar.apply {
                        show()
                        toolbarStyle = ToolbarStyle.FULL_SCREEN
                        title = state.title
                        setBackButtonListener(
                            CreditCardBackListener(this@DashboardCreditCardActivity)
                        )
                    }

                    // Lets content draw under the system bars, and the insets listener on the root
                    // then handles the bar insets.
                    WindowUtils.applyEdgeToEdge(window, false)
                    ViewCompat.setOnApplyWindowInsetsListener(binding.root, WindowInsetsHandler(binding.root))

                    // The gradient runs top to bottom through the card art's hex colour codes and
                    // becomes the root background, so it sits behind the whole screen.
                    val drawable = CardUtils.gradient(this, state.cardArt.hexaColorCodes, GradientDrawable.Orientation.TOP_BOTTOM)
                    binding.mainLayout.apply {
                        show()
                    }
                    binding.root.background = drawable

                    // The outstanding amount is converted to Double, formatted, and placed into
                    // the state's amountText template.
                    binding.currentOutstandingTextView.text = state.amountText.formatWith(
                        AmountFormatter.formatAmount(totalOutstanding.toDouble())
                    )
                } else if (state is CardDetailLoaded) {
                    val cardDetail = state.cardDetail
                    fragments.add(
                        CardDetailFragment().apply {
                            arguments = bundleOf(
                                ".cardDetailKey" to cardDetail,
                                ".activationDataKey" to activationData
                            )
                        }
                    )
                    fragments.add(
                        CardNumberFragment().apply {
                            arguments = bundleOf(
                                ".cardNumberKey" to activationData.pan,
                                ".accountCurrencyKey" to cardDetail.accountCurrency
                            )
                        }
                    )
                    // Page order matters: index 0 is card information and index 1 is current
                    // transactions, matching the tab titles used below.
                    pagerAdapter.fragments = fragments

                    binding.apply {
                        viewPager.adapter = pagerAdapter
                        viewPager.innerView()
                            .offscreenPageLimitToDefault()

                        tabLayout.addOnTabSelectedListener(
                            TabSelectionListener(
                                this@DashboardCreditCardActivity
                            )
                        )
                        // The mediator is attached after the adapter is set, so tab titles come
                        // from TabConfigStrategy for each page position.
                        TabLayoutMediator(
                            tabLayout, viewPager, TabConfigStrategy(this@DashboardCreditCardActivity)
                        ).attach()
                    }

                    try {
                        if (refreshHistory) {
                            // With the two distinct titles [card_information,
                            // current_transaction], indexOf gives 1, which is the card number
                            // page.
                            val index = listOf(
                                getString(R.string.card_information),
                                getString(R.string.current_transaction)
                            ).indexOf(getString(R.string.current_transaction))
                            // Posted to the view pager so the selection runs after the pager has
                            // taken its new adapter.
                            binding.viewPager.post(CreditCardPageSelector(this@DashboardCreditCardActivity, index))
                        }
                    } catch (t: Throwable) {
                        // Any failure while choosing the initial page is printed and not rethrown,
                        // so the screen stays on its current tab.
                        t.printStackTrace()
                    }
                } else if (state is CardErrorState) {
                    showErrorDialog(
                        state.error,
                        errorButtonText = getString(R.string.ok),
                        dismissAction = DefaultDialogAction.DEFAULT
                    )
                } else if (state is CardLoadingState) {
                    binding.loadingView.isVisible = state.isLoading
                } else {
                    // Any state type other than the four handled ones throws here.
                    throw NoWhenBranchMatchedException()
                }
            }
        })
    }

    companion object {
        /**
         * Position of the first tab, the card information page.
         */
        const val defaultIndex = 0

        // Tab layout -> tab strip -> tab view -> label text view
        fun DashboardCreditCardActivity.setTabTextAppearance(tabIndex: Int, style: Int) {
            // Each getChildAt result is cast directly, so a tabIndex out of range, or a child of
            // another type, makes the cast throw.
            val tabStrip = binding.tabLayout.getChildAt(0) as ViewGroup
            val tabView = tabStrip.getChildAt(tabIndex) as LinearLayout
            val textView = tabView.getChildAt(1) as TextView
            textView.setTextAppearance(style)
        }
    }
}

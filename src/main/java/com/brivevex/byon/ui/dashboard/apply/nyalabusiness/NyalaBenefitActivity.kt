/*
 * Shows the benefits screen for a proposition. The view binding is built by hand from an inflated
 * layout, and one-shot UI state events from NyalaBenefitViewModel drive all content. A Loaded
 * state fills the banner, the benefit list, the beyond banking card, the info text with its link,
 * the FAQ-style details, the relationship manager card and the upgrade list. Error and ShowDialog
 * show messages, and the dialog's action sends a Retry event; NavigateBeyondBanking opens
 * BeyondBankingActivity. Helper listeners receive this activity as BenefitScreenContract so they
 * can call openAccountProduct or openBenefitWebView.
 */
package com.brivevex.byon.ui.dashboard.apply.nyalabusiness

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import benefit.BackNavigationListener
import benefit.BenefitScreenContract
import benefit.LinkClickListener
import benefit.OnLinkClickedListener
import benefit.PropositionUpgradeAdapter
import benefit.RelationshipManagerClickListener
import benefit.ScrollViewAnchorRunnable
import cardmenu.CardMenuStyle
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.models.FeaturesWebView
import com.brivevex.byon.common_ui.models.MenuView
import com.brivevex.byon.common_ui.models.ParamWebView
import com.brivevex.byon.common_ui.widget.OneSideMenuCardView
import com.brivevex.byon.common_ui.widget.OneToolbar
import com.brivevex.byon.common_ui.widget.card_menu_view.CardMenuView
import com.brivevex.byon.common_ui.widget.nyala.NyalaBenefitListWidget
import com.brivevex.byon.common_ui.widget.nyala.NyalaProfileBannerWidget
import com.brivevex.byon.domain.model.AccountProduct
import com.brivevex.byon.domain.model.FaqItem
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey
import com.brivevex.byon.ui.dashboard.apply.nyalabusiness.beyondbanking.BeyondBankingActivity
import com.brivevex.byon.ui.webview.WebViewActivity
import com.brivevex.onemobileapp.R
import databinding.NyalaBenefitBinding
import faq.FaqAdapter
import listener.CheckboxSelectionClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import product.openProductNavigation
import toolbar.ToolbarStyle
import resource.createIntent
import resource.dimenToPx
import utils.linkify
import resource.getScreenHeight
import resource.show

class NyalaBenefitActivity : BaseActivity(), BenefitScreenContract {

    /**
     * Built on first access without locking, so that first access should happen on the main
     * thread; the layout is inflated with no parent, so the root has no layout params until it is
     * attached.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_nyala_benefit, null, false)

        // Every child view is required; the first missing one is reported by its resource name
        fun <T : View> requireView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Arguments are positional and must follow the binding constructor's parameter order; the
        // layout root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
        NyalaBenefitBinding(
            view as ConstraintLayout,
            requireView<NyalaProfileBannerWidget>(R.id.banner_widget),
            requireView<TextView>(R.id.benefit_description_text_view),
            requireView<RecyclerView>(R.id.benefit_details_recycler_view),
            requireView<NyalaBenefitListWidget>(R.id.benefit_list),
            requireView<CardMenuView>(R.id.beyond_banking_widget),
            requireView<NestedScrollView>(R.id.container_scroll),
            requireView<View>(R.id.line_view),
            requireView<OneToolbar>(R.id.one_toolbar),
            requireView<OneSideMenuCardView>(R.id.relationship_manager_card_view),
            requireView<View>(R.id.spacer_view),
            requireView<RecyclerView>(R.id.upgrade_recycler_view),
            requireView<TextView>(R.id.upgrade_title_text_view)
        )
    }
    private val viewModel: NyalaBenefitViewModel by viewModel()
    /**
     * One adapter instance lives as long as the activity, and each Loaded event adds to its items.
     */
    private val faqAdapter = FaqAdapter()


    override fun getLayoutResId(): Int = 0

    override fun setupViews() {
        // The toolbar gets a white background whose drawable alpha is set to 0, so it starts fully
        // see-through over the banner.
        binding.oneToolbar.apply {
            title = getString(R.string.service_benefit)
            setToolbarStyle(ToolbarStyle.TRANSPARENT)
            setBackgroundColor(getColor(R.color.white_primary))
            background.alpha = 0
            setBackButtonListener(BackNavigationListener(this@NyalaBenefitActivity))
        }
    }

    override fun setupListeners() {
        // A null event, or content that has already been handled, matches no branch of the when
        // and is ignored.
        viewModel.stateLiveData.observe(this) { event ->
            when (val state = event?.getContentIfNotHandled()) {
                is NyalaBenefitViewModel.UiState.Loaded -> {
                    val proposition = state.proposition
                    with(binding) {
                        bannerWidget.title = proposition.description
                        bannerWidget.backgroundImageUrl = proposition.profileImageUrl
                        // The banner is sized to three quarters of the screen height; for example,
                        // a 2000 px screen gives a 1500 px banner.
                        bannerWidget.layoutParams.height = (getScreenHeight() * 0.75).toInt()
                        val scrollViewAnchor = bannerWidget.scrollViewAnchor
                        // Posting queues the runnable on the anchor view's message queue, so it
                        // runs after the current work instead of immediately.
                        scrollViewAnchor.post(
                            ScrollViewAnchorRunnable(
                                scrollViewAnchor,
                                this@NyalaBenefitActivity
                            )
                        )
                        benefitList.run {
                            // With no benefits the list's visibility is left untouched here, so it
                            // keeps whatever the layout set.
                            if (proposition.benefits.isNotEmpty()) {
                                visibility = View.VISIBLE
                                // Without the beyond banking card the list takes its own side margins
                                if (proposition.nonTransactionBenefit.title.isEmpty()) {
                                    // Sets the left and right margins to space_x2_half and the top
                                    // and bottom margins to space_x0.
                                    updateLayoutParams<ConstraintLayout.LayoutParams> {
                                        setMargins(
                                            dimenToPx(R.dimen.space_x2_half),
                                            dimenToPx(R.dimen.space_x0),
                                            dimenToPx(R.dimen.space_x2_half),
                                            dimenToPx(R.dimen.space_x0)
                                        )
                                    }
                                }
                                setEligible(proposition.isEligible)
                                setMessages(proposition.warningMessage)
                                bind(
                                    proposition,
                                    this@NyalaBenefitActivity.supportFragmentManager
                                )
                            }
                        }
                        beyondBankingWidget.run {
                            // Shown only when the non-transaction benefit has a title, but the
                            // menu is set up and the click listener attached either way.
                            visibility =
                                if (proposition.nonTransactionBenefit.title.isNotEmpty()) View.VISIBLE else View.GONE
                            setupMenu(
                                data = MenuView(
                                    title = proposition.nonTransactionBenefit.title,
                                    subTitle = proposition.nonTransactionBenefit.value,
                                    iconUrl = proposition.nonTransactionBenefit.iconUrl,
                                    url = proposition.nonTransactionBenefit.url
                                ),
                                style = CardMenuStyle.BEYONDBANKING,
                                onLinkClicked = OnLinkClickedListener(this@NyalaBenefitActivity)
                            )
                            setOnClickListener(CheckboxSelectionClickListener(2, proposition, this@NyalaBenefitActivity))
                        }
                        // A space separates the info text from the link phrase that follows.
                        val infoText = SpannableStringBuilder(proposition.benefitInfo).append(" ")
                        val normalColor = ForegroundColorSpan(getColor(R.color.red_primary))
                        val normalStart = infoText.length
                        // Kotlin evaluates arguments left to right, so the start is read before
                        // the append and the end after it, and the bold span covers exactly the
                        // appended phrase; for example, with "Enjoy perks" plus a space (12 chars)
                        // and "Learn now" (9 chars), the span is 12..21.
                        infoText.setSpan(StyleSpan(Typeface.BOLD), infoText.length, infoText.append(getString(R.string.learn_now)).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        // Attaches the click handling to the learn_now phrase, which now sits at
                        // the end of the text.
                        infoText.linkify(getString(R.string.learn_now), true, LinkClickListener(this@NyalaBenefitActivity, proposition))
                        // Colours the same range as the bold span, from the recorded normalStart
                        // to the new end.
                        infoText.setSpan(normalColor, normalStart, infoText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        benefitDescriptionTextView.text = infoText
                        // Without LinkMovementMethod, clickable spans in the TextView would not
                        // receive taps.
                        benefitDescriptionTextView.movementMethod = LinkMovementMethod.getInstance()
                        // The divider appears only when there are benefit descriptions to list
                        // below it.
                        lineView.isVisible = proposition.benefitDescriptions.isNotEmpty()
                        faqAdapter.apply {
                            // Each description becomes an FAQ entry, with its title as the
                            // question and its note as the answer; the mapped items are appended
                            // to the adapter's existing list.
                            items.addAll(proposition.benefitDescriptions.map { data ->
                                FaqItem(
                                    answer = data.note,
                                    question = data.title
                                )
                            })
                            refresh(itemCount())
                        }
                        // The adapter is attached only after it has been filled.
                        benefitDetailsRecyclerView.adapter = faqAdapter
                        relationshipManagerCardView.run {
                            isVisible = proposition.isHaveRelationshipManager()
                            // The click listener is attached even when the card is hidden.
                            setOnClickListener(RelationshipManagerClickListener(this@NyalaBenefitActivity, proposition))
                        }
                        // With no upgrades, the upgrade title and list keep their layout
                        // visibility.
                        if (proposition.propositionUpgrades.isNotEmpty()) {
                            upgradeTitleTextView.show()
                            upgradeRecyclerView.apply {
                                adapter =
                                    PropositionUpgradeAdapter(proposition.propositionUpgrades, this@NyalaBenefitActivity)
                            }
                        }
                    }
                }

                is NyalaBenefitViewModel.UiState.Error -> showError(state.message)
                is NyalaBenefitViewModel.UiState.ShowDialog -> {
                    // The dialog's action sends Retry back to the view model.
                    showDialog(state.message) {
                        viewModel.onEvent(NyalaBenefitViewModel.Event.Retry)
                    }
                }

                is NyalaBenefitViewModel.UiState.NavigateBeyondBanking -> {
                    // The spread operator passes the parameter array from getIntentParams as the
                    // vararg pairs of createIntent.
                    startActivity(
                        createIntent(
                            BeyondBankingActivity::class.java,
                            *BeyondBankingActivity.getIntentParams(state.propositionPackage)
                        )
                    )
                }
            }
        }
    }

    /**
     * Analytics key reported for a visit to this screen.
     */
    override fun getProviderKey(): ProviderKey {
        return analyticManager.eventKey.visitPropoBenefit
    }

    override fun getCustomContentView(): View {
        return binding.root
    }

    /**
     * Navigation needs only the product code of the selected account product.
     */
    override fun openAccountProduct(accountProduct: AccountProduct) {
        openProductNavigation(accountProduct.productCode)
    }

    /**
     * Called by helper listeners for benefit links; an empty or whitespace-only URL opens nothing.
     */
    fun openBenefitWebView(url: String, featuresWebView: FeaturesWebView) {
        if (url.isNotBlank()) {
            // The ParamWebView goes in under the ".paramWebView" key, titled with the same
            // service_benefit string as the toolbar, together with the caller's features.
            startActivity(
                createIntent(
                    WebViewActivity::class.java,
                    *arrayOf(
                        Pair(
                            ".paramWebView",
                            ParamWebView(
                                url = url,
                                title = getString(R.string.service_benefit),
                                features = featuresWebView
                            )
                        )
                    )
                )
            )
        }
    }

}

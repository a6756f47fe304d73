/*
 * Shows a proposition package's beyond-banking benefits and hands user choices to
 * CreditCardInstallmentViewModel. setupViews takes one of two paths. When a transaction id
 * arrives, it hides the root view and asks the view model to load that transaction. Otherwise it
 * builds the toolbar, the header image, a card-menu widget from the first two benefits and the
 * benefit list, then asks for the package's benefits. setupListeners turns each installmentState
 * event into a list refresh, an empty state, a selection highlight, a dialog or a web view.
 * Adapter clicks go back to the view model as SelectBenefit actions.
 */
package com.brivevex.byon.ui.dashboard.apply.nyalabusiness.beyondbanking

import adapter.BeyondBankingAdapter
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cardmenu.CardMenuStyle
import com.bumptech.glide.Glide
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.models.FeaturesWebView
import com.brivevex.byon.common_ui.models.MenuView
import com.brivevex.byon.common_ui.models.ParamWebView
import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.PropositionPackage
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey
import com.brivevex.onemobileapp.R
import compat.getParcelableCompat
import databinding.ActivityBeyondBankingBinding
import emptystate.EmptyState
import extensions.BackgroundTarget
import resource.hide
import extensions.setTransparentStatusBar
import extensions.showBackground
import resource.show
import extensions.toLinkSpannable
import dialog.DialogHelper
import navigation.openWebViewActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import toolbar.ToolbarStyle

class BeyondBankingActivity : BaseActivity() {
    /** Real view data binding for activity */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { ActivityBeyondBankingBinding.inflate(layoutInflater) }

    /**
     * Shared by setupViews, which attaches it and sets its click listener, and by setupListeners,
     * which replaces its data and selection.
     */
    private val adapter = BeyondBankingAdapter()

    private val viewModelLazy = viewModel<CreditCardInstallmentViewModel>()

    protected val propositionPackageLazy = lazy {
        // Falls back to a default PropositionPackage when the intent or the extra is missing, so
        // later reads of packageBeyondBanking need no null checks.
        intent?.getParcelableCompat(Key.propositionPackage, PropositionPackage::class.java) ?: PropositionPackage()
    }

    private val binding: ActivityBeyondBankingBinding by bindingLazy

    override fun getProviderKey(): ProviderKey = getAnalyticKey().eventKey.visitBeyondBanking

    /**
     * Reading this forces propositionPackageLazy, so the tracked title is the package name, or the
     * default package's name when no extra was passed.
     */
    override fun getTrackingParams(): HashMap<String, String> = hashMapOf(
        getAnalyticKey().paramKey.title to propositionPackageLazy.value.packageBeyondBanking.name
    )

    /**
     * Returning binding.root here is what first inflates the lazy binding.
     */
    override fun getCustomContentView(): View = binding.root

    override fun getLayoutResId(): Int = R.layout.activity_beyond_banking

    override fun setupViews() {
        val transactionId: String = intent?.getStringExtra(Key.transactionId) ?: ""
        // A non-empty transaction id skips every step below, including LoadPropositionPackage, so
        // the screen's content comes only from the transaction load.
        if (transactionId.isNotEmpty()) {
            binding.root.hide()
            viewModelLazy.value.dispatch(CreditCardInstallmentViewModel.Action.LoadTransaction(transactionId))
            return
        }

        setTransparentStatusBar(true)

        binding.oneToolbar.apply {
            setTitle(getString(R.string.beyond_banking))
            setToolbarStyle(ToolbarStyle.FULL_SCREEN)

            setBackButtonListener {
                finish()
            }

            showBackground()
        }

        // Loads the package image into the header layout
        val headerContentLayout = binding.headerContentLayout
        Glide.with(headerContentLayout)
            .load(propositionPackageLazy.value.imageUrl)
            .into(BackgroundTarget(headerContentLayout))

        binding.packageRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@BeyondBankingActivity)
            // With no animator, the notify calls in setupListeners redraw rows without change
            // animations.
            itemAnimator = null
            adapter = this@BeyondBankingActivity.adapter
        }
        // The selection is not kept here; the view model answers with a CheckBenefit state that
        // updates the adapter.
        adapter.clickListener = { benefit ->
            viewModelLazy.value.dispatch(CreditCardInstallmentViewModel.Action.SelectBenefit(benefit))
        }

        val propositionPackage = propositionPackageLazy.value
        val packageBeyondBanking = propositionPackage.packageBeyondBanking

        val parentMenuView = MenuView(
            title = packageBeyondBanking.name,
            subTitle = packageBeyondBanking.description,
            iconUrl = packageBeyondBanking.profileImageUrl,
            backgroundUrl = packageBeyondBanking.backgroundImageUrl
        )

        // Only the first two benefits feed the card menu; a missing one becomes a default Menu.
        // For example, a package with one benefit gets Menu() on the right.
        val leftMenu = packageBeyondBanking.benefits.getOrNull(0) ?: Menu()
        val rightMenu = packageBeyondBanking.benefits.getOrNull(1) ?: Menu()

        // The header style needs a non-empty URL on the second benefit; two benefits with the
        // second URL empty give BEYONDBANKING.
        val cardMenuStyle = if (rightMenu.url.isNotEmpty()) CardMenuStyle.BEYONDBANKING_HEADER else CardMenuStyle.BEYONDBANKING

        val leftCardMenuView = MenuView(
            title = leftMenu.title,
            subTitle = leftMenu.description,
            iconUrl = leftMenu.iconUrl
        )

        val rightCardMenuView = MenuView(
            title = rightMenu.title,
            subTitle = rightMenu.description,
            iconUrl = rightMenu.iconUrl
        )

        binding.beyondBankingPackageWidget.apply {
            // Both clicks go through openWebView, which ignores blank URLs, so a side with no URL
            // does nothing when tapped.
            setupMenu(
                data = parentMenuView,
                style = cardMenuStyle,
                onLeftMenuClicked = {
                    openWebView(leftMenu.url)
                },
                onRightMenuClicked = {
                    openWebView(rightMenu.url)
                },
                leftMenuView = leftCardMenuView,
                rightMenuView = rightCardMenuView
            )
        }

        // Answered through installmentState as ShowBenefits or EmptyRequirement.
        viewModelLazy.value.dispatch(
            CreditCardInstallmentViewModel.Action.LoadPropositionPackage(propositionPackageLazy.value)
        )
    }

    /**
     * Observes the state of the view model and updates the UI accordingly.
     */
    override fun setupListeners() {
        // A null content, or a state not listed here, falls into the else branch and changes
        // nothing.
        viewModelLazy.value.installmentState.observe(this) { event ->
            when (val state = event?.getContentIfNotHandled()) {
                is CreditCardInstallmentViewModel.InstallmentState.ShowBenefits -> {
                    val propositionPackage = state.installmentTypeBenefit
                    val benefits = propositionPackage.benefits

                    adapter.apply {
                        // The old rows are replaced, then the whole new range is reported as
                        // changed. For example, three old and five new benefits notify positions 0
                        // to 4.
                        data.clear()
                        data.addAll(benefits)
                        notifyItemRangeChanged(0, itemCount)
                    }

                    binding.tipsView.setTips(propositionPackage.tips)
                    val colorForeground = getColor(R.color.red_primary)
                    // Link spans in the message are drawn in red_primary and open through
                    // openWebView. LinkMovementMethod below lets taps reach those spans.
                    val sanitizer = propositionPackage.message.toLinkSpannable(
                        colorForeground,
                        true,
                        { openWebView(it) }
                    )
                    binding.messageTextView.text = sanitizer
                    binding.messageTextView.movementMethod = LinkMovementMethod.getInstance()
                }
                is CreditCardInstallmentViewModel.InstallmentState.EmptyRequirement -> {
                    // The list, tips and message are hidden so that only the empty view shows, and
                    // its refresh action closes the screen.
                    binding.oneEmptyView.show()
                    binding.tipsView.hide()
                    binding.packageRecyclerView.hide()
                    binding.messageTextView.hide()

                    binding.oneEmptyView.setEmptyState(
                        emptyState = EmptyState.EMPTY_REQUIREMENT,
                        title = getString(R.string.empty_beyond_banking_requirement_title),
                        subtitle = getString(R.string.empty_beyond_banking_requirement_subtitle),
                        hndlrOnRefreshApp = {
                            finish()
                        }
                    )
                }
                is CreditCardInstallmentViewModel.InstallmentState.CheckBenefit -> {
                    val isCheck: Boolean = state.isCheck
                    val position: Int = state.position

                    adapter.apply {
                        // The selection is reset and then set again only when checked. For
                        // example, isCheck false at position 2 leaves selectedItem at -1, and row
                        // 2 is redrawn.
                        selectedItem = -1
                        if (isCheck) {
                            selectedItem = position
                        }
                        notifyItemChanged(position)
                    }
                }
                is CreditCardInstallmentViewModel.InstallmentState.ShowError -> {
                    showDefaultDialog(state.messages, getString(R.string.ok))
                }
                is CreditCardInstallmentViewModel.InstallmentState.Unauthorized -> {
                    onUnauthorize(state.messages)
                }
                is CreditCardInstallmentViewModel.InstallmentState.OpenWebView -> openWebView(state.url)
                is CreditCardInstallmentViewModel.InstallmentState.ShowTermsAndConditions -> {
                    val spec = state.beyondBankingSpec
                    // Agreeing sends AgreeTnc with the same spec back to the view model; closing
                    // the dialog finishes this activity.
                    DialogHelper.show(
                        this@BeyondBankingActivity,
                        spec.tncCode,
                        {
                            viewModelLazy.value.dispatch(CreditCardInstallmentViewModel.Action.AgreeTnc(spec))
                        },
                        hndlrClosePage = {
                            finish()
                        }
                    )
                }
                else -> Unit
            }
        }
    }

    private fun openWebView(url: String, featuresWebView: FeaturesWebView = FeaturesWebView()) {
        // A blank or empty URL returns at once, which covers default Menu entries with no URL.
        if (url.isBlank()) return

        val paramWebView = ParamWebView(
            url = url,
            title = getString(R.string.beyond_banking),
            features = featuresWebView
        )

        // The web view gets a fixed beyond-banking title, and its onClose finishes the activity it
        // passes in.
        openWebViewActivity(
            this,
            arrayOf<Pair<String, Any?>>(".paramWebView" to paramWebView),
            onClose = { it.finish() }
        )
    }

    /**
     * Intent extra names read by this activity and written by getIntentParams.
     */
    class Key {
        companion object {
            const val transactionId: String = ".transactionId"

            const val propositionPackage: String = ".propositionPackage"
        }
    }

    companion object {
        /**
         * Both extras are always written; the default empty transaction id makes setupViews take
         * the full package path.
         */
        fun getIntentParams(
            propositionPackage: PropositionPackage = PropositionPackage(),
            transactionId: String = ""
        ): Array<Pair<String, Any>> = arrayOf(
            Key.propositionPackage to propositionPackage,
            Key.transactionId to transactionId
        )
    }
}

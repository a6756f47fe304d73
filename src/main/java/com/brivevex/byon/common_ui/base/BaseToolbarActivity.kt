package com.brivevex.byon.common_ui.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.core.widget.NestedScrollView
import com.androidadvance.topsnackbar.TSnackbar
import com.brivevex.byon.common_ui.models.PurchaseType
import com.brivevex.byon.common_ui.tnc.TncActivity
import com.brivevex.byon.common_ui.widget.OneToolbar
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.local.PaymentTransactionData
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity
import com.brivevex.onemobileapp.R
import config.AppConfig
import toolbar.ToolbarHost
import databinding.ContainerBaseActivityBinding
import databinding.NoScrollContainerBaseActivityBinding
import resource.DialogFactory
import resource.SnackbarFactory
import resource.getLauncherIntent
import journey.JourneyDetails
import journey.JourneyType
import java.util.UUID

/**
 * A [BaseActivity] with an [OneToolbar] by itself or one with a [NestedScrollView]
 *
 * The content is hosted in `R.layout.container_base_activity`, which scrolls, or in
 * `R.layout.no_scroll_container_base_activity`, as [usesScrollContainer] tells.
 */
abstract class BaseToolbarActivity : BaseActivity(), ToolbarHost {

    override var backEnabled = true

    /**
     * Chosen once, on first access. usesScrollContainer() is called again on every toolbar call,
     * so overrides must always return the same value.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        if (usesScrollContainer()) ContainerBaseActivityBinding.inflate(layoutInflater)
        else NoScrollContainerBaseActivityBinding.inflate(layoutInflater)
    }

    /**
     * Only valid when usesScrollContainer() is true; otherwise the cast throws ClassCastException.
     */
    fun getBinding(): ContainerBaseActivityBinding = binding as ContainerBaseActivityBinding

    /**
     * Only valid when usesScrollContainer() is false; otherwise the cast throws.
     */
    fun getNoScrollBinding(): NoScrollContainerBaseActivityBinding = binding as NoScrollContainerBaseActivityBinding

    /**
     * Action to consume the back button instead of propagating the event to [BaseFragment.handleBack]
     */
    private var backAction: (() -> Unit)? = null

    /**
     * A flag to indicate whether the container should
     * use the [R.layout.container_base_activity] or
     * the [R.layout.no_scroll_container_base_activity]
     *
     * @return `true` for [NestedScrollView] enabled, the default.
     */
    open fun usesScrollContainer(): Boolean = this !is TncActivity

    override fun getCustomContentView(): View = binding.root

    @LayoutRes
    override fun getLayoutResId(): Int = 0

    override fun onBeforeResume() {
    }

    override fun onAfterPause() {
    }

    /**
     * The order matters, and each earlier step consumes the press. An open guides overlay is
     * removed first, then a set backAction runs, and only then do the fragments see it. With
     * backEnabled false the press is ignored.
     */
    override fun onBackPressed() {
        if (backEnabled) {
            guides?.let {
                (window.decorView as ViewGroup).removeView(guides)
                guides = null
                return
            }

            backAction?.let {
                it()
                return
            }

            val currentFragment = supportFragmentManager.fragments.filterIsInstance<BaseFragment>().lastOrNull()

            snackbar?.run {
                dismiss()
                snackbar = null
            }
            currentFragment?.handleBack()

            // replaceFragment puts even the first fragment on the back stack, so popping the last
            // entry would leave an empty container. The activity finishes instead.
            if (supportFragmentManager.backStackEntryCount > 1) {
                super.onBackPressed()
                // Clears any loading state left by the popped screen so the content frame shows
                // again.
                setLoading(false)

                val mostRecentFragment = supportFragmentManager.fragments
                        .filterIsInstance<BaseFragment>()
                        .lastOrNull()
                if (mostRecentFragment != null) {
                    // The newly exposed fragment gets onResume re-run by hand.
                    mostRecentFragment.onResume()
                }
            } else {
                finish()
            }
        }
    }

    override fun setBackAction(action: () -> Unit) {
        backAction = action
    }

    override fun clearBackAction() {
        backAction = null
    }

    fun setToolbarBackAction(action: () -> Unit) {
        if (usesScrollContainer()) getBinding().oneToolbar.setBackButtonListener { action() }
        else getNoScrollBinding().oneToolbar.setBackButtonListener { action() }
    }

    /**
     * Pops the back stack until the fragment tagged [untilTag] is on top.
     */
    fun popBackStackUntil(untilTag: String) {
        val fm = supportFragmentManager
        val alreadyInStack = (0 until fm.backStackEntryCount).any { index -> fm.getBackStackEntryAt(index).name == untilTag }
        // An empty tag, or one held by no fragment, pops nothing.
        if (untilTag.isNotEmpty() && alreadyInStack) {
            // Walks from the top entry down, popping one at a time until the back-stack entry at
            // the current index carries untilTag.
            for (i in fm.backStackEntryCount - 1 downTo 0) {
                val entry = fm.getBackStackEntryAt(i)
                if (entry.name == untilTag) {
                    break
                }

                fm.popBackStackImmediate()
            }
        }
    }

    override fun setToolbarTitle(title: String) {
        if (usesScrollContainer()) getBinding().oneToolbar.title = title
        else getNoScrollBinding().oneToolbar.title = title
    }

    override fun setBackButtonVisible(visible: Boolean) {
        if (usesScrollContainer()) getBinding().oneToolbar.setBackButtonVisible(visible)
        else getNoScrollBinding().oneToolbar.setBackButtonVisible(visible)
    }

    override fun getOneToolbar(): OneToolbar {
        return if (usesScrollContainer()) getBinding().oneToolbar else getNoScrollBinding().oneToolbar
    }

    override fun setToolbarVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        if (usesScrollContainer()) getBinding().oneToolbar.visibility = visibility
        else getNoScrollBinding().oneToolbar.visibility = visibility
    }

    @CallSuper
    override fun setLoading(loading: Boolean) {
        val progressView = (if (usesScrollContainer()) getBinding().baseScreenLoading
        else getNoScrollBinding().baseScreenLoading)
        val contentView = (if (usesScrollContainer()) getBinding().baseFrameContainer
        else getNoScrollBinding().baseFrameContainer)
        progressView.visibility = if (loading) View.VISIBLE else View.GONE
        // The spinner and the content frame are always shown in opposite states.
        contentView.visibility = if (loading) View.GONE else View.VISIBLE
    }

    override fun setupViews() {
        showPage()
    }

    /** The screen's first page, for screens that only show one. */
    open fun showPage() {}

    /** A step that failed to reach the bank: its error page. */
    fun showPage(pageData: FailedResult) = showFailedResultError(pageData)

    fun renderPage(pageData: FailedResult) = showPage(pageData)

    @CallSuper
    override fun setupListeners() {
        // empty
    }

    @CallSuper
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assignment, not OR, so this replaces any other system UI flags already set.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    fun replaceFragment(fragment: BaseFragment, tag: String, immediate: Boolean = false, animated: Boolean = true) {
        snackbar?.run {
            dismiss()
            snackbar = null
        }

        // Every fragment is added, not replaced, and always pushed onto the back stack under its
        // tag.
        val transaction = supportFragmentManager.beginTransaction().apply {
            if (animated) {
                setCustomAnimations(R.anim.slide_enter_right, R.anim.slide_exit_left, R.anim.slide_enter_left, R.anim.slide_exit_right)
            }

            add(R.id.base_frame_container, fragment, tag)

            addToBackStack(tag)
        }

        if (supportFragmentManager.backStackEntryCount > 0) {
            // Detaches the previous top in the same transaction, so popping this entry re-attaches
            // it. The first fragment has nothing to detach; detached ones are no longer listed.
            supportFragmentManager.fragments.lastOrNull()?.let { transaction.detach(it) }
        }

        if (immediate) {
            transaction.commitNow()
        } else {
            transaction.commit()
        }
    }

    /**
     * Each call gets a fresh UUID tag, so popBackStackUntil can reach it only if the caller keeps
     * the tag.
     */
    fun addFragmentWithRandomTag(fragment: BaseFragment, animated: Boolean = true, tag: String = UUID.randomUUID().toString()) {
        replaceFragment(fragment, tag, immediate = false, animated = animated)
    }

    /**
     * Adds [fragment] under [name]; the screen's first fragment ([addToBackStack] false) comes in
     * without the slide.
     */
    fun addFragmentWithDefaults(fragment: BaseFragment, name: String, addToBackStack: Boolean = false) {
        replaceFragment(fragment, name, animated = addToBackStack)
    }

    /** Adds [fragment] under [fragmentTag] (popBackStackUntil finds it by it); [withTransfer] slides it in. */
    fun addFragmentWithTag(withTransfer: Boolean, fragment: BaseFragment, fragmentTag: String) =
        replaceFragment(fragment, fragmentTag, animated = withTransfer)

    /** Adds [fragment] under the one [tag] it is known by. */
    fun addFragmentWithSingleTag(fragment: BaseFragment, tag: String) = replaceFragment(fragment, tag)

    /** The same, as the mutual fund screens call it; [animated] follows [isAddToBackstack]. */
    fun addFragmentWithDefaults(fragment: BaseFragment, tag: String, isAddToBackstack: Boolean, animated: Boolean = isAddToBackstack) {
        replaceFragment(fragment, tag, animated = animated)
    }

    enum class MessageType {
        SUCCESS, ERROR
    }

    protected var snackbar: TSnackbar? = null

    override fun showMessage(message: CharSequence, messageType: MessageType) {
        snackbar = SnackbarFactory.create(findViewById(R.id.content), message, messageType).apply {
            show()
        }
    }

    /**
     * Restarts the app to the launcher activity
     */
    fun restartToLauncher() {
        // Set before the launcher starts so it is already true when that activity runs.
        AppConfig.isRestart = true
        val launcherIntent = getLauncherIntent(this)
        launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // NEW_TASK together with CLEAR_TASK empties the current task, leaving the launcher as its
        // only activity.
        launcherIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(launcherIntent)
        finish()
    }

    fun openPurchaseSummary(
            data: PurchaseSummaryData,
            type: PurchaseType,
            paymentTransactionData: PaymentTransactionData,
            addToStack: Boolean = false,
            journeyType: JourneyType?,
            specifyJourneyType: JourneyDetails?
    ) {
        val screen = Intent(this, PurchaseSummaryActivity::class.java).apply {
            // The extras are keyed by these literal strings; the receiving activity must read the
            // same keys.
            putExtra(
                    ".purchase-summary-data",
                    data
            )
            putExtra(
                    ".purchase-summary-type",
                    type
            )
            putExtra(
                    ".paymentTransactionData",
                    paymentTransactionData
            )
            putExtra(
                    ".journey",
                    journeyType
            )
            putExtra(
                    ".specifyJourney",
                    specifyJourneyType
            )
            if (addToStack) {
                // Reuses an existing PurchaseSummaryActivity in the task, dropping the activities
                // above it, instead of stacking a new one.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }

        startActivity(screen)
    }

    // The subclasses' other names for adding a screen's next fragment and for the toolbar.

    fun addFragment(fragment: BaseFragment) = addFragmentWithRandomTag(fragment)

    /** Adds [fragment] under a tag of the [group] of screens it belongs to. */
    fun addFragmentWithRandomTag(fragment: BaseFragment, group: String) = addFragmentWithRandomTag(fragment, tag = group + UUID.randomUUID())
    /** The card screens' name for [showFailedResult]. */
    fun showFailure(result: com.brivevex.byon.core.model.local.FailedResult) = showFailedResult(result)

    fun addFragmentWithDefaults(fragment: BaseFragment) = addFragmentWithRandomTag(fragment)

    fun showFragment(fragment: BaseFragment) = addFragmentWithRandomTag(fragment)

    fun showFragment(fragment: BaseFragment, tag: String) = addFragmentWithRandomTag(fragment, tag = tag)

    fun addFragmentFlexible(fragment: BaseFragment) = addFragmentWithRandomTag(fragment)

    fun showToolbar(visible: Boolean) = setToolbarVisible(visible)

    // The Tanda360 Hold menu's names for its loading, failure and session-ended states.

    /** The session ended ([message] says so): back to the launcher, to log in again. */
    @Suppress("UNUSED_PARAMETER")
    fun goToLogin(message: String) = restartToLauncher()

    /** Shows or hides the screen's loading; nothing here lets the customer close it, so [onDismiss] is not run. */
    @Suppress("UNUSED_PARAMETER")
    fun handleLoadingState(isLoading: Boolean, onDismiss: () -> Unit) = setLoading(isLoading)

    fun handleFailedState(failedResult: FailedResult) = showFailedResultError(failedResult)

    /** [failedResult]'s message with two buttons: the first runs [primaryButtonCallback], the second closes it. */
    fun showDialogError(failedResult: FailedResult, primaryButtonCallback: () -> Unit, primaryButtonText: String, secondaryButtonText: String) =
        DialogFactory.showActionDialog(
            supportFragmentManager,
            failedResult.responseTitle.orEmpty(),
            failedResult.responseDescription.orEmpty(),
            primaryButtonText,
            secondaryButtonText,
            primaryButtonCallback,
            {},
            true
        )
}

/*
 * Hosts the main dashboard screen. A bottom navigation bar swaps the home, account, apply-category
 * and secondary fragments inside one container by detaching the current fragment and then
 * attaching or adding the one with the matching tag. The activity also implements the navigator
 * interface, so its fragments can ask it to start other screens, with data passed through intent
 * extras or through the shared SofRegistry object. A pending link in DeepLinkHolder is consumed in
 * setupViews and onNewIntent, turned into an intent with a menu id, and handled in a coroutine.
 * onResume checks the analytics session and, when it is missing, posts a PIN-invalid event that
 * setupListeners turns into an ErrorActivity launch.
 */
package com.brivevex.byon.ui.dashboard

import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.base.common.ErrorActivity
import com.brivevex.byon.common_ui.models.ChipData
import com.brivevex.byon.common_ui.models.ErrorType
import com.brivevex.byon.common_ui.models.ExperimentData
import com.brivevex.byon.common_ui.models.ParamWebView
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.local.PaymentData
import com.brivevex.byon.core.model.local.QRData
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.forex.page.ForexPageActivity
import com.brivevex.byon.purchase.ui.PurchaseLandingPageActivity
import com.brivevex.byon.ui.dashboard.home.SelectSOFActivity
import com.brivevex.byon.ui.dashboard.home.inbox.InboxNotificationActivity
import com.brivevex.byon.ui.dashboard.home.qr.QrRequestActivity
import com.brivevex.byon.ui.dashboard.home.transaction_reminder.TransactionReminderActivity
import com.brivevex.byon.ui.setting.SettingActivity
import com.brivevex.byon.ui.setting.card_management.CardManagementActivity
import com.brivevex.byon.ui.webview.WebViewActivity
import com.brivevex.onemobileapp.R
import navigator.DashboardNavigator
import config.AppConfig
import deeplink.ChatLinkType
import deeplink.DeepLinkHolder
import kotlinx.coroutines.launch
import databinding.DashboardActivityBinding
import category.CategoryFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import resource.DialogFactory
import extensions.IntentFactory
import resource.PurchaseFlow
import resource.Resource
import extras.IntentExtras
import locale.LocaleHelper
import util.UrlBuilder
import sofselection.SofType
import com.brivevex.byon.domain.model.ForexRate
import com.brivevex.byon.ui.visonscan.VisionScanActivity
import home.ApplySummaryFragment
import home.HomeFragment
import sof.SofRegistry
import account.AccountFragment
import content.ContentFragment
import secondary.SecondaryFragment
import java.util.Locale

class DashboardActivity : BaseActivity(), DashboardNavigator {

    companion object {
        /**
         * Selects the first chip (saving) when setupViews builds the category fragment.
         */
        private const val DEFAULT_TAB = 0
    }

    /**
     * Returns 0 because the content view comes from getCustomContentView, which uses the inflated
     * binding.
     */
    override fun getLayoutResId(): Int = 0

    /**
     * Stays null until setupViews runs, so selecting the apply tab before then shows nothing.
     */
    private var categoryFragment: CategoryFragment? = null
    override fun getCustomContentView(): View = binding.root
    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the first access must come from a single
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DashboardActivityBinding.inflate(layoutInflater)
    }
    private val dashboardViewModel by viewModel<DashboardViewModel>()

    // Set when a new intent carries a menu id; onResume then skips the session check.
    private var menuIdHandled: Boolean = false
    /**
     * Each tab fragment is created once on first use, and showFragment reattaches that same
     * instance by its tag afterwards.
     */
    private val homeFragment by lazy {
        HomeFragment()
    }
    private val secondaryFragment by lazy {
        SecondaryFragment().apply {
            arguments = bundleOf()
        }
    }
    private val accountFragment by lazy {
        AccountFragment().apply {
            arguments = bundleOf()
        }
    }

    /**
     * Starts at the activity's creation time, so a back press within the first second already
     * opens the exit dialog.
     */
    private var lastBackPressTime: Long = System.currentTimeMillis()

    override fun clearPendingState() {
    }

    override fun releaseResources() {
    }

    /**
     * Only the chip whose position equals indexTab is selected. For example, indexTab 1 gives
     * saving=false, investment=true, loan=false, and a value outside 0..2 selects no chip.
     */
    fun createCategoryFragment(indexTab: Int, isFromDynamicLinks: Boolean): CategoryFragment {
        val listCategory = arrayListOf(
            ChipData(getString(R.string.finance_saving), indexTab == 0),
            ChipData(getString(R.string.investmen), indexTab == 1),
            ChipData(getString(R.string.finance_loan), indexTab == 2)
        )

        return CategoryFragment().apply {
            arguments = bundleOf(
                ".listCategory" to listCategory,
                ".isFromDeepLink" to isFromDynamicLinks
            )
        }
    }

    fun showFragment(fragment: ContentFragment, tag: String) {
        // commit() only schedules the transaction, so the bar is clickable again before the
        // fragment swap actually runs.
        binding.navigation.isClickable = false
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        val currentFragment = fm.findFragmentById(R.id.frame_container)
        val sameFragment = fm.findFragmentByTag(tag)

        // Detaching keeps the fragment in the manager, so findFragmentByTag can find it again when
        // its tab is chosen later.
        currentFragment?.let { cf ->
            ft.detach(cf)
        }

        sameFragment?.let { sf ->
            ft.attach(sf)
        }

        // A fragment is added only the first time its tag is seen. If the current fragment is the
        // tagged one, it is detached and then reattached in the same transaction.
        if (sameFragment == null) {
            ft.add(R.id.frame_container, fragment, tag)
        }

        ft.commit()
        binding.navigation.isClickable = true
    }

    override fun onBackPressed() {
        // The dialog appears only on a second press within 1000 ms. For example, presses at 5000
        // and 5600 ms give 6000 > 5600, so the dialog opens. super is never called, so back never
        // closes the screen directly.
        if (lastBackPressTime + 1000 > System.currentTimeMillis()) {

            DialogFactory.showConfirmDialog(
                supportFragmentManager,
                getString(R.string.exit_app_title),
                SpannableStringBuilder(getString(R.string.exit_app_subtitle)),
                getString(R.string.leave_now),
                getString(R.string.stay_on_ocbc),
                { this@DashboardActivity.finish() }
            )
        }
        // The time is updated on every press, including the press that opened the dialog.
        lastBackPressTime = System.currentTimeMillis()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // If there is no intent or no extra, a default FailedResult is used, and an error is shown
        // only when its responseCode is non-empty.
        val failedResult = intent?.let {
            IntentExtras.getParcelableExtraCompat(it, ".errorMessage", FailedResult::class.java)
        } ?: FailedResult()
        if (failedResult.responseCode.isNotEmpty())
            showFailedResultError(failedResult)

        openPendingLink()
        intent?.let { pIntent ->
            if (pIntent.hasExtra(".menu-id")) {
                // onResume runs after onNewIntent, so this flag makes it skip the session check
                // exactly once.
                menuIdHandled = true
                lifecycleScope.launch {
                    handleMenuIntent(this@DashboardActivity, pIntent)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (menuIdHandled) {
            menuIdHandled = false
            return
        }

        val viewModel = dashboardViewModel
        val analytics = viewModel.analytics
        // Any exception while initializing or reading the session gives null, which is treated the
        // same as having no session.
        val session = try {
            analytics.initialize()
            analytics.session?.asMap()
        } catch (ex: Exception) {
            null
        }

        // Without session data (more than one entry) the PIN error is raised.
        val hasSession = session != null && session.size > 1
        if (!hasSession && !AppConfig.isSSLPinningOff) {
            // Wrapped in a Resource and picked up by the observer registered in setupListeners.
            viewModel.mutablePinErrorEvents.value = Resource(DashboardViewModel.PinEvent.Invalid)
        }
    }

    override fun setupListeners() {
        // Only the Invalid event launches ErrorActivity with the PIN_INVALID type, and any other
        // value is ignored.
        dashboardViewModel.pinErrorEvents.observe(this) { state ->
            state?.data?.let {
                if (it == DashboardViewModel.PinEvent.Invalid) {
                    Intent(this, ErrorActivity::class.java).apply {
                        putExtra(".errorType", ErrorType.PIN_INVALID)
                    }.run {
                        startActivity(this)
                    }
                }
            }
        }
    }

    override fun setupViews() {
        // Built once, with the default tab and no deep-link flag, and reused on every apply-tab
        // selection.
        categoryFragment = createCategoryFragment(DEFAULT_TAB, false)

        showFragment(homeFragment, HomeFragment::class.java.name)

        binding.navigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> showFragment(homeFragment, HomeFragment::class.java.name)
                R.id.navigation_account -> showFragment(accountFragment, AccountFragment::class.java.name)
                R.id.navigation_apply -> categoryFragment?.let { showFragment(it, CategoryFragment::class.java.name) }
                R.id.navigation_secondary -> showFragment(secondaryFragment, SecondaryFragment::class.java.name)
            }
            // Returning true marks the tapped item as selected in the bar.
            true
        }

        // get Bottom Navigation Items
        val applyMenu = binding.navigation.menu.findItem(R.id.navigation_apply)
        // The apply tab's title and icon come from the remote experiment parameter
        // "navigation_menu_tab_apply" rather than from the menu resource.
        val experimentData =  ExperimentData(
            abTestingManager.getParameterObject("navigation_menu_tab_apply", "FIREBASE"))
        // get The Local Text or Image Drawable
        applyMenu.title = experimentData.getText(this)
        applyMenu.icon = experimentData.getImageDrawable(this)

        binding.payQRFab.setOnClickListener { startActivity(Intent(this, VisionScanActivity::class.java)) }
        // Handles a link stored before this screen existed, after the fragments and listeners are
        // in place.
        openPendingLink()
    }

    /**
     * The screen a link asked for before the login (the pre-login Transfer tile) or from a screen
     * that came back here (the transfer's history): opened once over the dashboard.
     */
    private fun openPendingLink() {
        val link = DeepLinkHolder.uri ?: return
        // The holder is cleared before the launch, so a link opens only once even though both
        // setupViews and onNewIntent call this method.
        DeepLinkHolder.uri = null
        AppConfig.isDeepLinkOpened = false
        // Uses the same ".menu-id" extra that onNewIntent checks, so pending links and new intents
        // reach handleMenuIntent in the same form.
        val menu = Intent().putExtra(".menu-id", ChatLinkType.fromUri(link).link)
        lifecycleScope.launch { handleMenuIntent(this@DashboardActivity, menu) }
    }

    /**
     * The currency pair is fixed at IDR to USD, and the given HomeFragment receives
     * currency-change callbacks.
     */
    override fun openForexPage(listForex: List<ForexRate>, date: String, callbackChangeCurrency: HomeFragment) {
        startActivity(IntentFactory.create(this, ForexPageActivity::class.java,
            *ForexPageActivity.createArguments(
                baseCurrency = "IDR",
                exchangeCurrency = "USD",
                listForex = listForex,
                date = date,
                isFromForexDashboard = true,
                callbackOnChangeCurrency = callbackChangeCurrency
            )))
    }

    override fun openCardManagement() {
        startActivity(Intent(this, CardManagementActivity::class.java))
    }

    override fun openInbox() {
        startActivity(Intent(this, InboxNotificationActivity::class.java))
    }

    override fun openSettings() {
        startActivity(IntentFactory.create(this, SettingActivity::class.java,
            ".setting" to SettingActivity.SettingType.PROFILE_INFO
        ))
    }

    override fun openSelectSof(callBack: ApplySummaryFragment) {
        val flow = SofType.REQUESTMONEY

        // The intent to SelectSOFActivity carries no extras, so the callback and the flow type
        // must be placed in SofRegistry before the activity starts.
        SofRegistry.sofCallback = callBack
        SofRegistry.sofType = flow

        startActivity(Intent(this, SelectSOFActivity::class.java))
    }

    override fun openTransactionReminder() {
        startActivity(Intent(this, TransactionReminderActivity::class.java))
    }

    /**
     * The QR screen is started from the given activity rather than from this dashboard.
     */
    override fun openQrRequest(activity: FragmentActivity, selectedAccount: ResponseAccount) {
        val qrData = QRData(selectedAccount)

        activity.startActivity(IntentFactory.create(activity, QrRequestActivity::class.java,
            ".qrData" to qrData
        ))
    }

    override fun openWebView(url: String) {
        val param = ParamWebView(url)
        startActivity(IntentFactory.create(this, WebViewActivity::class.java,
            ".paramWebView" to param
        ))
    }

    override fun openLiveAssistance(sessionId: String, guid: String) {
        // Sends the locale's country code in lowercase, so a country of "ID" becomes "id".
        val lang = LocaleHelper.getCurrentLanguage(this).country.lowercase(Locale.ROOT)
        val url = UrlBuilder.build(
            "https://liveassistance.example/tanya",
            mapOf(
                "source" to "OneMobile",
                "sessionid" to sessionId,
                "guid" to guid,
                "lang" to lang
            )
        )

        val param = ParamWebView(url)
        startActivity(IntentFactory.create(this, WebViewActivity::class.java,
                ".paramWebView" to param
        ))
    }

    override fun openPurchaseLanding(title: String, sourceAccount: ResponseAccount, paymentData: PaymentData) {
        val modifiedPaymentInquiry = paymentData.copy(
            titleReceipt = paymentData.titleReceipt
        )

        // Opens the purchase screen at the amount step, limited to a single transaction, with the
        // payment inquiry and the source account as extras.
        Intent(this, PurchaseLandingPageActivity::class.java)
            .apply {
                putExtra(".menu-title", title)
                putExtra(".purchaseFlow", PurchaseFlow.PURCHASE_AMOUNT)
                putExtra(".paymentInquiry", modifiedPaymentInquiry)
                putExtra(".purchaseSourceAccount", sourceAccount)
                putExtra(".isOnlySingleTransaction", true)
            }
            .run { startActivity(this) }
    }
}

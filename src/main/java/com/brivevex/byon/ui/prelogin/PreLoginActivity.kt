/*
 * Runs the screen shown before login: a welcome carousel that scrolls itself, quick-menu tiles, a
 * language switch, a maintenance notice and login buttons, all driven by states from
 * PreLoginViewModel. setupViews dispatches Init with the deep-link type read from the intent and
 * wires the clicks, and setupListeners renders each state the view model emits. Tile taps do not
 * navigate directly: they store a URI in DeepLinkHolder, set AutoLoginFlag and dispatch Bind, and
 * the view model's reply opens login or home. The activity owns the carousel Timer and cancels it
 * on destroy or before building a new one. Pending web links are observed only between onStart and
 * onStop.
 */
package com.brivevex.byon.ui.prelogin

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.biometric.BiometricManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.models.FeaturesWebView
import com.brivevex.byon.common_ui.models.ParamWebView
import com.brivevex.byon.common_ui.widget.QuickMenuView
import com.brivevex.byon.model.WelcomeData
import com.brivevex.byon.ui.auth.login.LoginActivity
import com.brivevex.byon.ui.onboarding.OnboardingActivity
import com.brivevex.onemobileapp.R
import databinding.PreLoginActivityBinding
import deeplink.ChatLinkType
import deeplink.DeepLinkHolder
import extensions.HomeIntentFactory
import extensions.IntentFactory
import extensions.SpanUtils
import utils.ViewUtils
import utils.WindowUtils
import language.Language
import util.UrlBuilder
import locale.LocaleHelper
import loginflow.LoginPasswordType
import org.koin.androidx.viewmodel.ext.android.viewModel
import session.AutoLoginFlag
import common.BindedStatus
import session.PendingWebLink
import navigation.ActivityNavigator
import welcome.AutoScrollTask
import welcome.MaintenanceLinkClickHandler
import welcome.PreLoginPageChangeCallback
import welcome.WelcomePagerAdapter
import java.util.Locale
import java.util.Timer
import resource.hide

class PreLoginActivity : BaseActivity() {

    /* Binding Initial */
    val binding: PreLoginActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        val root = layoutInflater.inflate(
            R.layout.pre_login_activity,
            null, false
        )

        // Required views are looked up in order; the first missing one is reported
        var viewId = R.id.background_bottom_view
        // Each lookup either yields a view or leaves the run block with viewId still holding the
        // id that failed. On success the lazy returns from inside the block, so the throw below is
        // reached only when a view is missing.
        run bind@{
            val backgroundBottomView = ViewBindings.findChildViewById<View>(root, viewId) ?: return@bind
            viewId = R.id.background_top_view
            val backgroundTopView = ViewBindings.findChildViewById<View>(root, viewId) ?: return@bind
            viewId = R.id.bottom_quick_menu_constraint
            // Looked up only to require that the view exists. The result is dropped because the
            // binding constructor takes no such argument. The same holds for the two other bare
            // lookups below.
            ViewBindings.findChildViewById<ConstraintLayout>(root, viewId) ?: return@bind
            viewId = R.id.bullet_point_image_view
            val bulletPointImageView = ViewBindings.findChildViewById<ImageView>(root, viewId) ?: return@bind
            viewId = R.id.emoney_quick_menu_view
            val emoneyQuickMenuView = ViewBindings.findChildViewById<QuickMenuView>(root, viewId) ?: return@bind
            viewId = R.id.event_label_text_view
            val eventLabelTextView = ViewBindings.findChildViewById<TextView>(root, viewId) ?: return@bind
            viewId = R.id.ib_token_quick_menu_view
            val ibTokenQuickMenuView = ViewBindings.findChildViewById<QuickMenuView>(root, viewId) ?: return@bind
            viewId = R.id.language_text_view
            val languageTextView = ViewBindings.findChildViewById<TextView>(root, viewId) ?: return@bind
            viewId = R.id.learn_more_text_view
            val learnMoreTextView = ViewBindings.findChildViewById<TextView>(root, viewId) ?: return@bind
            viewId = R.id.login_binded_container
            val loginBindedContainer = ViewBindings.findChildViewById<ConstraintLayout>(root, viewId) ?: return@bind
            viewId = R.id.login_btn
            val loginBtn = ViewBindings.findChildViewById<Button>(root, viewId) ?: return@bind
            viewId = R.id.menu_ekyc
            val menuEkyc = ViewBindings.findChildViewById<QuickMenuView>(root, viewId) ?: return@bind
            viewId = R.id.menu_financial_checkup
            val menuFinancialCheckup = ViewBindings.findChildViewById<QuickMenuView>(root, viewId) ?: return@bind
            viewId = R.id.menu_pre_login_container
            val menuPreLoginContainer = ViewBindings.findChildViewById<ConstraintLayout>(root, viewId) ?: return@bind
            viewId = R.id.menu_register
            val menuRegister = ViewBindings.findChildViewById<QuickMenuView>(root, viewId) ?: return@bind
            viewId = R.id.notification_button
            val notificationButton = ViewBindings.findChildViewById<Button>(root, viewId) ?: return@bind
            viewId = R.id.prelogin_content_constraint_layout
            val preloginContentConstraintLayout =
                ViewBindings.findChildViewById<ConstraintLayout>(root, viewId) ?: return@bind
            viewId = R.id.prelogin_vp
            val preloginVp = ViewBindings.findChildViewById<ViewPager2>(root, viewId) ?: return@bind
            viewId = R.id.promo_quick_menu_view
            val promoQuickMenuView = ViewBindings.findChildViewById<QuickMenuView>(root, viewId) ?: return@bind
            viewId = R.id.qr_button
            val qrButton = ViewBindings.findChildViewById<Button>(root, viewId) ?: return@bind
            viewId = R.id.qris_quick_menu_view
            val qrisQuickMenuView = ViewBindings.findChildViewById<QuickMenuView>(root, viewId) ?: return@bind
            viewId = R.id.quick_menu_constraint_layout
            ViewBindings.findChildViewById<ConstraintLayout>(root, viewId) ?: return@bind
            viewId = R.id.scheduled_maintenance_text_view
            // Although its name says text view, it is found and passed as a ConstraintLayout,
            // which is the type the binding expects at this position.
            val scheduledMaintenanceTextView =
                ViewBindings.findChildViewById<ConstraintLayout>(root, viewId) ?: return@bind
            viewId = R.id.scheduled_text_view
            val scheduledTextView = ViewBindings.findChildViewById<TextView>(root, viewId) ?: return@bind
            viewId = R.id.tablayout_point
            val tablayoutPoint = ViewBindings.findChildViewById<TabLayout>(root, viewId) ?: return@bind
            viewId = R.id.top_quick_menu_constraint
            ViewBindings.findChildViewById<ConstraintLayout>(root, viewId) ?: return@bind
            viewId = R.id.transfer_quick_menu_view
            val transferQuickMenuView = ViewBindings.findChildViewById<QuickMenuView>(root, viewId) ?: return@bind
            viewId = R.id.view
            val view = ViewBindings.findChildViewById<View>(root, viewId) ?: return@bind
            viewId = R.id.withdraw_quick_menu_view
            val withdrawQuickMenuView = ViewBindings.findChildViewById<QuickMenuView>(root, viewId) ?: return@bind

            // The argument order must match PreLoginActivityBinding's constructor exactly. The
            // cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return@lazy PreLoginActivityBinding(
                root as ConstraintLayout,
                backgroundBottomView,
                backgroundTopView,
                bulletPointImageView,
                emoneyQuickMenuView,
                eventLabelTextView,
                ibTokenQuickMenuView,
                languageTextView,
                learnMoreTextView,
                loginBindedContainer,
                loginBtn,
                menuEkyc,
                menuFinancialCheckup,
                menuPreLoginContainer,
                menuRegister,
                notificationButton,
                preloginContentConstraintLayout,
                preloginVp,
                promoQuickMenuView,
                qrButton,
                qrisQuickMenuView,
                scheduledMaintenanceTextView,
                scheduledTextView,
                tablayoutPoint,
                transferQuickMenuView,
                view,
                withdrawQuickMenuView,
            )
        }
        // getResourceName gives the full "package:id/name" form of the id that was missing, for
        // example one ending in "id/login_btn".
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(viewId))
    }

    /**
     * Koin creates this view model and scopes it to the activity, so it lives across configuration
     * changes.
     */
    private val viewModel: PreLoginViewModel by viewModel()

    /* Properties */

    var currentPage: Int = 0

    /**
     * Replaced on every Content state. The timer task indexes it with currentPage and reads its
     * size to wrap.
     */
    var welcomeItems = listOf<WelcomeData>()

    /**
     * Holds at most one live timer. It is cancelled before a replacement is stored, and again on
     * ON_DESTROY.
     */
    private var autoScrollTimer: Timer? = null

    /* Private Property Delegate */

    private val isBiometricAvailable by lazy {
        // Read once, on the first Bind dispatch, and then kept for the activity's life. Any result
        // other than BIOMETRIC_SUCCESS, such as no enrolled biometrics or no hardware, counts as
        // unavailable, and a later enrollment is not seen until the activity is created again.
        BiometricManager
            .from(this)
            .canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    }

    private val deeplinkType: ChatLinkType by lazy {
        try {
            // valueOf needs an exact constant name. A missing extra becomes "" through orEmpty,
            // and valueOf("") throws IllegalArgumentException, so both that case and an unknown
            // name such as "FOO" fall back to UNSPECIFIED.
            ChatLinkType.valueOf(intent.getStringExtra(".deeplinkName").orEmpty())
        } catch (e: Throwable) {
            e.printStackTrace()
            ChatLinkType.UNSPECIFIED
        }
    }

    /**
     * The first call here triggers the lazy binding, so any missing view fails at this point.
     */
    override fun getCustomContentView(): View = binding.root

    /* Setup Implementator */
    override fun getLayoutResId(): Int = 0

    override fun setupViews() {
        // deeplinkType is resolved here on first use, before any window or view setup below.
        viewModel.dispatch(PreLoginViewModel.Event.Init(deeplinkType))
        // The carousel's timer stops with the screen (BaseActivity's onDestroy is final).
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) autoScrollTimer?.cancel()
        })

        // Set Status Bar Color
        getColor(
            R.color.default_window_background
        ).also { color ->
            this.window?.let {
                WindowUtils.setStatusBarColor(
                    it,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                    color
                )
            }
        }

        // Set Status Bar Transparent
        getColor(
            R.color.transparent
        ).also { color ->
            this.window?.let {
                // Runs after the default-colour call with the same two flags, so the transparent
                // colour is the one applied second.
                WindowUtils.setStatusBarColor(
                    it,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                    color
                )
            }
        }

        WindowUtils.applyEdgeToEdge(
            this.window,
            true
        )

        ViewUtils.applyInsets(
            binding.root,
            binding.preloginContentConstraintLayout
        )

        // The label shows the country field of the current Language. openOnboardingWebView
        // lowercases the same field for the web page's i18nextLng parameter.
        binding.languageTextView.text = LocaleHelper.getCurrentLanguage(
            this
        ).country

        binding.apply {
            languageTextView.setOnClickListener {
                // The other of the two languages; the screen is built again in it.
                val current = LocaleHelper.getCurrentLanguage(this@PreLoginActivity)
                // ID switches to EN, and any other language, EN included, switches to ID.
                LocaleHelper.setLanguage(this@PreLoginActivity, if (current == Language.ID) Language.EN else Language.ID)
                // The activity is rebuilt so the new locale's resources apply. setupViews
                // therefore runs again and dispatches a fresh Init.
                recreate()
            }

            // The top QR button and the QRIS tile share QRIS_LINK, so both take the same route.
            qrButton.setOnClickListener { handleDeeplink(QRIS_LINK) }

            notificationButton.setOnClickListener { handleDeeplink(INBOX_LINK) }

            // Unlike the tiles, this path clears AutoLoginFlag instead of setting it.
            loginBtn.setOnClickListener { handleFirstLogin() }
        }

        // Setup Dynamic Menu

        // -> E- Wallet
        binding.emoneyQuickMenuView.apply {
            // Every tile is set up the same way: a title, a grey icon, and a tap routed through
            // handleDeeplink with that tile's own link constant.
            titleMenu = (getString(R.string.e_wallet))
            iconMenu = (AppCompatResources.getDrawable(this@PreLoginActivity, R.drawable.ic_top_up_ewallet))

            setOnClickListener { handleDeeplink(EWALLET_LINK) }
        }

        // -> QRIS
        binding.qrisQuickMenuView.apply {
            titleMenu = (getString(R.string.pay_qr))
            iconMenu = (AppCompatResources.getDrawable(this@PreLoginActivity, R.drawable.ic_logo_qris_gray))

            setOnClickListener { handleDeeplink(QRIS_LINK) }
        }


        // -> Promo
        binding.promoQuickMenuView.apply {
            titleMenu = (getString(R.string.promotions))
            iconMenu = (AppCompatResources.getDrawable(this@PreLoginActivity, R.drawable.ic_promo_gray))

            setOnClickListener { handleDeeplink(PROMO_LINK) }
        }

        // -> Transfer
        binding.transferQuickMenuView.apply {
            titleMenu = (getString(R.string.transfer))
            iconMenu = (AppCompatResources.getDrawable(this@PreLoginActivity, R.drawable.ic_transfer_gray))

            setOnClickListener { handleDeeplink(TRANSFER_LINK) }
        }

        // -> Withdrawal
        binding.withdrawQuickMenuView.apply {
            titleMenu = (getString(R.string.withdraw))
            iconMenu = (AppCompatResources.getDrawable(this@PreLoginActivity, R.drawable.ic_withdrawal_gray))

            setOnClickListener { handleDeeplink(WITHDRAW_LINK) }
        }

        // -> IB Token
        binding.ibTokenQuickMenuView.apply {
            titleMenu = (getString(R.string.pin_token_ib))
            iconMenu = (AppCompatResources.getDrawable(this@PreLoginActivity, R.drawable.ic_pin_ib_gray))

            setOnClickListener { handleDeeplink(IB_TOKEN_LINK) }
        }


        // Deeplink Handler
        if (AutoLoginFlag.enabled) {
            // A flag still set when setup runs, for example by a tile tap before a language switch
            // rebuilt the screen, sends setup straight to the login dispatch. handleFirstLogin
            // clears the flag, so the next setup does not repeat it.
            handleFirstLogin()
        }
    }

    /**
     * The hitNtb event is tracked before the native onboarding screen starts. This activity is not
     * finished, so Back returns here.
     */
    fun openOnboarding() {
        analyticManager.trackEvent(
            analyticManager.eventKey.hitNtb
                .toEvent()
        )

        startActivity(
            IntentFactory.create(
                this,
                OnboardingActivity::class.java,
            )
        )
    }

    /**
     * id is the base URL. UrlBuilder adds an i18nextLng query parameter taken from the app's
     * language.
     */
    fun openOnboardingWebView(id: String) {
        analyticManager.trackEvent(
            analyticManager.eventKey.hitContinueOnBoarding
                .toEvent()
        )

        val language = LocaleHelper.getLanguageCode(this)
        // Locale.ROOT keeps the lowercasing independent of the device locale, so a dotted-I locale
        // cannot change letters such as "I" in the country.
        val i18n = Language.fromCode(language).country.lowercase(Locale.ROOT)

        openWebView(
            url = UrlBuilder.build(
                id,
                mapOf(
                    "i18nextLng" to i18n,
                )
            ),
            featuresWebView = FeaturesWebView(
                isDynamicLink = true
            )
        )
    }

    /**
     * Tracks its own event, then opens the link as given, without a language parameter, but with
     * isDynamicLink like the onboarding page.
     */
    fun openVerificationVideo(linkUrl: String) {
        val eventKey = analyticManager.eventKey.hitPreloginVerificationVideo
        analyticManager.trackEvent(
            eventKey.toEvent()
        )

        openWebView(
            url = linkUrl,
            featuresWebView = FeaturesWebView(
                isDynamicLink = true
            )
        )
    }

    /**
     * Every web page opened from this screen goes through here. The URL and features are wrapped
     * in a ParamWebView and passed as one extra keyed ".paramWebView".
     */
    fun openWebView(
        url: String,
        featuresWebView: FeaturesWebView
    ) {
        val paramWebView = ParamWebView(
            url = url,
            features = featuresWebView
        )

        ActivityNavigator.openWebView(
            this,
            arrayOf<Pair<String, Any?>>(
                ".paramWebView" to paramWebView
            )
        )
    }

    fun handleDeeplink(link: String) {
        // Uri.parse does not check the string, so any link is stored as it is.
        val pendingLink = Uri.parse(link)
        AutoLoginFlag.enabled = true
        DeepLinkHolder.uri = pendingLink
        // Dispatches the same Bind event as the login button. The view model's reply (OpenLogin,
        // OpenBindedLogin or OpenHome below) decides where the user goes, with the stored URI and
        // flag left for later screens.
        viewModel.dispatch(PreLoginViewModel.Event.Bind(isBiometricAvailable))
    }

    /**
     * The login-button path. It tracks hitFirstLogin, calls AutoLoginFlag.clear() and leaves
     * DeepLinkHolder untouched, then asks the view model to bind.
     */
    fun handleFirstLogin() {
        val eventKey = analyticManager.eventKey.hitFirstLogin
        analyticManager.trackEvent(
            eventKey.toEvent()
        )

        AutoLoginFlag.clear()

        viewModel.dispatch(PreLoginViewModel.Event.Bind(isBiometricAvailable))
    }

    override fun setupListeners() {
        // A null event, or one whose content getContentIfNotHandled returns as null, is skipped
        // without rendering.
        viewModel.viewState.observe(this) { event ->
            val state = event?.getContentIfNotHandled() ?: return@observe
            when (state) {

                is PreLoginViewModel.State.Content -> {
                    // default pre-login
                    welcomeItems = state.contents?.getContent(LocaleHelper.getCurrentLanguage(this), state.locale)
                        ?.map {
                            // Keeps four fields of each carousel entry for the current language
                            // and the state's locale. Null contents give an empty list through
                            // orEmpty.
                            WelcomeData(
                                it.quote,
                                it.learnMoreUrl,
                                it.backgroundImageUrl,
                                it.learnMoreButton
                            )
                        }.orEmpty()
                    val prePromoAdapter = WelcomePagerAdapter(
                        this,
                    ).apply {
                        // The adapter gets its own copy, so later reassignment of welcomeItems
                        // does not change the pages already shown.
                        this.items = ArrayList(this@PreLoginActivity.welcomeItems)
                        notifyDataSetChanged()
                    }

                    // Shows the first item's title, or null when there are no items.
                    binding.eventLabelTextView.text = welcomeItems.firstOrNull()?.title

                    binding.preloginVp.adapter = prePromoAdapter
                    // A new callback is registered each time a Content state arrives.
                    binding.preloginVp.registerOnPageChangeCallback(PreLoginPageChangeCallback(this))

                    // With 0 or 1 items there is nothing to scroll, so the dots are hidden and no
                    // timer is started.
                    if (welcomeItems.size <= 1) {
                        binding.tablayoutPoint.hide()
                    } else {
                        // Ties the dots to the pager's pages. The configuration lambda is empty,
                        // so the tabs get no text or icon.
                        TabLayoutMediator(
                            binding.tablayoutPoint,
                            binding.preloginVp
                        ) { _, _ -> }.attach()

                        val handler = Handler(Looper.getMainLooper())
                        // Ticks every 4000 ms, the first tick after 4000 ms. The task receives a
                        // handler on the main looper.
                        val timer = Timer()
                        // Cancelling first keeps a second Content state from leaving two timers
                        // that both advance currentPage.
                        autoScrollTimer?.cancel()
                        autoScrollTimer = timer
                        timer.schedule(
                            AutoScrollTask(
                                handler
                            ) {
                                // Pre-increment, then wrap: with 3 items the pages go 0, 1, 2, 0,
                                // 1 and so on. The timer's first tick comes after one period, so
                                // page 0 is shown first.
                                if (++currentPage == welcomeItems.size) {
                                    currentPage = 0
                                }

                                binding.preloginVp.setCurrentItem(
                                    currentPage,
                                    true
                                )

                                // Read after the wrap, so the index is always below
                                // welcomeItems.size when this runs.
                                val title = welcomeItems[currentPage].title
                                binding.eventLabelTextView.text = title
                            },
                            4000L, 4000L
                        )
                    }
                }

                is PreLoginViewModel.State.OpenLogin -> {
                    // isLogin keeps its default of false here. Only OpenBindedLogin below passes
                    // true.
                    openLogin(
                        state.entry
                    )
                }

                is PreLoginViewModel.State.OpenBindedLogin -> {
                    openLogin(
                        state.entry,
                        true
                    )
                }

                is PreLoginViewModel.State.Menu -> {
                    binding.apply {
                        // The menu is hidden for a bound account, and also for an unbound one
                        // without a video URL. For example, unbound with verificationVideoUrl ""
                        // hides it.
                        val hideMenu = state.isBinded ||
                                state.verificationVideoUrl.isEmpty()

                        menuPreLoginContainer.visibility = when (hideMenu) {
                            true -> View.GONE
                            false -> View.VISIBLE
                        }

                        // Holds the register URL only for an unbound account with a non-empty URL,
                        // and "" otherwise. A register tap with "" opens the native onboarding
                        // screen, and any other value opens that URL in a web view.
                        val finalState = when (state.isBinded || state.registerUrl.isEmpty()) {
                            true -> null
                            false -> state.registerUrl
                        }.orEmpty()

                        // Tiles are set up only for unbound accounts. For bound ones the container
                        // was just set to GONE.
                        if (!state.isBinded) {
                            // set account not binded
                            val url = state.verificationVideoUrl

                            binding.menuEkyc.apply {
                                titleMenu = (
                                    getString(R.string.widget_tl_verification_video_title)
                                )
                                iconMenu = (AppCompatResources.getDrawable(this@PreLoginActivity, R.drawable.ic_video_verification))

                                // The URL is captured now, so a later Menu state must set the
                                // listener again to change it.
                                setOnClickListener { openVerificationVideo(url) }
                            }

                            binding.menuRegister.apply {
                                titleMenu = (getString(R.string.register_one_mobile))
                                iconMenu = (AppCompatResources.getDrawable(this@PreLoginActivity, R.drawable.ic_register_gray))

                                setOnClickListener {
                                    if (finalState.isEmpty()) openOnboarding() else openOnboardingWebView(finalState)
                                }
                            }

                            binding.menuFinancialCheckup.apply {
                                // With the financial check-up feature off, the tile is hidden and
                                // gets no listener.
                                if (!featureFlagManager.features.financialCheckUp) {
                                    this.hide()
                                } else {
                                    titleMenu = (context.getString(R.string.financial_check_up))
                                    iconMenu = (AppCompatResources.getDrawable(this@PreLoginActivity, R.drawable.ic_financial_check_gray))

                                    setOnClickListener {
                                        openWebView(state.financialCheckupUrl, FeaturesWebView())
                                    }
                                }
                            }
                        }

                        when (state.isBinded) {
                            true -> {
                                // set account binded
                                analyticManager.trackScreen(
                                    analyticManager.eventKey.visitPreLoginBinded
                                        .toEvent()
                                )
                            }

                            false -> {
                                // set account not binded
                                analyticManager.setUserId("")

                                analyticManager.trackScreen(
                                    analyticManager.eventKey.visitPreLoginUnbinded
                                        .toEvent()
                                )
                            }
                        }
                    }
                }

                is PreLoginViewModel.State.OpenHome -> {
                    startActivity(
                        HomeIntentFactory.create(this)
                    )

                    // Finishing removes this screen from the back stack, so Back from home does
                    // not return here.
                    finish()
                }

                is PreLoginViewModel.State.Buttons -> {
                    // All three flags must hold. For example, bound and enabled but with no
                    // session hides all three views.
                    val isVisible =
                            state.isBinded &&
                            state.isEnabled &&
                            state.hasSession

                    binding.loginBindedContainer.visibility = when (isVisible) {
                        true -> View.VISIBLE
                        false -> View.GONE
                    }

                    binding.qrButton.visibility = when (isVisible) {
                        true -> View.VISIBLE
                        false -> View.GONE
                    }

                    binding.notificationButton.visibility = when (isVisible) {
                        true -> View.VISIBLE
                        false -> View.GONE
                    }
                }

                // OpenOnboarding is a single object, so it is matched by equality rather than with
                // is.
                PreLoginViewModel.State.OpenOnboarding -> {
                    openOnboarding()
                }

                is PreLoginViewModel.State.OpenOnboardingWebView -> {
                    openOnboardingWebView(
                        id = state.url,
                    )
                }

                is PreLoginViewModel.State.OpenVerificationVideo -> {
                    openVerificationVideo(
                        linkUrl = state.url,
                    )
                }

                is PreLoginViewModel.State.Maintenance -> {
                    // The notice and scheduled text appear only when there is a message, and the
                    // bullet image shows in exactly the opposite case. For example, a message of
                    // "" hides the notice and shows the bullet.
                    binding.scheduledMaintenanceTextView.visibility = when (state.message.isNotEmpty()) {
                        true -> View.VISIBLE
                        false -> View.GONE
                    }

                    binding.bulletPointImageView.visibility = when (state.message.isEmpty()) {
                        true -> View.VISIBLE
                        false -> View.GONE
                    }

                    binding.scheduledTextView.visibility = when (state.message.isNotEmpty()) {
                        true -> View.VISIBLE
                        false -> View.GONE
                    }

                    // The spans are built even when the message is empty.
                    // MaintenanceLinkClickHandler receives this activity, and link text is
                    // coloured navy blue.
                    val spanned = SpanUtils.buildLinkSpan(
                        state.message,
                        getColor(R.color.blue_navy),
                        false,
                        MaintenanceLinkClickHandler(this),
                        null,
                        false,
                    )

                    // Without LinkMovementMethod, taps on the clickable spans would not reach
                    // their handlers.
                    binding.scheduledTextView.movementMethod = LinkMovementMethod.getInstance()
                    binding.scheduledTextView.text = spanned
                }

                is PreLoginViewModel.State.CarouselLinkTapped -> {
                    // The single analytics parameter maps the code key to the tapped item's code.
                    val parameters = arrayOf(
                        analyticManager.paramKey.code to state.code
                    )

                    val eventParam = hashMapOf(
                        *parameters
                    )

                    // The bound and unbound cases go to separate analytics events with the same
                    // parameters.
                    if (state.isBinded) {
                        analyticManager.trackEvent(
                            analyticManager.eventKey.hitPreloginBindedCaraouselLinkTapped
                                .toEvent(
                                    eventParam
                                )
                        )
                    } else {
                        analyticManager.trackEvent(
                            analyticManager.eventKey.hitPreloginUnbindedCaraouselLinkTapped
                                .toEvent(
                                    eventParam
                                )
                        )
                    }
                }

                else -> {}
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Registered on every start and removed in onStop, so only one observer is attached while
        // the screen is visible.
        PendingWebLink.url.observe(this, Observer {
            // An empty value is treated as no pending link.
            if (it != "") {
                openWebView(it, FeaturesWebView())
                // Both fields are cleared so the link opens only once. postValue delivers the ""
                // later, and the check above ignores it.
                PendingWebLink.currentUrl = ""
                PendingWebLink.mutableUrl.postValue("")
            }
        })

    }

    override fun onStop() {
        // Removes every observer this activity attached to the link before the superclass stops.
        PendingWebLink.url.removeObservers(this)
        super.onStop()
    }

    fun openLogin(
        state: BindedStatus,
        isLogin: Boolean = false
    ) {
        // The key comes from the bind status and may be null, in which case no event is tracked.
        val eventKey = state.getPrimaryButtonAnalyticKey(analyticManager)

        if (eventKey != null) {
            analyticManager.trackEvent(
                eventKey.toEvent()
            )
        }

        // Builds the login extras for the LOGIN password type. isLogin is true only for the bound
        // path. The array is spread into the intent, and this screen stays on the back stack.
        val args =
            LoginActivity.LoginArgs.buildLoginArgs(
                state,
                LoginPasswordType.LOGIN,
                isLogin,
                false,
                null
            )

        startActivity(
            IntentFactory.create(
                this,
                LoginActivity::class.java,
                *args
            )
        )
    }

    companion object {
        const val DEFAULT_CODE = 0

        /** The quick menus' links: each feature needs the user logged in, so it goes through login. */
        const val TRANSFER_LINK = "byon://transfer"
        const val QRIS_LINK = "byon://qris"
        const val EWALLET_LINK = "byon://ewallet"
        const val PROMO_LINK = "byon://promo"
        const val WITHDRAW_LINK = "byon://withdrawal"
        const val IB_TOKEN_LINK = "byon://ibtoken"
        const val INBOX_LINK = "byon://inbox"
    }
}

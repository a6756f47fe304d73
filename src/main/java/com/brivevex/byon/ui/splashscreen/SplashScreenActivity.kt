/*
 * Runs the launch screen. It first ends the process when the package name or the files directory
 * path fails a check. It then works through a chain of permission requests and lets the view model
 * continue once they are settled. After that, the view model's state drives the screen: an
 * authenticated session is routed through a pending web URL, a stored URI or the launch intent's
 * link to the deep-link handler, the dashboard or pre-login, while the retry, server-error and
 * force-update states show a dialog or an error screen. PendingLinks, AppConfig and DeepLinkHolder
 * are global state that this screen reads and clears as it routes.
 */
package com.brivevex.byon.ui.splashscreen

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.view.View
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.models.ErrorType
import com.brivevex.byon.common_ui.models.ParamWebView
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey
import com.brivevex.byon.ui.dashboard.DashboardActivity
import com.brivevex.byon.ui.prelogin.PreLoginActivity
import com.brivevex.onemobileapp.R
import navigation.ActivityNavigator
import config.AppConfig
import dk.PendingLinks
import dk.UrlValidator
import databinding.ReceiverLayoutBinding
import state.AccountHoldingStateProvider
import resource.DialogFactory
import rg.PermissionResult
import utils.WindowUtils
import deeplink.ChatLinkType
import deeplink.DeepLinkHolder
import w3.LegacySecureScreenGuard
import w3.SecureScreenGuard
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

/**
 * SplashScreen & Permission Activity
 */
internal class SplashScreenActivity : BaseActivity() {

    /**
     * Unsynchronized lazy, which is enough because it is only read from lifecycle callbacks on the
     * main thread.
     */
    private val binding: ReceiverLayoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        ReceiverLayoutBinding.inflate(layoutInflater)
    }

    private val viewModel: SplashScreenViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val viewModelStore = viewModelStore
        // Resolved through Koin against this activity's viewModelStore, so the same view model
        // instance survives configuration changes.
        resolveViewModel(SplashScreenViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, getKoinScope(), null)
    }

    private fun openAppSettings() {
        val uri = Uri.fromParts("package", packageName, null)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
        // The callback only dispatches Continue and does not check whether the permission was
        // granted in settings.
        startActivityForResultWith(intent) { proceedWithoutPermission() }
    }

    /**
     * Returns no layout id because the view comes from getCustomContentView instead.
     */
    override fun getLayoutResId(): Int = 0

    override fun getCustomContentView(): View = binding.root

    override fun getProgressController(): AccountHoldingStateProvider = viewModel

    override fun setupViews() {
        // The empty fallback makes a missing package name fail the equality check below.
        val packageName = applicationContext.packageName ?: ""
        val realPackageName = "com.brivevex.onemobileapp"
        // Two dots here; a files path such as /data/user/0/com.brivevex.onemobileapp/files also
        // has two, and any extra dot trips the check.
        val expectedLayers = realPackageName.count { it.toString() == "." }
        // Only a higher count fails, so a path with fewer dots than the expected name still
        // passes.
        val actualLayers = filesDir.path.count { it.toString() == "." }

        // Stops the app when the package name or the depth of the files directory does not match
        if (actualLayers > expectedLayers || packageName != realPackageName) {
            // The activity is finished before the process is killed.
            finish()
            Process.killProcess(Process.myPid())
        }

        // Starts the chain with the PermissionResult.Granted entry. A grant moves on to
        // requestPhonePermissions, and either kind of denial shows the settings dialog, which
        // cannot be dismissed.
        WindowUtils.requestPermission(
            activity = this,
            permission = PermissionResult.Granted,
            onPermissionGranted = { requestPhonePermissions() },
            onPermissionDenied = { showOpenSettingsDialog() },
            onPermissionDeniedPermanently = { showOpenSettingsDialog() },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) SecureScreenGuard(this)
        else LegacySecureScreenGuard(this)).guard()
        // The screen guard is installed before super.onCreate, so it is in place before anything
        // the base onCreate does. API 31 and later get SecureScreenGuard.
        super.onCreate(savedInstanceState)
    }

    /**
     * Routes the result of a permission request to its granted, denied or
     * permanently denied handling.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Which handler set applies depends on which PermissionResult entry owns the request code.
        // For the Granted entry, a grant leads on to the next request; for the Denied entry, a
        // grant ends the chain by continuing.
        val handleGranted: (PermissionResult) -> Unit = { result ->
            when (result) {
                is PermissionResult.Granted -> requestPhonePermissions()
                is PermissionResult.Denied -> proceedWithoutPermission()
            }
        }

        val handleDenied: (PermissionResult) -> Unit = { result ->
            when (result) {
                is PermissionResult.Granted -> showOpenSettingsDialog()
                is PermissionResult.Denied -> {
                    // The second permission can still be asked for, so the user chooses between
                    // settings and skipping, and both paths end in proceedWithoutPermission.
                    DialogFactory.showPermissionDialog(
                        fragmentManager = supportFragmentManager,
                        title = getString(R.string.notification_permissions_title),
                        message = getString(R.string.notification_permissions_subtitle),
                        okText = getString(R.string.open_setting),
                        cancelText = getString(R.string.skip),
                        onOkButtonClick = { openAppSettings() },
                        onCancelButtonClick = { proceedWithoutPermission() },
                    )
                }
            }
        }

        val handleDeniedPermanently: (PermissionResult) -> Unit = { result ->
            when (result) {
                is PermissionResult.Granted -> showOpenSettingsDialog()
                is PermissionResult.Denied -> proceedWithoutPermission()
            }
        }

        // A request code that matches no entry finds nothing, and the result is ignored.
        val result = PermissionResult.all.find { it.requestCode == requestCode }
        if (result != null) {
            // Pairs each permission with its grant result by index. A cancelled request arrives
            // with empty arrays, which gives an empty map, so isGranted is false.
            val grantStates = permissions.mapIndexed { index, permission -> permission to grantResults[index] }
                .toMap()

            val isGranted = grantStates[result.permission] == PackageManager.PERMISSION_GRANTED
            when {
                isGranted -> handleGranted(result)
                // After a denial, a true rationale means the app may ask again. A false one is
                // treated as a permanent denial.
                shouldShowRequestPermissionRationale(result.permission) -> handleDenied(result)
                else -> handleDeniedPermanently(result)
            }
        }
    }

    override fun setupListeners() {
        viewModel.state.observe(this) { state ->
            when (val result = state?.data) {
                is SplashScreenViewModel.State.Authenticated -> {
                    // The bound state decides which deep links are honored below.
                    val isBinded = result.session.isBinded()
                    if (Intent.ACTION_VIEW == intent.action) {
                        //Deep Linking & DeepLink Order Others
                        if (PendingLinks.webUrl.isNotEmpty() && !isBinded) {
                            // A pending web URL is opened only for an unbound session, and both
                            // the success and fallback callbacks go to pre-login.
                            val types = ParamWebView(PendingLinks.webUrl)
                            ActivityNavigator.navigate(
                                this, arrayOf(".paramWebView" to types),
                                { goToPreLogin() },
                                fallback = { goToPreLogin() }
                            )
                            // Clears the in-memory and stored copies and the pending flag, so the
                            // URL is not opened again on a later launch.
                            PendingLinks.webUrl = ""
                            PendingLinks.store.save("")
                            AppConfig.deepLinkPending = false
                            // Clears the launch intent's data so its link is not routed again.
                            intent.data = null
                        } else if (PendingLinks.uriString.isNotEmpty()) {
                            // An invalid stored URI is cleared and routing continues without it.
                            if (UrlValidator.instance.isValid(PendingLinks.uriString)) {
                                // A valid stored URI replaces the launch intent's data, so
                                // routeByLaunchState reads it. The stored copy is cleared only
                                // after routing.
                                intent.data = Uri.parse(PendingLinks.uriString)
                                routeByLaunchState(isBinded)
                                PendingLinks.uriString = ""
                            } else {
                                PendingLinks.uriString = ""
                                routeByLaunchState(isBinded)
                            }
                        } else {
                            routeByLaunchState(isBinded)
                        }
                    } else {
                        // A launch that is not a VIEW intent always goes to pre-login, whatever
                        // the session.
                        goToPreLogin()
                    }
                }

                is SplashScreenViewModel.State.RetryRequired -> {
                    // Dismissing the dialog dispatches Continue, which runs the view model's flow
                    // again.
                    showErrorDialog(
                        result.message,
                        dismissAction = { viewModel.dispatch(SplashScreenViewModel.Action.Continue) }
                    )
                }

                is SplashScreenViewModel.State.ServerError -> {
                    showErrorScreen(
                        ErrorType.GENERAL_EXCEPTION,
                        actionNext = { viewModel.dispatch(SplashScreenViewModel.Action.Continue) },
                    )
                }

                is SplashScreenViewModel.State.ForceUpdate -> {
                    // No action is passed, so this screen offers no way to continue.
                    showErrorScreen(
                        errorType = ErrorType.FORCE_UPDATE,
                        errorMessage = result.message,
                    )
                }

                SplashScreenViewModel.State.FirstInstall -> {
                    // First install is only tracked; it does not navigate.
                    analyticManager.trackEvent(analyticManager.eventKey.visitFirstInstallation.toEvent())
                }

                null -> {}
            }
        }
    }

    private fun routeByLaunchState(isBinded: Boolean) {
        //Deep Linking & DeepLink Order Others
        val url = intent.data
        // The flag is set before the link is classified and is cleared below only for dropped
        // onboarding and VKYC links.
        AppConfig.deepLinkPending = true
        DeepLinkHolder.uri = url

        val type = DeepLinkHolder.linkType()
        // No branch of the when below matches PRE_LOGIN, so after it is handled here, it also
        // reaches the else branch and navigates to the dashboard or pre-login.
        if (type == ChatLinkType.PRE_LOGIN) DeepLinkHolder.handle(this)
        when {
            (type == ChatLinkType.LOGIN_USER) -> {
                // Login-user links are handled whether or not the session is bound.
                DeepLinkHolder.handle(this)
            }

            (type == ChatLinkType.ON_BOARDING && !isBinded) -> {
                DeepLinkHolder.handle(this)
            }

            (type == ChatLinkType.CONTINUE_ON_BOARDING && !isBinded) -> {
                DeepLinkHolder.handle(this)
            }

            (type == ChatLinkType.VKYC && !isBinded) -> {
                DeepLinkHolder.handle(this)
            }

            else -> {
                // A bound user drops onboarding and VKYC links and continues as usual
                if (type == ChatLinkType.ON_BOARDING ||
                    type == ChatLinkType.CONTINUE_ON_BOARDING ||
                    type == ChatLinkType.VKYC
                ) {
                    DeepLinkHolder.uri = null
                    AppConfig.deepLinkPending = false
                }

                // A non-empty sessionId opens the dashboard. NEW_TASK together with CLEAR_TASK
                // replaces the whole task, so this screen is removed without calling finish.
                if (AppConfig.sessionId.isNotEmpty()) {
                    val dashboardIntent = Intent(this, DashboardActivity::class.java)
                        .apply {
                            addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                        }
                    startActivity(dashboardIntent)
                } else {
                    goToPreLogin()
                }
            }
        }

        // The link type is read again after routing, and only TRANSFER and QRIS_PAY links log an
        // event.
        val eventKey = when (DeepLinkHolder.linkType()) {
            ChatLinkType.TRANSFER -> analyticManager.eventKey.hitAppShorcutTransfer
            ChatLinkType.QRIS_PAY -> analyticManager.eventKey.hitAppShorcutQrisPay
            else -> null
        }

        eventKey?.let { analyticManager.trackEvent(it.toEvent()) }
    }

    private fun goToPreLogin() {
        val preLoginIntent = Intent(this, PreLoginActivity::class.java)
        startActivity(preLoginIntent)
        finish()
        // The fade transition is applied right after finish, so the swap to pre-login fades
        // instead of using the default animation.
        overridePendingTransition(R.anim.fade_in_alpha, R.anim.fade_out_alpha)
    }

    /** Asks for the next permission, which exists only from Android 13 on, after the first one is granted. */
    private fun requestPhonePermissions() {
        // Below API 33 there is no second permission to ask for, so the flow continues at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            proceedWithoutPermission()
            return
        }

        // Asks for the PermissionResult.Denied entry. A grant continues the flow, and any denial
        // is handed to WindowUtils.handleResult.
        WindowUtils.requestPermission(
            activity = this,
            permission = PermissionResult.Denied,
            onPermissionGranted = { proceedWithoutPermission() },
            onPermissionDenied = { WindowUtils.handleResult(this, it) },
            onPermissionDeniedPermanently = { WindowUtils.handleResult(this, it) },
        )
    }

    private fun proceedWithoutPermission() {
        // A failing dispatch only prints its stack trace instead of crashing the launch screen.
        runCatching {
            viewModel.dispatch(SplashScreenViewModel.Action.Continue)
        }.onFailure { it.printStackTrace() }
    }

    private fun showOpenSettingsDialog() {
        // The dialog is not cancelable, so the only way out is through app settings.
        DialogFactory.showDialog(
            fragmentManager = supportFragmentManager,
            title = getString(R.string.phone_permissions_title),
            desc = getString(R.string.phone_permissions_subtitle),
            btnTitle = getString(R.string.open_setting),
            onClick = { openAppSettings() },
            cancelable = false,
        )
    }

    override fun getProviderKey(): ProviderKey = analyticManager.eventKey.visitSplashScreen
    /**
     * Tracking parameters carry a fixed code value under paramKey.code.
     */
    override fun getTrackingParams(): HashMap<String, String> = hashMapOf(
        analyticManager.paramKey.code to "4.37.0(2024112201)"
    )
}

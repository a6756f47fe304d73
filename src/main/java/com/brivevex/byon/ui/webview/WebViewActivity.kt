/*
 * Hosts one WebView page described by a ParamWebView read from the launch intent, and forwards
 * page activity (requests, errors, downloads, back presses, permission prompts) to
 * WebViewViewModel as events. The view model answers through one observed state stream, which
 * setupListeners turns into UI work: loading HTML, toggling the progress bar, opening saved files,
 * script injection, dialogs and toasts. Camera and microphone prompts from the page wait in
 * pendingPermissionRequest until the runtime permission result arrives. Location prompts keep
 * their origin and callback so a later dialog, permission result or disabled-services check can
 * answer them. Closing goes through finish(), which runs and resets ActivityNavigator's finish
 * action.
 */
package com.brivevex.byon.ui.webview

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.app.jni.NEJni
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.models.ParamWebView
import com.brivevex.byon.common_ui.models.enums.WebViewStaticContentType
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.ui.webview.WebViewViewModel.ViewState
import com.brivevex.byon.ui.webview.WebViewViewModel.WebViewEvent
import com.brivevex.onemobileapp.R
import databinding.WebViewBinding
import androidx.core.content.ContextCompat
import android.widget.Toast
import extensions.getParcelable
import resource.DialogFactory
import extensions.orFalse
import navigation.ActivityNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import resource.show
import java.io.File

@Suppress("MemberVisibilityCanBePrivate", "NestedLambdaShadowedImplicitParameter")
class WebViewActivity : BaseActivity() {

    /**
     * Holds the latest camera/microphone request from the page; onRequestPermissionsResult grants
     * it once both runtime permissions are held.
     */
    private var pendingPermissionRequest: PermissionRequest? = null
    /**
     * Captured from onShowFileChooser before the default WebChromeClient handling decides the
     * return value.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Origin and callback of the latest page geolocation prompt; every answer given to them in
     * this class passes retain as false, so the WebView does not remember the decision for later
     * prompts.
     */
    private var geolocationCallback: GeolocationPermissions.Callback? = null
    private var geolocationOrigin: String? = null

    /**
     * Reloads the original URL only when the launched screen returns RESULT_OK with EXTRA_RESTART
     * set to true; any other result leaves the current page as is.
     */
    private val restartLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK && it.data?.getBooleanExtra(EXTRA_RESTART, false) == true) {
            viewModel.onEvent(
                WebViewEvent.LoadUrl(
                    url = paramWebView.url,
                    isCustomUrl = paramWebView.features.isCustomUrl,
                    mode = paramWebView.staticContentType
                )
            )
        }
    }

    private val viewModel: WebViewViewModel by viewModel()
    /**
     * Content comes from the binding inflated below rather than from a layout resource id, which
     * is why getLayoutResId returns 0.
     */
    override fun getCustomContentView(): View = binding.root

    override fun getLayoutResId(): Int = 0

    /**
     * Inflated once, on first access, with no parent and no thread synchronization, so first
     * access is expected on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WebViewBinding.bind(layoutInflater.inflate(R.layout.web_view_activity, null, false))
    }

    /**
     * Read once from the launch intent; a missing extra falls back to a default ParamWebView
     * instead of failing, so later url and features reads always have an object to read.
     */
    private val paramWebView by lazy {
        intent.getParcelable(EXTRA_PARAM_WEBVIEW, ParamWebView::class.java) ?: ParamWebView()
    }

    /**
     * Handles the result of the location request launched from the disclosure dialog. The view
     * model is told first; the page is allowed only if every requested entry came back granted and
     * both location permissions are held now. Example: the user picks approximate location, so
     * ACCESS_FINE_LOCATION maps to false, the check fails, the page is refused and the screen goes
     * back as if back were pressed.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            viewModel.onEvent(WebViewEvent.PermissionResult)
            val granted = permissions.all { it.value } && LOCATION_PERMISSIONS.all {
                ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
            }

            if (granted) {
                geolocationCallback?.invoke(geolocationOrigin, true, false)
            } else {
                geolocationCallback?.invoke(geolocationOrigin, false, false)
                onBackPressedDispatcher.onBackPressed()
            }
        }

    /**
     * True only when both CAMERA and RECORD_AUDIO are held.
     */
    private fun hasCameraPermissions(): Boolean = CAMERA_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * With the exit confirmation feature on, the WebView is destroyed and the activity finished
     * only after the user confirms; cancelling leaves the page open. With the feature off, both
     * happen at once.
     */
    private fun confirmClose() {
        if (paramWebView.features.isExitConfirmationDialogVisible) {
            DialogFactory.showConfirmDialog(
                supportFragmentManager,
                title = getString(R.string.close_this_page),
                message = getString(R.string.close_this_page_description),
                confirmText = getString(R.string.close_page),
                cancelText = getString(R.string.stay_here),
                onConfirm = {
                    binding.webView.destroy()
                    finish()
                }
            )
        } else {
            binding.webView.destroy()
            finish()
        }
    }

    /**
     * Runs the navigator's pending finish action once, then replaces it with a no-op so a second
     * finish cannot run it again.
     */
    override fun finish() {
        ActivityNavigator.onFinishAction()
        ActivityNavigator.onFinishAction = {}
        super.finish()
    }

    /**
     * The session refresh event goes first and the LoadUrl event is sent last, after the clients,
     * settings and download listener are attached to the WebView.
     */
    override fun setupViews() {
        // The path becomes an empty string when getExternalFilesDir returns null, for example when
        // external storage is unavailable.
        viewModel.onEvent(
            WebViewEvent.RefreshSession(
                path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path
                    .orEmpty(),
                intervalInSecond = paramWebView.refreshSessionIntervalInSecond
            )
        )

        binding.toolbar.apply {
            title = paramWebView.title
            setBackButtonListener { confirmClose() }
            setBackImage(iconRes = R.drawable.ic_close_black_primary, tint = R.color.black_primary)
            // The reload button re-sends the same LoadUrl event as the initial load.
            if (paramWebView.features.isReloadButtonVisible.orFalse()) {
                setRightImage(R.drawable.ic_reload, null) {
                    viewModel.onEvent(
                        WebViewEvent.LoadUrl(
                            url = paramWebView.url,
                            isCustomUrl = paramWebView.features.isCustomUrl,
                            mode = paramWebView.staticContentType
                        )
                    )
                }
            }
        }

        binding.webView.apply {
            // Appends a fixed token to the WebView's default user agent; the value is applied
            // below together with the other settings.
            val userAgent = "${settings.userAgentString} Webkit/311032"

            webViewClient = object : WebViewClient() {
                @Suppress("OldTargetApi")
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    // Called on a WebView background thread for each resource request; it only
                    // reports the request and the downloads directory to the view model and
                    // returns the default result, so no response is replaced here.
                    viewModel.onEvent(
                        WebViewEvent.InterceptRequest(
                            request = request,
                            dir = view?.context?.getExternalFilesDir(
                                Environment.DIRECTORY_DOWNLOADS
                            )?.path.orEmpty()
                        )
                    )
                    return super.shouldInterceptRequest(view, request)
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // Forwarded after the default handling; on current Android this fires for
                    // failing subresources as well as for the main page.
                    viewModel.onEvent(WebViewEvent.InterceptError(request, error))
                }

                @Suppress("OldTargetApi")
                @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    // Uses the String form of shouldOverrideUrlLoading; true means the navigation
                    // was consumed here, false lets the WebView load the URL itself.
                    return when (url) {
                        viewModel.isClose(defaultURL = url.toString()) -> {
                            // A merchant's page ends with the transaction made on it: its opener
                            // (brought back to the top) checks it with the bank.
                            val transactionId = Uri.parse(url).getQueryParameter("transactionId")
                            val opener = ActivityNavigator.opener
                            // The opener is started only when both the transactionId query
                            // parameter and ActivityNavigator.opener exist. Example: a closing URL
                            // ending in ?transactionId=42 with an opener set delivers
                            // ".transactionId" = "42"; without the parameter the page simply
                            // closes. CLEAR_TOP with SINGLE_TOP hands the intent to an existing
                            // opener instance through onNewIntent.
                            if (transactionId != null && opener != null) startActivity(
                                Intent(this@WebViewActivity, opener).putExtra(".transactionId", transactionId)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            )
                            // Finishing in every closing case also runs the navigator's finish
                            // action.
                            finish()
                            true
                        }

                        else -> false
                    }
                }
            }

            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Media on the page may start playing without a user tap.
            settings.mediaPlaybackRequiresUserGesture = false
            settings.userAgentString = userAgent

            webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: WebChromeClient.FileChooserParams?
                ): Boolean {
                    fileChooserCallback = filePathCallback
                    return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                }

                override fun onGeolocationPermissionsShowPrompt(
                    origin: String?,
                    callback: GeolocationPermissions.Callback?
                ) {
                    // Origin and callback are stored before the view model is asked, because the
                    // answer arrives later through the LocationPermission state; isGranted is true
                    // only when both location permissions are already held.
                    geolocationOrigin = origin
                    geolocationCallback = callback
                    viewModel.onEvent(
                        WebViewEvent.LocationPermission(
                            isGranted = LOCATION_PERMISSIONS.all {
                                ContextCompat.checkSelfPermission(this@WebViewActivity, it) == PackageManager.PERMISSION_GRANTED
                            }
                        )
                    )
                }

                override fun onPermissionRequest(request: PermissionRequest?) {
                    // Kept so the request can be granted once the camera permission result arrives.
                    pendingPermissionRequest = request
                    // With both runtime permissions already held the page is granted at once;
                    // otherwise the answer comes back through onRequestPermissionsResult under
                    // REQUEST_CAMERA_PERMISSION.
                    if (hasCameraPermissions()) {
                        grantWebResourcePermissions(request)
                    } else {
                        requestPermissions(CAMERA_PERMISSIONS, REQUEST_CAMERA_PERMISSION)
                    }
                }
            }

            // Only the URL, content disposition and MIME type are forwarded; the user agent and
            // content length are dropped.
            setDownloadListener { url, _, contentDisposition, mimeType, _ ->
                viewModel.onEvent(
                    WebViewEvent.DownloadFile(
                        url = url,
                        contentDisposition = contentDisposition,
                        mimeType = mimeType
                    )
                )
            }

            viewModel.onEvent(
                WebViewEvent.LoadUrl(
                    url = paramWebView.url,
                    isCustomUrl = paramWebView.features.isCustomUrl,
                    mode = paramWebView.staticContentType
                )
            )
        }

        // Pages without a static content type stop here and keep the close icon; static content
        // gets a red back icon and a close button that skips the exit confirmation.
        if (paramWebView.staticContentType == WebViewStaticContentType.UNSPECIFIED) return

        binding.toolbar.setBackImage(
            iconRes = R.drawable.ic_back_red,
            tint = R.color.red_primary
        )
        binding.closeBtn.setOnClickListener {
            binding.webView.destroy()
            finish()
        }
    }

    override fun onBackPressed() {
        // The view model hears about every back press. With history the WebView steps back;
        // without history confirmClose decides whether and how to leave.
        viewModel.onEvent(WebViewEvent.BackPressed)
        when {
            binding.webView.canGoBack() -> binding.webView.goBack()
            !binding.webView.canGoBack() -> confirmClose()
            else -> {
                binding.webView.destroy()
                super.onBackPressed()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // A full grant answers the stored page request. A denial with no rationale to show, as
            // after the user chose not to be asked again, opens this app's system settings page; a
            // denial with a rationale due does nothing more here.
            REQUEST_CAMERA_PERMISSION -> {
                if (hasCameraPermissions()) {
                    grantWebResourcePermissions(pendingPermissionRequest)
                } else {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", packageName, null)
                        }
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun setupListeners() {
        // Each state is consumed at most once through getContentIfNotHandled; a null or already
        // handled one ends this observer call early.
        viewModel.state.observe(this) { resource ->
            when (val event = resource?.getContentIfNotHandled() ?: return@observe) {
                is ViewState.AppsFlyerState -> {
                    // Answers the view model with the AppsFlyer device id and the stored
                    // AppUserId, each an empty string when missing.
                    val appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(this).orEmpty()
                    val customerId = AppsFlyerProperties.getInstance()
                        .getString("AppUserId").orEmpty()
                    viewModel.onEvent(WebViewEvent.AppsFlyerIdentity(appsFlyerId, customerId))
                }

                is ViewState.LoadHtml -> {
                    // Static HTML also reveals the close button and is loaded as UTF-8 text/html
                    // data.
                    binding.closeBtn.show()
                    binding.webView.loadData(event.html, "text/html", "UTF-8")
                }

                is ViewState.LoadingState -> {
                    binding.progressBar.apply {
                        // The bar spins and is visible only while loading, and is removed from
                        // layout otherwise.
                        isIndeterminate = event.isLoading
                        visibility = if (event.isLoading) View.VISIBLE else View.GONE
                    }
                }

                is ViewState.OpenFile -> {
                    // Opens a file the view model has saved, through openFile below.
                    openFile(this, filePath = event.path, mimeType = event.mimeType)
                }

                is ViewState.ShowError -> showFailedResultError(event.failedResult)
                is ViewState.ShowToast -> Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
                is ViewState.JsInjection -> NEJni.o(binding.webView, event.urlValue)

                is ViewState.LocationPermission -> {
                    // Without a rationale to show, answer the page directly when location services are off.
                    if (!event.isGranted) {
                        // A return here skips the disclosure dialog. Example: LocationManager
                        // reports neither GPS nor network among enabled providers, or the service
                        // itself is null, so both flags end up false; the page is refused, an
                        // error is shown and dismissing it goes back.
                        if (!LOCATION_PERMISSIONS.any { shouldShowRequestPermissionRationale(it) }) {
                            val isLocationEnabled = (getSystemService(Context.LOCATION_SERVICE) as LocationManager?)
                                ?.getProviders(true)

                            val hasGps = isLocationEnabled?.contains(LocationManager.GPS_PROVIDER).orFalse()
                            val hasNetwork = isLocationEnabled?.contains(LocationManager.NETWORK_PROVIDER).orFalse()

                            if (!hasGps && !hasNetwork) {
                                geolocationCallback?.invoke(geolocationOrigin, false, false)
                                showFailedResultError(FailedResult("ERROR_LOCATION_DISABLED"), false) {
                                    onBackPressedDispatcher.onBackPressed()
                                }

                                return@observe
                            }
                        }
                    }

                    // Reached when permission is already held, a rationale is due, or a location
                    // provider is on. Allow launches the system request answered in
                    // permissionLauncher; Deny refuses the page without leaving the screen.
                    DialogFactory.showConfirmDialog(
                        supportFragmentManager,
                        title = getString(R.string.notification_location_title),
                        message = getString(R.string.notification_location_prominent_disclosure_subtitle),
                        confirmText = getString(R.string.allow),
                        cancelText = getString(R.string.deny),
                        onConfirm = { permissionLauncher.launch(LOCATION_PERMISSIONS) },
                        onCancel = {
                            geolocationCallback?.invoke(geolocationOrigin, false, false)
                        }
                    )
                }

                is ViewState.ShowDialog -> {
                    showDialog(message = event.param, buttonText = getString(R.string.ok))
                }
            }
        }
    }

    companion object {
        /**
         * The parameter key is the only extra this activity reads from its launch intent; toPairs
         * builds that extra for callers.
         */
        private const val EXTRA_PARAM_WEBVIEW = ".paramWebView"
        private const val EXTRA_RESTART = ".isRestartWebView"
        private const val REQUEST_CAMERA_PERMISSION = 101

        private val CAMERA_PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
        )

        /**
         * Page-side resources granted together once the camera and microphone permissions are
         * held.
         */
        private val WEB_RESOURCE_PERMISSIONS = arrayOf(
            PermissionRequest.RESOURCE_VIDEO_CAPTURE,
            PermissionRequest.RESOURCE_AUDIO_CAPTURE,
        )

        private val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        fun toPairs(param: ParamWebView): Array<Pair<String, ParamWebView>> {
            return arrayOf(EXTRA_PARAM_WEBVIEW to param)
        }

        /**
         * When the page asked for video or audio capture, grants the whole
         * WEB_RESOURCE_PERMISSIONS array. Example: resources = [VIDEO_CAPTURE] matches, so both
         * capture resources are passed to grant. A null request, or one asking for neither, gets
         * no answer.
         */
        fun grantWebResourcePermissions(request: PermissionRequest?) {
            val isWebPermissionsGranted = request?.resources.orEmpty().any { resource ->
                resource in WEB_RESOURCE_PERMISSIONS
            }

            if (isWebPermissionsGranted) request?.grant(WEB_RESOURCE_PERMISSIONS)
        }

        /**
         * Does nothing when the file does not exist. Otherwise an explicit file takes precedence
         * over filePath, and the file is shared through the "<package>.provider" FileProvider
         * authority with a read grant in a chooser of viewer apps.
         */
        fun openFile(
            activity: WebViewActivity,
            filePath: String = "",
            mimeType: String,
            file: File? = null
        ) {
            val newFile = file ?: File(filePath)
            if (newFile.exists()) {
                val newIntent = Intent(Intent.ACTION_VIEW)
                val contentUri = FileProvider.getUriForFile(activity, "${activity.packageName.orEmpty()}.provider", newFile)
                newIntent.setDataAndType(contentUri, mimeType)
                newIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                activity.startActivity(
                    Intent.createChooser(newIntent, activity.getString(R.string.open_with))
                )
            }
        }
    }
}

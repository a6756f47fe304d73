/*
 * Gives every screen a shared lifecycle, error handling and dialog routing to extend. onCreate
 * wraps the context in the saved locale, sets the content view and then calls setupViews and
 * setupListeners; the in-app receiver it registers is unregistered in onDestroy. While a screen is
 * resumed, the static actions and network callback of NetworkErrorHandler point at it, and onPause
 * hands them back. Server failures pass from handleApiError to showFailedResultError, where
 * DrawableUtils.buildErrorData picks a dialog, a blocking ErrorActivity, a message or a fallback
 * screen. Result screens start through one launcher whose handler each launch replaces, so only
 * the latest handler hears a result. Most of the short helpers further down call showDialog,
 * showErrorDialog, showErrorScreen or showSuccessScreen.
 */
package com.brivevex.byon.common_ui.base

import com.brivevex.byon.domain.datastate.ErrorInfo
import android.Manifest
import android.content.Context
import android.content.Intent
import resource.getLauncherIntent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.IntentCompat
import lg.SuccessCallbacks
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brivevex.byon.common_ui.base.common.ErrorActivity
import com.brivevex.byon.common_ui.base.common.SuccessActivity
import com.brivevex.byon.common_ui.models.ErrorData
import com.brivevex.byon.common_ui.models.ErrorType
import com.brivevex.byon.common_ui.models.ErrorTypeView
import com.brivevex.byon.common_ui.receiver.InAppReceiver
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.local.SuccessData
import com.brivevex.byon.domain.datastate.ApiError
import com.brivevex.byon.remote.api.ApiException
import com.brivevex.byon.kit.manager.abtesting.ABTestingManager
import com.brivevex.byon.kit.manager.analytic.AnalyticManager
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey
import com.brivevex.byon.kit.manager.featureflag.FeatureFlagManager
import com.brivevex.byon.ui.dashboard.DashboardActivity
import com.brivevex.onemobileapp.R
import constant.ErrorCodeList
import locale.LocaleHelper
import org.koin.android.ext.android.inject
import overlay.OverlayView
import resource.DeepLinkNavigation
import resource.DialogFactory
import androidx.core.text.HtmlCompat
import utils.DrawableUtils
import resource.LocaleContextWrapper
import resource.NetworkErrorHandler
import resource.NetworkStateCallback
import utils.WindowUtils
import state.AccountHoldingStateProvider
import support.ContextHolder
import success.SuccessType
import support.UncaughtExceptionHandlerWrapper

/**
 * Subclasses must implement setupViews and setupListeners. attachBaseContext, onDestroy, onPause
 * and onWindowFocusChanged are final, so a subclass cannot replace the locale wrapping, the
 * receiver cleanup, the network cleanup or the overlay removal that they do.
 */
abstract class BaseActivity : AppCompatActivity() {

    var toolbarView: View? = null
    /**
     * Holds the inflated loading screen while it is on the decor view. showLoading sets this field
     * and clears it back to null when the loading screen is hidden.
     */
    var loadingView: View? = null
    /**
     * Created in onCreate. removeLoadingOverlay takes it off the root view in onStart and whenever
     * the window gains focus.
     */
    var overlayView: OverlayView? = null
    /**
     * Kept so that onDestroy unregisters the same instance that onCreate registered.
     */
    var inAppReceiver: InAppReceiver? = null
    var guides: View? = null

    /**
     * onResume tracks a screen visit only when this returns non-null, so overriding either this or
     * analyticProviderKey turns visit tracking on.
     */
    open fun getProviderKey(): ProviderKey? = analyticProviderKey

    /** The screen's visit event, for screens that name it as a property. */
    open val analyticProviderKey: ProviderKey? get() = null
    /**
     * Extra parameters for the visit event; onResume treats null as an empty map.
     */
    open fun getTrackingParams(): HashMap<String, String>? = null
    /**
     * When non-null, this wins over getLayoutResId. onCreate calls it twice and contentView calls
     * it again, so an override should return the same view on every call.
     */
    open fun getCustomContentView(): View? = null

    /**
     * A single slot for result handlers: startActivityForResultWith overwrites it before each
     * launch. If a second launch happens before the first result returns, the first handler is
     * lost. The default handler does nothing with the result.
     */
    private var activityResultCallback: (ActivityResult) -> Unit = { _ -> }

    /**
     * Registered as a field initializer, so registration happens during construction. AndroidX
     * requires registerForActivityResult to be called before the activity reaches STARTED. Every
     * result goes to whatever handler activityResultCallback holds when the result arrives.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            activityResultCallback(result)
        }

    /**
     * Resolved by Koin on first access, not at construction.
     */
    val analyticManager: AnalyticManager by inject()

    /** The screen's layout, used only when it has no [getCustomContentView]. */
    open fun getLayoutResId(): Int = 0

    /**
     * The default is null, which makes onRetryRequested and onNoInternetConnection do nothing
     * beyond their own navigation.
     */
    open fun getProgressController(): AccountHoldingStateProvider? = null

    /**
     * Wraps the base context in the locale LocaleHelper has saved, before any resource is read, so
     * getString and the inflated layouts use that locale.
     */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, LocaleHelper.getLocale(newBase)))
    }

    /**
     * NetworkErrorHandler.retryAction calls this while the screen is resumed, and so does result
     * code 40 from the no-internet screen.
     */
    open fun onRetryRequested() {
        getProgressController()?.onRetry()
    }

    /**
     * First tells the progress controller, then opens ErrorActivity as the no-internet screen.
     * Only result code 40 leads anywhere (to onRetryRequested); any other result, including
     * backing out, runs nothing.
     */
    open fun onNoInternetConnection() {
        getProgressController()?.onNoInternet()
        startActivityForResultWith(
            Intent(this, ErrorActivity::class.java).putExtra(
                ".errorType",
                ErrorType.NO_INTERNET_CONNECTION
            )
        ) { result ->
            when (result.resultCode) {
                // 40: retry requested from the no-internet screen
                40 -> onRetryRequested()
            }
        }
    }

    /**
     * Its value is what onCreate and onResume pass to WindowUtils.setSecureFlag, while onPause
     * passes true.
     */
    open fun isErrorScreen(): Boolean = this is ErrorActivity

    /**
     * The order matters. The content view is set before setupViews and setupListeners so that they
     * can find their views, and the receiver and overlay come after both setup calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleContextWrapper.wrap(this, LocaleHelper.getLocale(this))
        // Replaces the process-wide default handler each time any screen is created, so the screen
        // created last is the one held in it.
        Thread.setDefaultUncaughtExceptionHandler(
            UncaughtExceptionHandlerWrapper(ContextHolder.Value(this))
        )
        // A subclass must provide either a custom view or a layout id, because the default layout
        // id is 0.
        if (getCustomContentView() != null) {
            setContentView(getCustomContentView())
        } else {
            setContentView(getLayoutResId())
        }
        setupViews()
        setupListeners()

        // The receiver is registered on the application context, not on this activity, so it would
        // outlive the screen without the unregister call in onDestroy.
        val receiver = InAppReceiver(this)
        inAppReceiver = receiver
        val receiverContext = receiver.context
        // The permission name is the package name with the suffix added. Together with
        // RECEIVER_NOT_EXPORTED, only this app's broadcasts from senders holding that permission
        // reach the receiver.
        val permission = (receiverContext.applicationContext.packageName ?: "") + ".IN_APP_RECEIVER"
        ContextCompat.registerReceiver(
            receiverContext.applicationContext,
            receiver,
            receiver.intentFilter,
            permission,
            null,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        overlayView = OverlayView(this)
        // Sets the secure flag according to isErrorScreen.
        WindowUtils.setSecureFlag(window, isErrorScreen())
    }

    /**
     * Called once from onCreate, after the content view is set.
     */
    abstract fun setupViews()

    /**
     * Called once from onCreate, right after setupViews.
     */
    abstract fun setupListeners()

    /**
     * If onCreate failed before assigning the receiver, the field is still null and unregistering
     * is skipped.
     */
    final override fun onDestroy() {
        inAppReceiver?.let { receiver ->
            receiver.context.applicationContext.unregisterReceiver(receiver)
        }
        super.onDestroy()
    }

    /**
     * Passes true, a value that onResume recomputes from isErrorScreen. On a screen change the
     * outgoing onPause runs before the incoming onResume, so the shared callback unregistered here
     * is this screen's.
     */
    final override fun onPause() {
        super.onPause()
        WindowUtils.setSecureFlag(window, true)
        NetworkErrorHandler.networkCallback?.let { callback ->
            (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .unregisterNetworkCallback(callback)
        }
    }

    /**
     * Takes over the shared NetworkErrorHandler state, so network retries and no-internet events
     * reach the screen in front.
     */
    override fun onResume() {
        super.onResume()
        WindowUtils.setSecureFlag(window, isErrorScreen())
        NetworkErrorHandler.retryAction = { onRetryRequested() }
        NetworkErrorHandler.noInternetAction = { onNoInternetConnection() }
        // A new callback is created on every resume, and onPause unregisters it.
        NetworkErrorHandler.networkCallback = NetworkStateCallback(this)
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        NetworkErrorHandler.networkCallback?.let { callback ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                manager.registerDefaultNetworkCallback(callback)
            } else {
                manager.registerNetworkCallback(
                    NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build(),
                    callback
                )
            }
        }
        // Example: a key with getTrackingParams returning null sends key.toEvent(empty map, empty
        // map).
        getProviderKey()?.let { key ->
            val params = getTrackingParams() ?: hashMapOf()
            analyticManager.trackScreen(key.toEvent(params, hashMapOf()))
        }
    }

    /**
     * Clears any loading overlay left over when the screen becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        removeLoadingOverlay()
    }

    /**
     * Gaining focus means nothing covers the window, so the overlay is removed at that point as
     * well.
     */
    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            removeLoadingOverlay()
        }
    }

    /**
     * The handler must be stored before launch, because the launcher reads activityResultCallback
     * only when the result arrives.
     */
    fun startActivityForResultWith(intent: Intent, onResult: (ActivityResult) -> Unit) {
        activityResultCallback = onResult
        activityResultLauncher.launch(intent)
    }

    /** [startActivityForResultWith] under the name the apply forms and the card screens call it by; [listener] hears the result. */
    fun launchForResult(intent: Intent, listener: (ActivityResult) -> Unit) = startActivityForResultWith(intent, listener)

    /**
     * Resolved by Koin on first access.
     */
    val featureFlagManager: FeatureFlagManager by inject()

    /**
     * Resolved by Koin on first access.
     */
    val abTestingManager: ABTestingManager by inject()

    /**
     * ViewGroup.removeView does nothing for a view that isn't its child. So once onCreate has set
     * overlayView, every call also makes the bottom sheets visible, whether or not the overlay was
     * showing.
     */
    fun removeLoadingOverlay() {
        val rootView = window.decorView.rootView as ViewGroup
        overlayView?.let { overlay ->
            rootView.removeView(overlay)
            setBottomSheetsVisibility(true)
        }
    }

    /**
     * Collects bottom sheets at the top level and one level down, in each fragment's child
     * manager; deeper sheets are not touched. Example: a plain fragment A that hosts sheet S, plus
     * a top-level sheet T, gives [S, T]. Sheets without a view are skipped.
     */
    fun setBottomSheetsVisibility(visible: Boolean) {
        supportFragmentManager.fragments
            .flatMap { fragment ->
                mutableListOf<Fragment>().apply {
                    if (fragment is BottomSheetDialogFragment) add(fragment)
                    addAll(fragment.childFragmentManager.fragments.filterIsInstance<BottomSheetDialogFragment>())
                }
            }
            .forEach { sheet ->
                sheet.view?.visibility = if (visible) View.VISIBLE else View.GONE
            }
    }

    /**
     * The current view is always removed first, because adding a view that already has a parent
     * throws. Example: showLoading(true) twice removes and re-adds the same view;
     * showLoading(false) then removes it and clears the field.
     */
    fun showLoading(isShow: Boolean) {
        val decorView = window.decorView as ViewGroup
        val currentLoadingView = loadingView
        if (currentLoadingView != null) {
            decorView.removeView(currentLoadingView)
        } else {
            // The decor view is passed only for layout parameters; attachToRoot is false, and the
            // view is added below.
            loadingView = LayoutInflater.from(this).inflate(R.layout.loading_screen, decorView, false)
        }
        if (isShow) {
            decorView.addView(loadingView)
        } else {
            decorView.removeView(loadingView)
            loadingView = null
        }
    }

    // Shows the message in a dialog; subclasses are expected to override it.
    open fun showMessage(message: CharSequence, messageType: BaseToolbarActivity.MessageType) {
        // messageType is not used here. The base behaviour is the OK dialog of
        // showMessage(String).
        showMessage(message.toString())
    }

    /**
     * Despite its name, this opens SuccessActivity with DYNAMIC_SUCCESS. actionBtn runs on the
     * next button, and dismissing the screen finishes this one.
     */
    fun showDynamicSuccessDialog(
        msgTitle: String,
        msgDesc: String,
        btnTitle: String,
        actionBtn: () -> Unit,
    ) {
        showDynamicSuccess(
            msgTitle,
            msgDesc,
            btnTitle,
            SuccessType.DYNAMIC_SUCCESS,
            actionBtn
        )
    }

    /**
     * buttonTitle becomes the later-button text, and action runs only on RESULT_BTN_ACTION. A
     * dismissal finishes this screen through the default onDismiss.
     */
    fun showDynamicError(
        errorCode: String,
        title: String,
        description: String,
        buttonTitle: String,
        action: () -> Unit,
    ) {
        showErrorScreen(
            errorType = ErrorType.DYNAMIC_ERROR,
            errorCode = errorCode,
            errorTitle = title,
            errorMessage = description,
            laterBtnText = buttonTitle,
            action = action
        )
    }

    /**
     * action is passed as showSuccessScreen's next-button action; the later button does nothing,
     * and dismissal finishes this screen.
     */
    fun showDynamicSuccess(
        title: String,
        description: String,
        buttonTitle: String,
        successType: SuccessType,
        action: () -> Unit,
    ) {
        showSuccessScreen(
            successType = successType,
            successMessage = description,
            successTitle = title,
            laterBtnText = buttonTitle,
            action = action
        )
    }

    /**
     * Checks run in order. The no-internet code returns before anything is tracked. A call-center
     * code gets a contact dialog whose first button dials. Any other error is converted into a
     * FailedResult and shown as cancelable.
     */
    fun handleApiError(error: ApiError?, errorAlert: String?, dismissAction: () -> Unit) {
        if (error?.code == "NO_INTERNET_CONNECTION") {
            NetworkErrorHandler.showNoInternet()
            return
        }

        if (error?.code in ErrorCodeList.callCenterCodes) {
            DialogFactory.showContactDialog(
                supportFragmentManager,
                error?.title.orEmpty(),
                error?.message.orEmpty(),
                getString(R.string.contact_tanya_button),
                getString(R.string.ok),
                { callCallCenter() }
            )
        } else {
            showFailedResultError(
                FailedResult.fromModel(error),
                true,
                dismissAction
            )
        }
    }

    /**
     * The number is formatted into R.string.dial_phone_format, and the result is parsed as the
     * dial URI.
     */
    fun callCallCenter() {
        // ACTION_DIAL only opens the dialer, so no permission is needed.
        val phoneNumber = getString(R.string.dial_phone_format, "5550100")
        Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse(phoneNumber)
        }.also {
            startActivity(it)
        }
    }

    /**
     * Tracks an error visit with an empty code and the message as its title, then shows a dialog
     * that can't be cancelled. dismissAction runs on its only button.
     */
    fun showErrorDialog(
        errorMessage: String,
        errorTitle: String = getString(R.string.error),
        errorButtonText: String = getString(R.string.retry),
        dismissAction: () -> Unit = {},
    ) {
        val action1: () -> Unit = {
            dismissAction()
        }
        trackErrorScreen(errorCode = "", title = errorMessage)
        DialogFactory.showDialog(
            fragmentManager = supportFragmentManager,
            title = errorTitle,
            desc = errorMessage,
            btnTitle = errorButtonText,
            secondBtnTitle = "",
            cancelable = false,
            onClick = action1
        )
    }

    /** [dialogData]'s title and descriptions in a dialog with [buttonText], which runs [onDismissListener]. */
    fun showDialog(dialogData: ErrorData, buttonText: String, onDismissListener: () -> Unit) =
        showDialog(title = dialogData.title, message = dialogData.descriptions.joinToString("\n"), buttonText = buttonText, dismissAction = onDismissListener)

    /** An error dialog of [message] (or the general error, when there's none) that runs [dismissAction] when closed. */
    fun showErrorDialog(message: String?, dismissAction: () -> Unit = {}) =
        showErrorDialog(message ?: getString(R.string.please_try_again_later), dismissAction = dismissAction)

    /**
     * The empty second-button title leaves one button, and that button runs dismissAction.
     */
    fun showDialog(
        title: String = "",
        message: String = "",
        buttonText: String = "",
        cancellable: Boolean = false,
        dismissAction: () -> Unit = {},
    ) {
        DialogFactory.showDialog(
            fragmentManager = supportFragmentManager,
            title = title,
            desc = message,
            btnTitle = buttonText,
            secondBtnTitle = "",
            cancelable = cancellable,
            onClick = dismissAction
        )
    }

    /** A dialog of [title] and [content] with the one button [positiveText]. */
    fun showDialog(title: String, content: String, positiveText: String) =
        showDialog(title = title, message = content, buttonText = positiveText, dismissAction = {})

    /**
     * Results map as follows: NEXT runs actionNext, LATER runs actionLater, DISMISS runs onDismiss
     * (which finishes this screen by default), and ACTION runs action. Any other result code runs
     * nothing.
     */
    fun showErrorScreen(
        errorType: ErrorType,
        errorCode: String = "",
        errorTitle: String = "",
        errorMessage: String = "",
        laterBtnText: String = "",
        nextButtonText: String = "",
        errorData: ErrorData = ErrorData(),
        errorDescriptions: List<String> = emptyList(),
        action: () -> Unit = {},
        actionNext: () -> Unit = {},
        actionLater: () -> Unit = {},
        onDismiss: () -> Unit = { finish() },
    ) {
        Intent(this, ErrorActivity::class.java).apply {
            putExtra(".errorCode", errorCode)
            putExtra(".errorType", errorType)
            putExtra(".errorCode", errorCode)
            putExtra(".errorTitle", errorTitle)
            putExtra(".errorData", errorData)
            putExtra(".errorMessage", errorMessage)
            putExtra(".laterBtnText", laterBtnText)
            putExtra(".nextBtnText", nextButtonText)
            // A copy is made because putStringArrayListExtra takes only an ArrayList.
            putStringArrayListExtra(".errorDescriptions", ArrayList(errorDescriptions))
        }.also { intent ->
            startActivityForResultWith(intent) { result ->
                when (result.resultCode) {
                    ErrorActivity.RESULT_BTN_NEXT -> actionNext()
                    ErrorActivity.RESULT_BTN_LATER -> actionLater()
                    ErrorActivity.RESULT_DISMISS_ERROR -> onDismiss()
                    ErrorActivity.RESULT_BTN_ACTION -> action()
                }
            }
        }
    }

    /**
     * Resolves the retry action and builds the error data, returns early for UnAuthorized, and
     * tracks the error visit. It then branches on the view type. The code-to-type mapping is used
     * only by the Block branch. Example: "00032" shown as a Block opens the TOO_MANY_REQUEST
     * screen, whose next button runs the resolved action.
     */
    fun showFailedResultError(
        errorCode: FailedResult,
        cancelable: Boolean = true,
        dismissAction: () -> Unit = {}
    ) {
        // This returns before any tracking or dialog, and the same check runs in handleApiError.
        if (errorCode.responseCode == "NO_INTERNET_CONNECTION") {
            NetworkErrorHandler.showNoInternet()
            return
        }
        val newAction = resolveRetryAction(
            result = errorCode,
            dismissAction = dismissAction
        )
        val errorData = DrawableUtils.buildErrorData(this, errorCode)
        // Empty when a button or its action is missing.
        val directionLink = errorData.primaryButton?.action.orEmpty()
        val directionLinkSecondaryBtn = errorData.secondaryButton?.action.orEmpty()
        if (errorData.errorTypeView == ErrorTypeView.UnAuthorized) return
        val code = errorCode.responseCode
        val title = errorCode.responseTitle ?: ""
        trackErrorScreen(errorCode = code, title = title)
        val errorTypeView = when (code) {
            "00154",
            "00012" -> ErrorType.BLOCKED_ACCOUNT
            "00032" -> ErrorType.TOO_MANY_REQUEST
            else -> ErrorType.UNKNOWN
        }

        when (errorData.errorTypeView) {
            ErrorTypeView.Dialog -> {
                // Title and message fall back to the FailedResult's own fields when the error data
                // leaves them empty. The positive button only navigates, and only to a link other
                // than UNSPECIFIED. For an UNSPECIFIED secondary link, takeIf yields null and the
                // elvis runs newAction instead.
                DialogFactory.showActionDialog(
                    fragmentManager = supportFragmentManager,
                    title = errorData.title.ifEmpty { errorCode.responseTitle ?: "" },
                    message = errorData.subtitle.ifEmpty { errorCode.responseDescription ?: "" },
                    posActionTxt = errorData.primaryButton?.title ?: "",
                    negActionTxt = errorData.secondaryButton?.title ?: "",
                    btnPosAction = {
                        DeepLinkNavigation.fromValue(directionLink)
                            .takeIf { it != DeepLinkNavigation.UNSPECIFIED }
                            ?.navigate(this)
                    },
                    btnNegAction = {
                        analyticManager.trackEvent(analyticManager.eventKey.hitErrorPrimary.toEvent())
                        DeepLinkNavigation.fromValue(directionLinkSecondaryBtn)
                            .takeIf { it != DeepLinkNavigation.UNSPECIFIED }
                            ?.navigate(this)
                            ?: run { newAction() }
                    },
                    cancellable = cancelable
                )
            }

            // The mapped ErrorType is used here. newAction runs on the next button, and a
            // dismissal finishes this screen.
            ErrorTypeView.Block -> {
                showErrorScreen(
                    errorType = errorTypeView,
                    errorData = errorData,
                    actionNext = newAction
                )
            }

            // Goes through the overridable showMessage(CharSequence, MessageType), so a subclass
            // decides how the subtitle is shown.
            ErrorTypeView.Snackbar -> {
                showMessage(
                    message = errorData.subtitle,
                    messageType = BaseToolbarActivity.MessageType.ERROR
                )
            }

            ErrorTypeView.UnAuthorized -> return

            else -> {
                // This branch's next button opens the fallback screen that
                // DrawableUtils.buildFallbackIntent builds, not the retry action.
                val newAction: () -> Unit =
                    { startActivity(DrawableUtils.buildFallbackIntent(this)) }
                showErrorScreen(
                    errorType = ErrorType.GENERAL_EXCEPTION,
                    errorData = errorData,
                    actionNext = newAction
                )
            }
        }
    }

    /**
     * The positive button runs actionNext directly. The negative button tracks hitErrorPrimary,
     * then runs the resolved retry action. Non-empty button texts from the caller replace the
     * error data's, and override is passed on as hideDesc.
     */
    fun showFailedResultDialogWithAction(
        errorCode: FailedResult,
        cancellable: Boolean = true,
        dismissAction: () -> Unit = {},
        actionNext: () -> Unit = {},
        firstButtonText: String = "",
        secondButtonText: String = "",
        override: Boolean = true
    ) {
        if (errorCode.responseCode == "NO_INTERNET_CONNECTION") {
            NetworkErrorHandler.showNoInternet()
            return
        }
        // For a socket timeout this becomes a network check (see resolveRetryAction); otherwise it
        // is dismissAction itself.
        val originalRetry = resolveRetryAction(errorCode, dismissAction)
        val action1: () -> Unit = {
            analyticManager.trackEvent(analyticManager.eventKey.hitErrorPrimary.toEvent())
            originalRetry()
        }

        val errorData = DrawableUtils.buildErrorData(this, errorCode)
        if (errorData.errorTypeView == ErrorTypeView.UnAuthorized) return
        val code = errorCode.responseCode
        val title = errorCode.responseTitle ?: ""
        trackErrorScreen(errorCode = code, title = title)
        DialogFactory.showFailedDialog(
            fragmentManager = supportFragmentManager,
            title = errorData.title.ifEmpty { errorCode.responseTitle ?: "" },
            message = errorData.subtitle.ifEmpty { errorCode.responseDescription ?: "" },
            posActionTxt = firstButtonText.ifEmpty { errorData.primaryButton?.title ?: "" },
            negActionTxt = secondButtonText.ifEmpty { errorData.secondaryButton?.title ?: "" },
            posAction = actionNext,
            negAction = action1,
            cancellable = cancellable,
            hideDesc = override
        )
    }

    /**
     * Only "SOCKET_TIMEOUT" gets special handling; a code such as "00032" returns dismissAction
     * unchanged. For a timeout, the choice between retry and no-internet is made now. The returned
     * lambda reads NetworkErrorHandler.retryAction only when it is tapped, so the retry reaches
     * whichever screen is resumed at that time.
     */
    private fun resolveRetryAction(
        result: FailedResult,
        dismissAction: () -> Unit,
    ): () -> Unit {
        if (result.responseCode != "SOCKET_TIMEOUT") {
            return dismissAction
        }
        // With no active network, getNetworkCapabilities returns null and the check is false. Only
        // a validated network counts as available.
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isNetworkAvailable = manager
            .getNetworkCapabilities(manager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false

        return if (isNetworkAvailable) {
            { NetworkErrorHandler.retryAction() }
        } else {
            { NetworkErrorHandler.showNoInternet() }
        }
    }

    /**
     * Reports the shared error-visit event with the code and title as parameters, for both dialogs
     * and screens.
     */
    private fun trackErrorScreen(errorCode: String, title: String) {
        val params = hashMapOf(
            analyticManager.paramKey.code to errorCode,
            analyticManager.paramKey.title to title
        )
        analyticManager.trackScreen(analyticManager.eventKey.visitError.toEvent(params))
    }

    /**
     * Results map as follows: NEXT runs action, LATER runs actionLater, and DISMISS runs
     * onDismiss, which finishes this screen by default. Any other result code runs nothing.
     */
    fun showSuccessScreen(
        successType: SuccessType,
        successMessage: String = "",
        successTitle: String = "",
        nextBtnText: String = "",
        laterBtnText: String = "",
        action: () -> Unit = {},
        actionLater: () -> Unit = {},
        onDismiss: () -> Unit = { finish() },
        panText: String = "",
        successData: SuccessData = SuccessData()
    ) {
        Intent(this, SuccessActivity::class.java).apply {
            putExtra(".successType", successType)
            putExtra(".successMessage", successMessage)
            putExtra(".successTitle", successTitle)
            putExtra(".laterBtnText", laterBtnText)
            putExtra(".panText", panText)
            putExtra(".successData", successData)
            putExtra(".nextBtnText", nextBtnText)
        }.also { intent ->
            startActivityForResultWith(intent) { result ->
                when (result.resultCode) {
                    SuccessActivity.RESULT_BTN_NEXT -> action()
                    SuccessActivity.RESULT_BTN_LATER -> actionLater()
                    SuccessActivity.RESULT_DISMISS_ERROR -> onDismiss()
                }
            }
        }
    }

    /** The view that has the focus (the keyboard's), or the whole window. */
    fun currentFocusView(): View = currentFocus ?: window.decorView

    /**
     * CLEAR_TOP with SINGLE_TOP finishes the activities above an existing dashboard and hands it
     * the intent, instead of creating a second dashboard.
     */
    fun createDashboardIntent(): Intent {
        return Intent(this, DashboardActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
    }

    /** Shows [message] in the error dialog. */
    fun showErrorMessage(message: String) {
        showErrorDialog(errorMessage = message)
    }

    /** The error screen, for a caller that puts the error's extras itself. */
    fun createErrorIntent(): Intent = Intent(this, ErrorActivity::class.java)

    /**
     * NEW_TASK with CLEAR_TASK empties the whole task, so the dashboard becomes its only activity.
     */
    fun createClearTaskDashboardIntent(): Intent {
        return Intent(this, DashboardActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }

    // The subclasses' other names for the same dialogs and messages.

    /** The screen's own view: its custom content view, else the window's content. */
    val contentView: View get() = getCustomContentView() ?: findViewById(android.R.id.content)

    /**
     * Another name for contentView.
     */
    val rootView: View get() = contentView

    /** The analytics the screen reports to. */
    fun getProviderManager(): AnalyticManager = analyticManager

    /** The app's feature switches. */
    val appConfig: FeatureFlagManager get() = featureFlagManager

    /** An information dialog: [title], [msg] and the button [primary], whose tap runs [listener]. */
    fun showInfoDialog(title: String, msg: String, primary: String, listener: () -> Unit) {
        showDialog(title = title, message = msg, buttonText = primary, cancellable = true, dismissAction = listener)
    }

    /**
     * Uses the error dialog's default title and retry button, and is tracked as an error visit.
     */
    fun showError(message: String) {
        showErrorDialog(errorMessage = message)
    }

    /** A request that failed (or whose session expired): its [message], with nothing to retry. */
    fun handleFailure(message: String) {
        showErrorDialog(errorMessage = message, errorButtonText = getString(R.string.ok))
    }

    /** A failed server call: the dialog its error code calls for. */
    fun showError(error: ApiError?) {
        // The dismiss action is empty, and errorAlert is passed as null.
        handleApiError(error, null) {}
    }

    /**
     * An ApiException goes through the full API-error routing. Any other throwable shows its
     * message, or an empty one when it has none.
     */
    fun showError(error: Throwable) {
        if (error is ApiException) showError(error.error) else showErrorDialog(errorMessage = error.message.orEmpty())
    }

    /**
     * The same injected manager under another name.
     */
    fun byonAnalytic(): AnalyticManager = analyticManager

    /**
     * The same injected manager under another name.
     */
    fun getAnalyticKey(): AnalyticManager = analyticManager

    /** [message] with one button, [buttonText], that closes it. */
    fun showDefaultDialog(message: String, buttonText: String) {
        showDialog(message = message, buttonText = buttonText)
    }

    /** The session has ended ([message]): once it is read, the app starts again from its launcher, where the customer logs in. */
    fun onUnauthorize(message: String) {
        // NEW_TASK with CLEAR_TASK drops every screen in the task before the launcher opens, and
        // finish closes this one.
        showDialog(message = message, buttonText = getString(R.string.ok)) {
            startActivity(getLauncherIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        }
    }

    /**
     * Uses the defaults: cancelable, and no dismiss action.
     */
    fun showFailedResult(result: FailedResult) {
        showFailedResultError(result)
    }

    /** The success screen of [type]. */
    fun openSuccessPage(type: SuccessType) = showSuccessScreen(type)

    /** The card screens' name for [showFailedResult]. */
    fun showError(result: FailedResult) = showFailedResult(result)

    /** The bank's word that the change went through, on the success screen. */
    fun showSuccess(data: com.brivevex.byon.domain.model.SuccessData) = showSuccessScreen(SuccessType.DYNAMIC_SUCCESS, data.message, data.title)

    /**
     * Opens the success screen, not a dialog, through showDynamicSuccessDialog.
     */
    fun showSuccessDialog(title: String, message: String, buttonText: String, dismissAction: () -> Unit) {
        showDynamicSuccessDialog(title, message, buttonText, dismissAction)
    }

    /**
     * The buttons do nothing, and a dismissal finishes this screen.
     */
    fun showSuccessPage(type: SuccessType, message: String) {
        showSuccessScreen(successType = type, successMessage = message)
    }

    /**
     * dismissListener runs in place of the default finish().
     */
    fun showErrorDialog(errorType: ErrorType, actionNext: () -> Unit, dismissListener: () -> Unit) {
        showErrorScreen(errorType = errorType, actionNext = actionNext, onDismiss = dismissListener)
    }

    /** The error screen of [errorType] (its code [errorCode]); [onDismiss] runs when it is closed. */
    fun showErrorDialog(errorType: ErrorType, actionNext: () -> Unit, onDismiss: () -> Unit, errorCode: String = "") {
        showErrorScreen(errorType = errorType, errorCode = errorCode, actionNext = actionNext, onDismiss = onDismiss)
    }

    /**
     * onRetry runs both on the action button and on dismissal.
     */
    fun showErrorDialog(errorType: ErrorType, errorData: ErrorData, onRetry: () -> Unit) {
        showErrorScreen(errorType = errorType, errorData = errorData, action = onRetry, onDismiss = onRetry)
    }

    /** The success screen [intent] describes; its buttons run [callbacks] with the success shown. */
    fun startSuccessActivity(intent: Intent, callbacks: SuccessCallbacks) {
        // Falls back to an empty SuccessData, so the callbacks never receive null.
        val shown = IntentCompat.getParcelableExtra(intent, ".successData", com.brivevex.byon.core.model.local.SuccessData::class.java)
            ?: com.brivevex.byon.core.model.local.SuccessData()
        startActivityForResultWith(intent) { result ->
            when (result.resultCode) {
                SuccessActivity.RESULT_BTN_NEXT -> callbacks.action(shown)
                SuccessActivity.RESULT_BTN_LATER -> callbacks.actionLater(shown)
                SuccessActivity.RESULT_DISMISS_ERROR -> callbacks.onDismiss()
            }
        }
    }

    /** The result the screen gives back when it is left. */
    open fun resultCode(): Int = RESULT_CANCELED

    /** [message] in the error dialog, its one button labelled [buttonText]. */
    fun showErrorDialog(message: String, buttonText: String, onDismiss: () -> Unit) {
        showErrorDialog(errorMessage = message, errorButtonText = buttonText, dismissAction = onDismiss)
    }

    /**
     * The same as showError(String).
     */
    fun showErrorModal(message: String) = showError(message)

    /** [title] and [message] in a dialog with one button, [buttonText], that closes it. */
    fun showDialogInfo(title: String, message: String, buttonText: String) {
        showDialog(title = title, message = message, buttonText = buttonText)
    }

    /** [message] in a dialog with an OK button; [onDismiss] runs when it closes. */
    fun showAlert(message: String, onDismiss: () -> Unit) {
        showDialog(message = message, buttonText = getString(R.string.ok), dismissAction = onDismiss)
    }

    /** The generic error dialog ([message] when there is one); [onDismiss] runs when it closes. */
    fun showGenericError(message: String?, onDismiss: () -> Unit) {
        showErrorDialog(errorMessage = message ?: getString(R.string.generic_error_message), dismissAction = onDismiss)
    }

    /**
     * A short toast; it leaves no record in analytics.
     */
    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** [message] in the error dialog (a negative message), with an OK button that closes it. */
    fun showNegativeMessage(message: String) = showErrorDialog(message, getString(R.string.ok)) {}

    /** The success screen of [type]; its button, or leaving it, runs [listener] (this screen stays open). */
    fun showSuccess(type: SuccessType, listener: () -> Unit) =
        showSuccessScreen(type, action = listener, actionLater = listener, onDismiss = listener)

    /**
     * A dialog about an amount: [title], [description] (read as HTML, whose markup sets the amount off, when [emphasizedAmount])
     * and the button [actionText], whose tap runs [listener]; it closes from outside.
     */
    fun showAmountDialog(title: String, description: String, actionText: String, emphasizedAmount: Boolean, listener: () -> Unit) {
        val text = if (emphasizedAmount) HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY) else description
        DialogFactory.showDialog(supportFragmentManager, title, text, actionText, cancelable = true, onClick = listener)
    }

    /** [title] in a dialog with an OK button; [onDismissAction] runs when it closes. */
    fun showMessage(title: String, onDismissAction: () -> Unit = {}) {
        showDialog(message = title, buttonText = getString(R.string.ok), dismissAction = onDismissAction)
    }

    /**
     * The button defaults to OK, and the dialog can't be cancelled.
     */
    fun showMessageDialog(message: String, buttonText: String = getString(R.string.ok), dismissHandler: () -> Unit = {}) {
        showDialog(message = message, buttonText = buttonText, dismissAction = dismissHandler)
    }

    /** The bank's refusal [state] as a dialog, its button labelled [actionText]. */
    fun showDialog(state: ApiError, actionText: String, actionClick: () -> Unit) {
        showDialog(title = state.title, message = state.message, buttonText = actionText, dismissAction = actionClick)
    }

    /** The blocking error [errorData] of [errorType]; closing it runs [closeAction]. */
    fun showErrorDialog(errorType: ErrorType, errorData: ErrorData, closeAction: navigation.ErrorDismissAction) {
        showErrorScreen(errorType = errorType, errorData = errorData, onDismiss = closeAction)
    }

    /** Ends the loading shown, with [message] when there is one. */
    fun dismissLoading(message: String) {
        // The toast appears only for a non-empty message; the loading screen is hidden either way.
        showLoading(false)
        if (message.isNotEmpty()) showToast(message)
    }

    /**
     * The same as startActivityForResultWith, so it shares the single result slot.
     */
    fun startActivityForResultExt(intent: Intent, onResult: (ActivityResult) -> Unit) = startActivityForResultWith(intent, onResult)

    /**
     * Has an empty title; the dialog can't be cancelled.
     */
    fun showDialog(message: String, buttonText: String, dismissAction: () -> Unit) {
        showDialog(title = "", message = message, buttonText = buttonText, dismissAction = dismissAction)
    }

    /** [info]'s title and message in a dialog with [buttonText], which runs [action]. */
    fun showDialogDefault(info: ErrorInfo, buttonText: String, action: () -> Unit) {
        showDialog(title = info.title, message = info.message, buttonText = buttonText, dismissAction = action)
    }

    /**
     * The message comes first in the parameter list, and the title second.
     */
    fun showInfoDialog(message: String, title: String, buttonText: String) {
        showDialog(title = title, message = message, buttonText = buttonText)
    }

    /** A server's notice [code] ([title], [message]) in a dialog whose [cancel] button runs [nonTitle]. */
    fun showInfoPopup(code: String, title: String, message: String, cancel: String, nonTitle: () -> Unit) {
        // An empty title falls back to the code; for example, title "" with code "00032" shows
        // "00032" as the title.
        showDialog(title = title.ifEmpty { code }, message = message, buttonText = cancel, dismissAction = nonTitle)
    }

    /** Whether the screen's toolbar offers a way back. */
    open fun hasBackNavigation(): Boolean = false
}

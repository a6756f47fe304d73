package co.renlevex.oneboarding.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.domain.local.LocalDataSourceFactory
import co.renlevex.oneboarding.model.CustomerAccount
import co.renlevex.oneboarding.ui.error.ErrorActivity
import co.renlevex.oneboarding.ui.landing.LandingCreatePlanActivity
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.FlowHelper
import co.renlevex.oneboarding.util.IntentKey
import co.renlevex.oneboarding.web_service_sl.shutil.ISubject
import co.renlevex.oneboarding.widget.OneDialog
import com.orhanobut.hawk.Hawk
import java.util.Locale

/**
 * Base of every onboarding screen: builds the screen from layoutRes, records it in the flow's page
 * path (urlPage) so that an unfinished onboarding resumes there, and shows request and server
 * errors in one way for all screens.
 */
abstract class BaseActivity : AppCompatActivity() {

    companion object {
        /**
         * Server codes of an expired server session: the repository checks the cache, which renews
         * it, and sends the call again.
         */
        val LIST_ERROR_TIMEOUT = listOf("ERROR.CCMWS.9999996", "WSS_ERROR_00004")

        /**
         * Server codes after which the onboarding can't go on (session kicked, server unable to
         * process, upload time up, cache gone): the user is told, then taken back to the start.
         */
        private val LIST_ERROR_KICK = listOf(
            "WSS_ERROR_00006", "ERROR.MIB.GENERAL", "omni.01", "ERROR.MIB.9999999", "omni.99",
            "MIB.0000142", "ERROR_CACHE_FALSE"
        )
    }

    private val LOADING_TAG = "loading_overlay"

    /** The screen's layout; 0 when the subclass sets its own content view. */
    abstract val layoutRes: Int

    /** The page recorded in the page path when the screen opens; blank records nothing. */
    abstract val urlPage: String

    abstract fun setupViews()

    abstract fun subscribeState()

    /** Whether the screen takes the onboarding's language instead of the one it was started with. */
    open fun shouldOverrideBaseContext(): Boolean = true

    protected val baseLocalDataSource: BaseLocalDataSource by lazy {
        LocalDataSourceFactory().createLocalDataSource(FlowHelper(this).getCurrentFlow())
    }

    private var errorScreenActions: Pair<() -> Unit, () -> Unit>? = null

    private val errorScreenLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val actions = errorScreenActions ?: return@registerForActivityResult
            errorScreenActions = null
            if (result.resultCode == Activity.RESULT_OK) actions.first() else actions.second()
        }

    override fun attachBaseContext(newBase: Context) {
        val language = ISubject.getInstance().language
        if (!shouldOverrideBaseContext() || language.isNullOrBlank()) {
            super.attachBaseContext(newBase)
            return
        }
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(Locale(language))
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!Hawk.isBuilt()) Hawk.init(applicationContext).build()
        if (layoutRes != 0) {
            setContentView(layoutRes)
            setupViews()
            subscribeState()
        }
        saveCurrentPage(urlPage)
    }

    /**
     * Starts the onboarding's session data: the device and the language sent in every request's
     * header.
     */
    fun getISubject(): ISubject = ISubject.getInstance().apply {
        ini(this@BaseActivity)
        language = resources.configuration.locales[0].language
    }

    /** Appends the page to the flow's page path ("/page," per page), once. */
    fun saveCurrentPage(page: String) {
        if (page.isBlank()) return
        val segment = "/" + page.removeSuffix("Activity").replaceFirstChar { it.lowercase() } + ","
        if (!baseLocalDataSource.pagePath.endsWith(segment)) {
            baseLocalDataSource.pagePath = baseLocalDataSource.pagePath + segment
        }
    }

    open fun doBack() {
        onBackPressed()
    }

    /** Back to the start of the onboarding, closing every screen above it. */
    fun returnToStart() {
        startActivity(createNextIntent())
        finish()
    }

    /** Where a finished application goes next: back to the start of the onboarding. */
    fun createNextIntent(): Intent = Intent(this, LandingCreatePlanActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

    /**
     * Ends a finished registration: the start screen tells the app (which opens its dashboard) and
     * closes the onboarding.
     */
    fun goToDashboard(customerAccount: CustomerAccount) {
        startActivity(
            createNextIntent()
                .putExtra(IntentKey.IS_SUCCESS_ONBOARDING, true)
                .putExtra(IntentKey.PHONE_NUMBER, customerAccount.phoneNumber)
                .putExtra(IntentKey.CUSTOMER_ACCOUNT, customerAccount)
        )
        finish()
    }

    open fun showLoading(isShow: Boolean) {
        showLoading(isShow, this, findViewById(android.R.id.content))
    }

    /** A progress overlay over rootView that also blocks touches while shown. */
    fun showLoading(isShow: Boolean, activity: Activity, rootView: ViewGroup?) {
        val parent = rootView ?: activity.findViewById(android.R.id.content) ?: return
        val overlay = parent.findViewWithTag<View>(LOADING_TAG)
        if (!isShow) {
            overlay?.let { parent.removeView(it) }
            return
        }
        if (overlay != null) return
        val loading = FrameLayout(activity).apply {
            tag = LOADING_TAG
            isClickable = true
            addView(ProgressBar(activity), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        parent.addView(loading, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** True when the permission is granted; otherwise asks for it (answered in onRequestPermissionsResult). */
    fun checkPermission(context: Context, permission: String, requestCode: Int): Boolean {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        ActivityCompat.requestPermissions(context as Activity, arrayOf(permission), requestCode)
        return false
    }

    /**
     * Opens the error screen of the type; actionFirstBtn runs when its button is tapped, and
     * actionSecondBtn when it is left with back.
     */
    fun showErrorScreen(
        errorType: ErrorActivity.ErrorType,
        message: String = "",
        actionFirstBtn: () -> Unit = {},
        actionSecondBtn: () -> Unit = {}
    ) {
        errorScreenActions = actionFirstBtn to actionSecondBtn
        errorScreenLauncher.launch(
            Intent(this, ErrorActivity::class.java)
                .putExtra(IntentKey.ERROR_TYPE, errorType)
                .putExtra(IntentKey.ERROR_MESSAGE, message)
        )
    }

    /** A request that got no answer: the error screen of its cause; listener runs on its button. */
    fun handleErrorRequest(errorRequest: ErrorRequest?, listener: () -> Unit = {}) {
        val type = when (errorRequest) {
            ErrorRequest.NoInternet -> ErrorActivity.ErrorType.NO_INTERNET
            ErrorRequest.InternalServer -> ErrorActivity.ErrorType.INTERNAL_SERVER
            else -> ErrorActivity.ErrorType.GENERAL_EXCEPTION
        }
        showErrorScreen(type, actionFirstBtn = listener)
    }

    /**
     * A server answer with an error code: the server's message in a dialog; listener runs on its
     * button. Codes after which the onboarding can't go on take the user back to the start.
     */
    fun handleErrorGlobal(errorCode: String?, message: String = "", listener: () -> Unit = {}) {
        val text = message.ifBlank { getString(R.string.ob_message_error_occurred_desc) }
        if (errorCode in LIST_ERROR_TIMEOUT || errorCode in LIST_ERROR_KICK) {
            showOneDialog(getString(R.string.ob_err_title), text, cancelable = false, positiveClick = { returnToStart() })
        } else {
            showOneDialog(getString(R.string.ob_message_error_occurred_title), text, positiveClick = listener)
        }
    }

    fun showOneDialog(
        title: String,
        message: String,
        buttonText: String = "",
        cancelable: Boolean = true,
        positiveClick: () -> Unit = {},
        negativeClick: () -> Unit = {}
    ) {
        OneDialog(title, message, cancelable, buttonText, positiveClick, negativeClick).apply {
            isCancelable = cancelable
        }.show(supportFragmentManager, OneDialog::class.java.simpleName)
    }

    /** An error in a dialog; isSingle false also offers the close button, which runs negativeClick. */
    fun showErrorDialog(
        title: String,
        message: String,
        positiveClick: () -> Unit = {},
        negativeClick: () -> Unit = {},
        buttonText: String = "",
        isSingle: Boolean = true
    ) {
        showOneDialog(title, message, buttonText, !isSingle, positiveClick, negativeClick)
    }

    fun showOneDialog(
        context: Context,
        title: String,
        message: String,
        buttonText: String,
        showCloseButton: Boolean,
        positiveAction: () -> Unit = {},
        onDismissAction: () -> Unit = {}
    ) {
        showOneDialog(title, message, buttonText, showCloseButton, positiveAction, onDismissAction)
    }
}

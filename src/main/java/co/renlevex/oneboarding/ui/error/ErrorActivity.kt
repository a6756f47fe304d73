/*
 * Shows a full-screen error page picked by an ErrorType sent in the launching intent, then tells
 * the caller how the user left it. setupViews reads the ".errorType" extra and passes it to
 * mapError. mapError asks mapToErrorScreen to turn the type into an ErrorScreen of a drawable id
 * and resolved strings, then hands that to a lambda that fills the image, title, message and
 * button views. For three types the message can come from an optional ".errorMessage" extra. The
 * main button ends the screen with RESULT_OK, while the back image and the system back key go
 * through onBackPressed, which sets RESULT_CANCELED.
 */
package co.renlevex.oneboarding.ui.error

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BaseActivity

class ErrorActivity : BaseActivity() {

    /**
     * Each constant picks one screen in mapToErrorScreen and travels as a Serializable intent
     * extra, which every Kotlin enum is. Some constants share content: KTP_NOT_MATCH and
     * KTP_NOT_FOUND give the same screen.
     */
    enum class ErrorType {
        NO_INTERNET,
        UNABLE_TO_CONNECT,
        INTERNAL_SERVER,
        GENERAL_EXCEPTION,
        KTP_NOT_FOUND,
        KTP_NOT_MATCH,
        BO_KTP_NOT_MATCH,
        HIGH_RISK,
        KTP_NOT_FOUND_COVERED,
        CREATE_ACCOUNT,
        RESTORE,
        LOCATION_NOT_FOUND,
        KTP_BLACKLIST,
        FORM_W_9,
        CC_ALREADY_APPLY,
        KPR_ALREADY_APPLY,
        UNFORTUNATELY_ACCOUNT,
        CUT_OFF_TIME,
        QUOTA_FULL
    }

     /**
      * Holds content ready to show: image is a drawable resource id, and the three strings are
      * already resolved through getString.
      */
     data class ErrorScreen(
        val image : Int,
        val titleError : String,
        val msgError : String,
        val btnText : String
     )

    /**
     * The layout is expected to hold error_img, error_title_txt, error_msg_txt, next_btn and
     * img_back; any id that findViewById cannot find is skipped by the safe calls below.
     */
    override val layoutRes: Int
        get() = R.layout.error_activity

    override fun subscribeState() {
    }

    /**
     * Read once, on first use inside mapToErrorScreen. A missing extra becomes "", so the
     * isNullOrEmpty checks fall back to the default string resource. Example: CUT_OFF_TIME with
     * ".errorMessage" set to "Service closed" shows that text, and without the extra it shows
     * ob_subtitle_error_cut_off_time.
     */
    private val errorMessage by lazy {
        intent.getStringExtra(".errorMessage") ?: ""
    }

    override fun setupViews() {
        // The cast on the next line throws if this extra is absent (null) or holds another type,
        // so callers must always put an ErrorType under exactly the key ".errorType".
        val keyType = intent.getSerializableExtra(".errorType")
        // The lambda runs once, synchronously, with the screen for keyType.
        mapError(keyType as ErrorType) {
            val errorImg = findViewById<ImageView>(R.id.error_img)
            errorImg?.setImageDrawable(ContextCompat.getDrawable(this, it.image))

            val titleErrorTxt = findViewById<TextView>(R.id.error_title_txt)
            titleErrorTxt?.text = it.titleError

            val msgErrorTxt = findViewById<TextView>(R.id.error_msg_txt)
            msgErrorTxt?.text = it.msgError

            // Only the label changes per type. The click handler attached below is the same for
            // every type, so the caller tells actions apart by the type it sent.
            val btnTxt = findViewById<Button>(R.id.next_btn)
            btnTxt?.text = it.btnText

        }

        val nextBtn = findViewById<Button>(R.id.next_btn)
        nextBtn?.setOnClickListener {
            // The result is set before finish so the caller receives RESULT_OK in its
            // activity-result callback.
            setResult(RESULT_OK)
            finish()
        }
        val backBtn = findViewById<ImageView>(R.id.img_back)
        backBtn?.setOnClickListener {
            // Routes the back image through the overridden onBackPressed, so it ends the screen
            // the same way the system back key does.
            onBackPressed()
        }
    }

    /**
     * Resolves the screen and passes it straight to fn, keeping nothing. The lambda decides how
     * the screen is drawn.
     */
    private fun mapError(type: ErrorType, fn:(screen : ErrorScreen) -> Unit) {
        val errorScreen = mapToErrorScreen(type)
        fn(errorScreen)
    }

    /**
     * Every branch returns a new ErrorScreen built from resources in the current configuration.
     * Adding an ErrorType constant needs a branch here.
     */
    private fun mapToErrorScreen(type: ErrorType) : ErrorScreen {
        when (type) {
            ErrorType.NO_INTERNET -> {
                return ErrorScreen(
                    image = R.drawable.ic_no_internet,
                    titleError = getString(R.string.ob_title_no_internet),
                    msgError = getString(R.string.ob_msg_no_internet),
                    btnText =  getString(R.string.ob_try_again)
                )
            }
            ErrorType.UNABLE_TO_CONNECT -> {
                return ErrorScreen(
                    image = R.drawable.error_restore,
                    titleError = getString(R.string.ob_title_unable_to_connect),
                    msgError = getString(R.string.ob_subtitle_unable_to_connect),
                    btnText =  getString(R.string.ob_ok)
                )
            }
            ErrorType.INTERNAL_SERVER -> {
                return ErrorScreen(
                    image = R.drawable.error_internal_server,
                    titleError = getString(R.string.ob_error_internal_server_title),
                    msgError = getString(R.string.ob_error_internal_server_message),
                    btnText =  getString(R.string.ob_notify_me)
                )
            }
            // GENERAL_EXCEPTION, FORM_W_9 and CUT_OFF_TIME are the only branches that let
            // errorMessage replace the default message. All other branches ignore it.
            ErrorType.GENERAL_EXCEPTION -> {
                return ErrorScreen(
                    image = R.drawable.error_exception,
                    titleError = getString(R.string.ob_error_exception_title),
                    msgError = if(errorMessage.isNullOrEmpty()) getString(R.string.ob_error_exception_message) else errorMessage ?: "",
                    btnText =  getString(R.string.ob_ok)
                )
            }
            // Both KTP failures share one image, title, message and "try again" label.
            ErrorType.KTP_NOT_MATCH, ErrorType.KTP_NOT_FOUND -> {
                return ErrorScreen(
                    image = R.drawable.error_ktp,
                    titleError = getString(R.string.ob_title_invalid_ktp),
                    msgError = getString(R.string.ob_subtitle_invalid_ktp),
                    btnText =  getString(R.string.ob_try_again)
                )
            }
            ErrorType.BO_KTP_NOT_MATCH -> {
                return ErrorScreen(
                    image = R.drawable.error_ktp,
                    titleError = getString(R.string.ob_title_invalid_bo_ktp),
                    msgError = getString(R.string.ob_subtitle_invalid_bo_ktp),
                    btnText =  getString(R.string.ob_try_again)
                )
            }
            // HIGH_RISK and KTP_BLACKLIST use the same image and title, but HIGH_RISK takes
            // ob_error_ktp_high_risk_message while KTP_BLACKLIST takes ob_error_high_risk_message.
            ErrorType.HIGH_RISK -> {
                return ErrorScreen(
                    image = R.drawable.error_high_risk,
                    titleError = getString(R.string.ob_error_high_risk_title),
                    msgError = getString(R.string.ob_error_ktp_high_risk_message),
                    btnText =  getString(R.string.ob_ok)
                )
            }
            ErrorType.KTP_NOT_FOUND_COVERED -> {
                return ErrorScreen(
                    image = R.drawable.error_covered,
                    titleError = getString(R.string.ob_error_covered_title),
                    msgError = getString(R.string.ob_error_ktp_message),
                    btnText =  getString(R.string.ob_save_progress)
                )
            }
            ErrorType.CREATE_ACCOUNT -> {
                return ErrorScreen(
                    image = R.drawable.error_account,
                    titleError = getString(R.string.ob_title_already_register),
                    msgError = getString(R.string.ob_subtitle_already_register),
                    btnText =  getString(R.string.ob_ok)
                )
            }
            ErrorType.RESTORE -> {
                return ErrorScreen(
                    image = R.drawable.error_restore,
                    titleError = getString(R.string.ob_error_restore_title),
                    msgError = getString(R.string.ob_error_restore_message),
                    btnText =  getString(R.string.ob_continue)
                )
            }
            // The button reads as a settings action, but tapping it still only returns RESULT_OK.
            // Acting on it is left to the caller.
            ErrorType.LOCATION_NOT_FOUND -> {
                return ErrorScreen(
                    image = R.drawable.error_location,
                    titleError = getString(R.string.ob_error_location_title),
                    msgError = getString(R.string.ob_error_location_message),
                    btnText =  getString(R.string.ob_setting)
                )
            }
            ErrorType.KTP_BLACKLIST -> {
                return ErrorScreen(
                    image = R.drawable.error_high_risk,
                    titleError = getString(R.string.ob_error_high_risk_title),
                    msgError = getString(R.string.ob_error_high_risk_message),
                    btnText =  getString(R.string.ob_ok)
                )
            }
            ErrorType.FORM_W_9 -> {
                return ErrorScreen(
                    image = R.drawable.ic_submit_form,
                    titleError = getString(R.string.ob_title_submit_w9_form),
                    msgError = if (errorMessage.isNullOrEmpty()) getString(R.string.ob_subtitle_submit_your_w9_form) else errorMessage ?: "",
                    btnText =  getString(R.string.ob_ok)
                )
            }
            ErrorType.CC_ALREADY_APPLY -> {
                return ErrorScreen(
                    image = R.drawable.error_high_risk,
                    titleError = getString(R.string.ob_title_already_apply_cc),
                    msgError = getString(R.string.ob_subtitle_already_apply_cc),
                    btnText =  getString(R.string.ob_ok)
                )
            }
            ErrorType.KPR_ALREADY_APPLY -> {
                return ErrorScreen(
                    image = R.drawable.error_high_risk,
                    titleError = getString(R.string.ob_title_error_already_applied_kpr),
                    msgError = getString(R.string.ob_subtitle_error_already_applied_kpr),
                    btnText =  getString(R.string.ob_ok)
                )
            }
            ErrorType.UNFORTUNATELY_ACCOUNT -> {
                return ErrorScreen(
                    image = R.drawable.error_account,
                    titleError = getString(R.string.ob_title_unfortunately_register),
                    msgError = getString(R.string.ob_subtitle_unfortunately_register),
                    btnText =  getString(R.string.ob_home)
                )
            }
            ErrorType.CUT_OFF_TIME -> {
                return ErrorScreen(
                    image = R.drawable.error_high_risk,
                    titleError = getString(R.string.ob_title_error_cut_off_time),
                    msgError = if (errorMessage.isNullOrEmpty()) getString(R.string.ob_subtitle_error_cut_off_time) else errorMessage ?: "",
                    btnText =  getString(R.string.ob_ok)
                )
            }
            ErrorType.QUOTA_FULL -> {
                return ErrorScreen(
                    image = R.drawable.error_restore,
                    titleError = getString(R.string.ob_title_quota_full),
                    msgError = getString(R.string.ob_subtitle_quota_full),
                    btnText =  getString(R.string.ob_ok)
                )
            }
        }
    }

    /**
     * Fills the same four views as the lambda in setupViews. It calls block first to get the
     * screen and then looks up each view, skipping any view that is absent.
     */
    private fun drawErrorScreen(block: () -> ErrorScreen) {
        val errorScreen = block()
        val errorImg = findViewById<ImageView>(R.id.error_img)
        errorImg?.setImageDrawable(ContextCompat.getDrawable(this, errorScreen.image))

        val titleErrorTxt = findViewById<TextView>(R.id.error_title_txt)
        titleErrorTxt?.text = errorScreen.titleError

        val msgErrorTxt = findViewById<TextView>(R.id.error_msg_txt)
        msgErrorTxt?.text = errorScreen.msgError

        val btnTxt = findViewById<Button>(R.id.next_btn)
        btnTxt?.text = errorScreen.btnText
    }

    /**
     * Ends the screen with RESULT_CANCELED, so the caller can tell a back exit apart from the main
     * button's RESULT_OK.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Returns an empty string for this screen.
     */
    override val urlPage: String get() {
        return ""
    }

    companion object {

        /**
         * Public constant 10, available to callers as the request code when they start this screen
         * for a result.
         */
        const val REQUEST_CODE = 10
    }
}

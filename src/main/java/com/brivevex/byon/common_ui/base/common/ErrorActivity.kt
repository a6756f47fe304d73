/*
 * Renders a full-screen error page whose picture, texts and up to three buttons are chosen by an
 * ErrorType extra. Texts come from string resources, from intent string extras, from a parcelled
 * ErrorData or from DrawableUtils.buildErrorData. setupViews first wires default listeners, then
 * lets the matching branch build an ErrorScreen value and replace some listeners, and finally
 * turns that value into view text and visibility, so empty strings hide their buttons. Most
 * buttons end the screen with a result code for the caller, while ErrorData action strings go
 * through handleAction to other screens, the call center or the app store. The shown title and the
 * type or code also feed the analytics parameters, and back presses are swallowed.
 */
package com.brivevex.byon.common_ui.base.common

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.view.View
import android.view.WindowManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import com.brivevex.byon.MainActivity
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.models.ErrorData
import com.brivevex.byon.common_ui.models.ErrorType
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey
import com.brivevex.byon.ui.auth.login.LoginActivity
import com.brivevex.byon.ui.prelogin.PreLoginActivity
import com.brivevex.onemobileapp.R
import extensions.getParcelable
import extensions.getSerializable
import config.AppConfig
import databinding.ErrorBinding
import infotext.OneInfoTextStyle
import utils.DrawableUtils
import resource.NetworkErrorHandler
import resource.hide
import resource.show
import extensions.toStyledText

/**
 * Intent extras are read lazily, so each one is fetched once, on first use, and reused afterwards.
 */
class ErrorActivity : BaseActivity() {

    /**
     * Each string extra falls back to an empty string when absent, and an empty string later means
     * a hidden button or another text. For BIOMETRIC_EXCEPTION only whether laterBtnText is empty
     * matters, not its value.
     */
    private val laterBtnText: String by lazy { intent.getStringExtra(".laterBtnText") ?: "" }
    private val nextBtnText: String by lazy { intent.getStringExtra(".nextBtnText") ?: "" }
    private val errorTitle: String by lazy { intent.getStringExtra(".errorTitle") ?: "" }
    private val errorMessage: String by lazy { intent.getStringExtra(".errorMessage") ?: "" }
    /**
     * Used only for analytics, and only for DYNAMIC_ERROR, where it replaces the enum's own code
     * in getTrackingParams.
     */
    private val errorCode: String by lazy { intent.getStringExtra(".errorCode") ?: "" }
    /**
     * getStringArrayListExtra returns null when the extra is missing, so the empty list leaves the
     * descriptions card unshown instead of failing.
     */
    private val errorDescriptions: List<String> by lazy { intent.getStringArrayListExtra(".errorDescriptions") ?: emptyList() }
    /**
     * LazyThreadSafetyMode.NONE skips locking, which holds while the binding is only touched from
     * the activity's main-thread callbacks. The layout is inflated with no parent, so the root
     * stays detached until getCustomContentView hands it out.
     */
    private val binding: ErrorBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.base_error_activity, null, false)

        // Views are looked up in order, so the first missing one is reported
        fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The arguments are positional, so their order must match ErrorBinding's constructor. The
        // root cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
        ErrorBinding(
            view as ConstraintLayout,
            find(R.id.descriptions_card_field),
            find(R.id.descriptions_info_view_wrapper),
            find(R.id.done_btn),
            find(R.id.error_additional_msg_txt),
            find(R.id.error_img),
            find(R.id.error_msg_txt),
            find(R.id.error_title_txt),
            find(R.id.footnote_txt),
            find(R.id.later_btn),
            find(R.id.next_btn)
        )
    }
    /**
     * Parcelled details used by several branches; every branch that reads it copes with null,
     * usually by falling back to an empty string or a resource text.
     */
    private val errorData: ErrorData? by lazy { intent?.getParcelable(".errorData", ErrorData::class.java) }
    /**
     * A missing extra becomes UNSPECIFIED, which matches none of the named branches below and so
     * lands in the else branch.
     */
    private val errorType: ErrorType by lazy {
        intent.getSerializable(".errorType", ErrorType::class.java)
            ?: ErrorType.UNSPECIFIED
    }
    /**
     * Filled once setupViews has picked a screen; until then getTrackingParams reports an empty
     * title.
     */
    private var screenTitle = ""

    /**
     * Reading binding.root here is what first inflates the layout, so every later binding access
     * reuses the same views.
     */
    override fun getCustomContentView(): View = binding.root

    override fun getLayoutResId(): Int = 0

    /**
     * Reacts only on the no-internet screen; for every other type a retry request is ignored.
     * Result code 40 is set before finish so the caller receives it, and it differs from RESULT_OK
     * (-1), RESULT_CANCELED (0) and the companion's 20 and 30.
     */
    override fun onRetryRequested() {
        if (errorType != ErrorType.NO_INTERNET_CONNECTION) return
        setResult(40)
        finish()
    }

    /**
     * The three default listeners must be set before the when block, because several branches call
     * setOnClickListener again and a View keeps only the last listener; reversing the order would
     * undo those overrides. Branches only describe content and swap listeners, and all text and
     * visibility are applied in one pass after the when.
     */
    override fun setupViews() {
        setupView()
        binding.apply {
            nextBtn.setOnClickListener(::onNextClicked)
            laterBtn.setOnClickListener(::onLaterClicked)
            doneBtn.setOnClickListener(::onOkDoneClicked)
        }
        // Each branch evaluates to one ErrorScreen; fields it leaves out keep their empty
        // defaults, which the code after the when turns into hidden buttons or the fallback title
        // and message.
        val screen = when (errorType) {
            ErrorType.GENERAL_EXCEPTION -> {
                ErrorScreen(
                    image = R.drawable.status_result_high_risk,
                    titleError = getString(R.string.ob_error_exception_title),
                    msgError = getString(R.string.ob_error_exception_message),
                    btnText = getString(R.string.ok),
                )
            }

            // The later-button extra acts as a switch. With it empty, the screen shows a single OK
            // button and laterBtn is hidden; with any text, for example "x", the buttons read the
            // continue and later resources, and the extra's own text is never shown.
            ErrorType.BIOMETRIC_EXCEPTION -> ErrorScreen(
                image = R.drawable.status_result_high_risk,
                titleError = getString(R.string.biometric_exception_title),
                msgError = getString(R.string.biometric_exception_subtitle),
                btnText = if (laterBtnText.isEmpty()) getString(R.string.ok) else getString(R.string.continue_text),
                btnLaterText = if (laterBtnText.isEmpty()) "" else getString(R.string.later),
            )

            ErrorType.BIOMETRIC_SETUP_FAILED -> ErrorScreen(
                image = R.drawable.status_result_high_risk,
                titleError = getString(R.string.title_failed_setup_biometric),
                msgError = getString(R.string.msg_failed_setup_biometric),
                btnText = getString(R.string.done),
            )

            ErrorType.KTP_NUMBER_NOT_FOUND_IN_DUKCAPIL -> ErrorScreen(
                image = R.drawable.status_result_no_dukcapil,
                titleError = getString(R.string.title_failed_to_find_ktp_number),
                msgError = getString(R.string.msg_failed_to_find_ktp_number),
                btnText = getString(R.string.ok),
            )

            // Both buttons keep their default listeners, so the continue label finishes with
            // RESULT_OK and the try-again label with RESULT_CANCELED.
            ErrorType.ERROR_CONNECTION -> ErrorScreen(
                image = R.drawable.ic_status_result_server_busy,
                titleError = getString(R.string.tasklist_kyc_error_title),
                msgError = getString(R.string.tasklist_kyc_error_subtitle),
                btnText = getString(R.string.tasklist_kyc_error_continue),
                btnLaterText = getString(R.string.tasklist_kyc_error_try_again),
            )

            // Here the next button opens system settings without finishing, and no other button is
            // shown, so onRetryRequested is the only path in this class that closes this screen.
            // onResume may show the no-internet dialog again on return.
            ErrorType.NO_INTERNET_CONNECTION -> {
                binding.nextBtn.setOnClickListener(::onSettingsClicked)
                ErrorScreen(
                    image = R.drawable.ic_no_signal,
                    titleError = getString(R.string.title_no_internet_connection),
                    msgError = getString(R.string.message_no_internet_connection),
                    btnText = getString(R.string.setting)
                )
            }

            ErrorType.PASSPORT_UPLOAD_FAILED -> {
                ErrorScreen(
                    image = R.drawable.status_result_crashed,
                    titleError = getString(R.string.title_cant_upload_passport),
                    msgError = getString(R.string.message_cant_upload_passport),
                    btnText = getString(R.string.ok)
                )
            }

            ErrorType.KTP_NOT_FOUND -> ErrorScreen(
                image = R.drawable.status_result_no_dukcapil,
                titleError = getString(R.string.title_ktp_not_found),
                msgError = getString(R.string.message_ktp_not_found),
                btnText = getString(R.string.ok),
            )

            ErrorType.DATA_MISMATCH -> ErrorScreen(
                image = R.drawable.status_result_no_dukcapil,
                titleError = getString(R.string.title_data_mismatch),
                msgError = getString(R.string.message_data_mismatch),
                btnText = getString(R.string.ok),
            )

            ErrorType.KTP_ID_INVALID -> ErrorScreen(
                image = R.drawable.status_result_high_risk,
                titleError = getString(R.string.title_ktp_id_invalid),
                msgError = getString(R.string.message_ktp_id_invalid),
                btnText = getString(R.string.ok),
            )

            ErrorType.KTP_MAXIMUM_ATTEMPT -> ErrorScreen(
                image = R.drawable.status_result_sad_face,
                titleError = getString(R.string.exceeded_maximum_data_access_attempts),
                msgError = getString(R.string.you_have_reached_maximum),
                btnText = getString(R.string.ok),
            )

            // Every text comes from errorData. With errorData null all fields are empty, so all
            // three buttons are hidden and the generic fallback title and message are shown.
            ErrorType.KTP_NOT_MATCH -> ErrorScreen(
                image = R.drawable.status_result_no_dukcapil,
                titleError = errorData?.title ?: "",
                msgError = errorData?.subtitle ?: "",
                descriptionsError = errorData?.descriptions ?: emptyList(),
                footnoteError = errorData?.footnote ?: "",
                btnText = errorData?.primaryButton?.title ?: "",
                btnLaterText = errorData?.secondaryButton?.title ?: "",
            )

            ErrorType.CANT_CONNECT_SERVER -> {
                ErrorScreen(
                    image = R.drawable.status_result_no_server_connection,
                    titleError = getString(R.string.title_cant_connect_server),
                    msgError = getString(R.string.message_cant_connect_server),
                    btnText = getString(R.string.ok)
                )
            }

            ErrorType.TEMPORARY_UNABLE_TO_CHANGE_ACCOUNT -> ErrorScreen(
                image = R.drawable.status_result_high_risk,
                titleError = getString(R.string.currently_unable_to_change_account),
                msgError = getString(R.string.please_try_again_later),
                btnText = getString(R.string.ok),
            )

            // The only branch that shows the done button instead of next and later; that button
            // finishes with RESULT_OK, and the subtitle comes only from errorData.
            ErrorType.TOKEN_CANCELLED -> ErrorScreen(
                image = R.drawable.status_result_high_risk,
                titleError = getString(R.string.withdrawal_token_cancelled_title),
                msgError = errorData?.subtitle ?: "",
                btnText = "",
                btnLaterText = "",
                btnDoneText = getString(R.string.ok),
                )

            ErrorType.TOKEN_WITHDRAWN -> ErrorScreen(
                image = R.drawable.status_result_high_risk,
                titleError = getString(R.string.withdrawal_token_withdrawn_title),
                msgError = getString(R.string.withdrawal_token_withdrawn_subtitle),
                btnText = getString(R.string.ok)
                )

            ErrorType.TOKEN_EXPIRED -> ErrorScreen(
                image = R.drawable.status_result_high_risk,
                titleError = getString(R.string.withdrawal_token_expired_title),
                msgError = getString(R.string.withdrawal_token_expired_subtitle),
                btnText = getString(R.string.ok),
                )

            ErrorType.TOKEN_FAILED -> ErrorScreen(
                image = R.drawable.status_result_sad_face,
                titleError = getString(R.string.withdrawal_token_failed_title),
                msgError = getString(R.string.withdrawal_token_failed_subtitle),
                btnText = getString(R.string.ok),
                )

            // Each text prefers errorData and falls back to the resource when that field is null.
            // For example, a title set but a null subtitle shows the custom title over the default
            // failure subtitle.
            ErrorType.TOKEN_FAILED_OVERDRAW -> ErrorScreen(
                image = R.drawable.status_result_sad_face,
                titleError = errorData?.title ?: getString(R.string.withdrawal_token_failed_title),
                msgError = errorData?.subtitle ?: getString(R.string.withdrawal_token_failed_subtitle),
                btnText = getString(R.string.ok),
            )

            ErrorType.FAILED_UPDATE_DEVICE -> {
                ErrorScreen(
                    image = R.drawable.status_result_sad_face,
                    titleError = getString(R.string.failed_update_primary_device),
                    msgError = getString(R.string.please_try_again),
                    btnText = getString(R.string.done)
                )
            }

            ErrorType.FAILED_UNBIND_DEVICE -> {
                ErrorScreen(
                    image = R.drawable.status_result_sad_face,
                    titleError = getString(R.string.failed_unbind_device),
                    msgError = getString(R.string.please_try_again),
                    btnText = getString(R.string.done)
                )
            }

            // next finishes with RESULT_OK and later, labelled try again, finishes with
            // RESULT_CANCELED.
            ErrorType.FAILED_DEVICE_BINDING -> {
                binding.nextBtn.setOnClickListener(::onCurrencyClicked)
                binding.laterBtn.setOnClickListener(::onRetryClicked)
                ErrorScreen(
                    image = R.drawable.status_result_sad_face,
                    titleError = getString(R.string.connection_error),
                    msgError = getString(R.string.check_your_connection_and_try_again),
                    btnText = getString(R.string.binding_later),
                    btnLaterText = getString(R.string.saving_plan_try_again),
                )
            }

            // Texts start from the locally built FORCE_UPDATE ErrorData. The intent's errorData
            // may override only the title and subtitle, while the button title and primaryAction
            // stay from the built data. With an intent title "A" and a null subtitle, the screen
            // shows "A" over the built subtitle.
            ErrorType.FORCE_UPDATE -> {
                val resolved = DrawableUtils.buildErrorData(
                    this@ErrorActivity,
                    FailedResult("FORCE_UPDATE")
                )
                val postErrorData = resolved.copy(
                    title = errorData?.title ?: resolved.title,
                    subtitle = errorData?.subtitle ?: resolved.subtitle
                )

                // The lambda captures postErrorData, so a click runs its primaryAction through
                // handleAction.
                binding.nextBtn.setOnClickListener { onForceUpdatePinClicked(postErrorData, it) }
                ErrorScreen(
                    image = R.drawable.ic_force_update,
                    titleError = postErrorData.title,
                    msgError = postErrorData.subtitle,
                    btnText = postErrorData.primaryButton?.title ?: ""
                )
            }

            // Unlike FORCE_UPDATE, nothing from the intent is used. The title, subtitle, button
            // label and the action passed to handleAction all come from the built PIN_INVALID
            // data.
            ErrorType.PIN_INVALID -> {
                val errorInfo = DrawableUtils.buildErrorData(
                    this@ErrorActivity,
                    FailedResult("PIN_INVALID")
                )
                binding.nextBtn.setOnClickListener { onPinInvalidClicked(errorInfo, it) }
                ErrorScreen(
                    image = R.drawable.status_result_high_risk,
                    titleError = errorInfo.title,
                    msgError = errorInfo.subtitle,
                    btnText = errorInfo.primaryButton?.title ?: ""
                )
            }

            // next finishes with RESULT_OK through its own handler; later and done stay hidden
            // because their texts are empty.
            ErrorType.FAILED_SBN_RITEL_BUY -> {
                binding.nextBtn.setOnClickListener(::onRemovePromoClicked)
                ErrorScreen(
                    image = R.drawable.status_result_high_risk,
                    titleError = getString(R.string.order_failed),
                    msgError = getString(R.string.failed_order_msg),
                    btnText = getString(R.string.try_again_later)
                )
            }

            // As with the buy failure, next finishes with RESULT_OK, and the other two buttons are
            // hidden.
            ErrorType.FAILED_SBN_RITEL_REDEEM -> {
                binding.nextBtn.setOnClickListener(::onPromoClicked)
                ErrorScreen(
                    image = R.drawable.status_result_high_risk,
                    titleError = getString(R.string.request_failed),
                    msgError = getString(R.string.failed_redeem_msg),
                    btnText = getString(R.string.try_again_later)
                )
            }

            ErrorType.FAILED_DEVICE_EXCEED_LIMIT -> ErrorScreen(
                image = R.drawable.status_result_high_risk,
                titleError = getString(R.string.device_exceed_limit_title),
                msgError = getString(R.string.device_exceed_limit_subtitle),
                btnText = getString(R.string.ok),
            )

            ErrorType.CC_BLOCKED -> ErrorScreen(
                image = R.drawable.status_result_high_risk,
                titleError = getString(R.string.error_cc_blocked_title),
                msgError = getString(R.string.error_cc_blocked_description),
                btnText = getString(R.string.ok),
            )

            ErrorType.CC_INACTIVE -> ErrorScreen(
                image = R.drawable.status_result_high_risk,
                titleError = getString(R.string.error_cc_inactive_title),
                msgError = getString(R.string.error_cc_inactive_description),
                btnText = getString(R.string.ok),
            )

            ErrorType.CC_INVALID -> ErrorScreen(
                image = R.drawable.status_result_high_risk,
                titleError = getString(R.string.error_cc_invalid_title),
                msgError = getString(R.string.error_cc_invalid_description),
                btnText = getString(R.string.ok),
            )

            ErrorType.CC_SESSION_EXPIRED -> ErrorScreen(
                image = R.drawable.status_result_high_risk,
                titleError = getString(R.string.error_cc_session_expired_title),
                msgError = getString(R.string.error_cc_session_expired_description),
                btnText = getString(R.string.ok),
            )

            ErrorType.CC_REACH_DAILY_LIMIT_CHANGE_PIN -> ErrorScreen(
                image = R.drawable.status_result_high_risk,
                titleError = getString(R.string.error_cc_reach_daily_limit_title),
                msgError = getString(R.string.error_cc_reach_daily_limit_description),
                btnText = getString(R.string.ok),
            )

            ErrorType.BANCA_HOME_PARTNER_NOT_ELIGIBLE -> ErrorScreen(
                image = R.drawable.status_result_high_risk,
                titleError = getString(R.string.bancassurance_cannot_be_proceed_title),
                msgError = getString(R.string.bancassurance_home_partner_cannot_be_proceed_subtitle),
                btnText = getString(R.string.ok),
            )

            ErrorType.BANCA_LIFE_SMART_NOT_ELIGIBLE -> ErrorScreen(
                image = R.drawable.status_result_high_risk,
                titleError = getString(R.string.bancassurance_cannot_be_proceed_title),
                msgError = getString(R.string.bancassurance_life_smart_cannot_be_proceed_subtitle),
                btnText = getString(R.string.ok),
            )

            // With errorData null both texts are empty, so the fallback title and message appear
            // above the OK button.
            ErrorType.BANCA_ERROR_BLOCKER -> ErrorScreen(
                image = R.drawable.status_result_high_risk,
                titleError = errorData?.title ?: "",
                msgError = errorData?.subtitle ?: "",
                btnText = getString(R.string.ok),
            )

            // Texts come from the plain string extras rather than errorData, and the description
            // list fills the descriptions card when it is non-empty.
            ErrorType.DYNAMIC_ERROR -> ErrorScreen(
                image = R.drawable.status_result_high_risk,
                titleError = errorTitle,
                msgError = errorMessage,
                descriptionsError = errorDescriptions,
                btnText = laterBtnText,
                btnLaterText = nextBtnText,
            )

            ErrorType.NTI_IN_PROGRESS -> ErrorScreen(
                image = R.drawable.status_result_high_risk,
                titleError = getString(R.string.nti_in_progress_title),
                msgError = getString(R.string.nti_in_progress_subtitle),
                btnText = getString(R.string.ok)
            )

            // The later button, labelled back to home, finishes with RESULT_CANCELED; the
            // branch-office button keeps the default listener and finishes with RESULT_OK.
            ErrorType.VKYC_REJECTED -> {
                binding.laterBtn.setOnClickListener(::onBackHomeClicked)
                ErrorScreen(
                    image = R.drawable.status_result_high_risk,
                    titleError = getString(R.string.unable_to_continue_registration),
                    msgError = getString(R.string.please_visit_our_nearest_branch),
                    btnText = getString(R.string.locate_our_branch_office),
                    btnLaterText = getString(R.string.back_to_home)
                )
            }
            // These eight types share one layout. Later calls callCallCenter without finishing,
            // and each text prefers errorData, then the matching intent extra, then the empty
            // string.
            ErrorType.CREDIT_CARD_DRAGONPASS,
            ErrorType.DEBIT_CARD_ECOMMERCE,
            ErrorType.CREATE_DEBIT_CARD,
            ErrorType.BLOCK_CREDIT_CARD,
            ErrorType.UNBLOCK_CREDIT_CARD,
            ErrorType.UPDATE_NPWP_GENERAL_ERROR,
            ErrorType.UPDATE_NPWP_BRUTE_FORCE,
            ErrorType.REPLACE_DEBIT_CARD -> {
                binding.laterBtn.setOnClickListener(::onContactClicked)
                ErrorScreen(
                    image = R.drawable.status_result_high_risk,
                    titleError = errorData?.title ?: errorTitle,
                    msgError = errorData?.subtitle ?: errorMessage,
                    btnText = errorData?.primaryButton?.title ?: laterBtnText,
                    btnLaterText = getString(R.string.contact_tanya_ocbc_nisp)
                )
            }
            ErrorType.RAIH_REDEMPTION -> {
                ErrorScreen(
                    image = R.drawable.status_result_sad_face,
                    titleError = getString(R.string.point_redemption_failed),
                    msgError = getString(R.string.please_check_your_point_redemption_history),
                    btnText = getString(R.string.back),
                )
            }

            // The how-to-check-status label sits on laterBtn, so with the default listener it
            // finishes with RESULT_CANCELED, while OK finishes with RESULT_OK.
            ErrorType.UPDATE_NPWP_NOT_MATCH -> {
                ErrorScreen(
                    image = R.drawable.status_result_no_dukcapil,
                    titleError = getString(R.string.your_npwp_data_does_not_match),
                    msgError = getString(R.string.your_npwp_data_does_not_match_the_djp),
                    btnText = getString(R.string.ok),
                    btnLaterText = getString(R.string.how_to_check_status)
                )
            }

            ErrorType.UPDATE_NPWP_CANT_CONNECT_SERVER -> {
                ErrorScreen(
                    image = R.drawable.status_result_no_server_connection,
                    titleError = getString(R.string.unable_to_connect_to_the_system),
                    msgError = getString(R.string.sorry_currently_there_is_a_problem_with_the_system),
                    btnText = getString(R.string.ok)
                )
            }

            ErrorType.UPDATE_NPWP_INVALID_KTP -> ErrorScreen(
                image = R.drawable.status_result_no_dukcapil,
                titleError = getString(R.string.please_visit_our_branch_office),
                msgError = getString(R.string.you_cannot_proceed_because_your_e_ktp),
                btnText = getString(R.string.ok),
            )

            // Title and message come from intent extras; if both are empty, the fallback texts
            // below replace them.
            ErrorType.FAILED_INSTANT_DEBIT_ACTIVATION -> {
                ErrorScreen(
                    image = R.drawable.status_result_sad_face,
                    titleError = errorTitle,
                    msgError = errorMessage,
                    btnText = getString(R.string.ok)
                )
            }

            // The contact label sits on nextBtn, whose default listener finishes with RESULT_OK,
            // and OK on laterBtn finishes with RESULT_CANCELED.
            ErrorType.RESET_PASSWORD -> ErrorScreen(
                image = R.drawable.status_result_sad_face,
                titleError = getString(R.string.cant_manage_passwords),
                msgError = getString(R.string.for_now_please_change_or_create_the_password),
                btnText = getString(R.string.contact_tanya_button),
                btnLaterText = getString(R.string.ok),
            )

            // As with instant debit, the texts come from extras and fall back together when both
            // are empty, here under the finished illustration.
            ErrorType.NTB_ACTIVATION_CARD_IN_PROGRESS -> {
                ErrorScreen(
                    image = R.drawable.status_result_finished,
                    titleError = errorTitle,
                    msgError = errorMessage,
                    btnText = getString(R.string.ok),
                )
            }
            else -> {
                // When errorData is null, a default ErrorScreen with the high-risk image is used.
                // Every button is then hidden and the fallback title and message are shown.
                errorData?.let { data ->
                    binding.nextBtn.setOnClickListener { handleAction(data.primaryAction) }
                    // Only "illustration-sad" changes the picture; "illustration-blocked" and any
                    // other value both give the high-risk image.
                    val img = when (data.image) {
                        "illustration-sad" -> R.drawable.status_result_sad_face
                        "illustration-blocked" -> R.drawable.status_result_high_risk
                        else -> R.drawable.status_result_high_risk
                    }
                    ErrorScreen(
                        image = img,
                        titleError = data.title,
                        msgError = data.subtitle,
                        descriptionsError = data.descriptions,
                        footnoteError = data.footnote,
                        btnText = data.primaryButton?.title ?: "",
                        btnLaterText = data.secondaryButton?.title ?: "",
                    )
                } ?: ErrorScreen(image = R.drawable.status_result_high_risk)
            }
        }

        // Saved before the fallback below, so when both texts are empty the tracked title stays
        // empty while the screen shows the fallback title.
        screenTitle = screen.titleError

        // The let lambda ends in an assignment and so returns Unit, never null, which means hide()
        // runs only when the text is empty. The same pattern hides each of the next three views.
        screen.btnText
            .takeIf { it.isNotEmpty() }
            ?.let { binding.nextBtn.text = it }
            ?: binding.nextBtn.hide()

        screen.btnLaterText
            .takeIf { it.isNotEmpty() }
            ?.let { binding.laterBtn.text = it }
            ?: binding.laterBtn.hide()

        screen.btnDoneText
            .takeIf { it.isNotEmpty() }
            ?.let { binding.doneBtn.text = it }
            ?: binding.doneBtn.hide()

        screen.additionalMsgError
            .takeIf { it.isNotEmpty() }
            ?.let { binding.errorAdditionalMsgTxt.text = it }
            ?: binding.errorAdditionalMsgTxt.hide()

        // Unlike the buttons, the card is only ever shown here and never hidden, so with an empty
        // list it keeps whatever visibility the layout gives it.
        screen.descriptionsError.takeIf { it.isNotEmpty() }
            ?.let {
                binding.descriptionsCardField.show()
                // Each description becomes a SelectionData holding only that text, drawn in the
                // error-mark style.
                binding.descriptionsInfoViewWrapper.setData(
                    it
                        .map { desc -> SelectionData(description = desc) },
                    true,
                    OneInfoTextStyle.ERRORMARK
                )
            }

        // Same as the card: show() runs only for non-empty text, and nothing here hides the
        // footnote otherwise.
        screen.footnoteError
            .takeIf { it.isNotEmpty() }
            ?.let {
                binding.footnoteTxt.show()
                binding.footnoteTxt.text = it
            }

        // The check below tests this styled message, not the raw string.
        var msgError: CharSequence = screen.msgError.toStyledText(getColor(R.color.black_medium), isBold = false)
        var title = screen.titleError

        // Fallback text when neither a title nor a message is available
        if (msgError.isEmpty() && title.isEmpty()) {
            // The fallback applies only when both texts are empty. With a title but no message,
            // for example DYNAMIC_ERROR with only the title extra, the message stays blank.
            msgError = SpannableStringBuilder()
                .append(getString(R.string.please_try_again_in_a_moment_contact_tanya))
            title = getString(R.string.empty_no_response_title)
        }

        binding.apply {
            // Every branch sets image, so the default 0 in ErrorScreen never reaches getDrawable
            // here.
            errorImg.setImageDrawable(AppCompatResources.getDrawable(this@ErrorActivity, screen.image))
            errorTitleTxt.text = title
            errorMsgTxt.text = msgError
        }
    }

    /**
     * Back is swallowed, so this class closes the screen only through its buttons, handleAction or
     * onRetryRequested.
     */
    override fun onBackPressed() {}

    /**
     * Listeners are wired in setupViews instead, because which handler a button gets depends on
     * errorType.
     */
    override fun setupListeners() {}

    /**
     * Checked on every resume, including the return from the settings screen opened by the next
     * button.
     */
    override fun onResume() {
        super.onResume()
        if (errorType == ErrorType.NO_INTERNET_CONNECTION && NetworkErrorHandler.hasNoInternetDialog) {
            NetworkErrorHandler.showNoInternet(this)
        }
    }

    /**
     * The handlers below differ only in result code: retry, later and back-home give
     * RESULT_CANCELED (0), and the other finishing handlers give RESULT_OK (-1), the same values
     * as RESULT_BTN_LATER and RESULT_BTN_NEXT.
     */
    private fun onRetryClicked(view: View?) {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun onCurrencyClicked(view: View?) {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Starts the system settings screen without finishing, so the error screen is still there on
     * return.
     */
    private fun onSettingsClicked(view: View?) {
        startActivity(Intent(Settings.ACTION_SETTINGS))
    }

    private fun onNextClicked(view: View?) {
        setResult(RESULT_OK)
        finish()
    }

    private fun onLaterClicked(view: View?) {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun onOkDoneClicked(view: View?) {
        setResult(RESULT_OK)
        finish()
    }

    private fun onRemovePromoClicked(view: View?) {
        setResult(RESULT_OK)
        finish()
    }

    private fun onBackHomeClicked(view: View?) {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun onPromoClicked(view: View?) {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The action string comes from the ErrorData captured when setupViews set this listener.
     */
    private fun onPinInvalidClicked(data: ErrorData, view: View?) {
        handleAction(data.primaryAction)
    }

    private fun onForceUpdatePinClicked(data: ErrorData, view: View?) {
        handleAction(data.primaryAction)
    }

    /**
     * Does not call finish, so this screen stays in place after callCallCenter.
     */
    private fun onContactClicked(v: View?) {
        callCallCenter()
    }

    /**
     * Routes an ErrorData action string. Some cases finish this screen and some leave it open
     * beneath the screen they start.
     */
    private fun handleAction(primaryAction: String?) {
        when(primaryAction) {
            "dashboard" -> {
                // There is no finish here, so unless the dashboard intent's flags clear it, this
                // screen stays below the dashboard.
                startActivity(createDashboardIntent())
            }

            "prelogin" -> {
                startActivity(DrawableUtils.getPreLoginIntent(this))
                finish()
            }

            "call_center" -> {
                callCallCenter()
            }

            "create_pin" -> {
                // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity in this task, closing
                // the activities above it, this screen among them, and delivers the setup-pin flag
                // through onNewIntent.
                Intent(this@ErrorActivity, MainActivity::class.java).also { intent ->
                    intent.putExtra(".need-to-setup-pin", true)
                    intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                }
            }

            "resetPassword" -> {
                // Opens the forgot-password flow with the stored user name and binding status.
                // Only when the callback passed to startActivityForResultWith runs does this
                // screen finish and PreLoginActivity start as the root of a fresh task.
                val intent = Intent(this@ErrorActivity, LoginActivity::class.java)
                intent.putExtra(".forgotPassword", true)
                intent.putExtra(".user-name", AppConfig.user.userName)
                intent.putExtra(".loginStatus", AppConfig.user.bindedStatus)
                startActivityForResultWith(intent) {
                    finish()
                    val intent = Intent(this, PreLoginActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    startActivity(intent)
                }
            }

            "finishActivity" -> {
                // finish() only marks this activity for closing, so the following startActivity
                // still runs from it. NEW_TASK with CLEAR_TASK then removes every other activity
                // of that task, leaving PreLoginActivity alone.
                finish()
                val intent = Intent(this@ErrorActivity, PreLoginActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                startActivity(intent)
            }

            "force_update" -> try {
                // The market scheme needs an installed app that handles it. Without one,
                // ActivityNotFoundException is thrown and the https store page is opened instead.
                startActivity(
                    Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")))
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }

            else -> {
                // This also catches a null action, returning RESULT_BTN_ACTION so the caller can
                // tell it apart from RESULT_OK and RESULT_CANCELED.
                setResult(RESULT_BTN_ACTION)
                finish()
            }
        }
    }

    /**
     * Every error screen reports the same visit-error event; the parameters below tell them apart.
     */
    override fun getProviderKey(): ProviderKey = analyticManager.eventKey.visitError

    /**
     * For DYNAMIC_ERROR the caller's errorCode extra is sent, for example "E1" rather than the
     * enum code, and every other type sends errorType.code. The title is screenTitle, which is
     * empty if this runs before setupViews.
     */
    override fun getTrackingParams(): HashMap<String, String> {
        return hashMapOf(
            analyticManager.paramKey.code to if (errorType == ErrorType.DYNAMIC_ERROR) {
                errorCode
            } else {
                errorType.code
            },
            analyticManager.paramKey.title to screenTitle
        )
    }

    /**
     * Turns off the translucent status bar and has the window draw the bar in the window
     * background colour. The light-status-bar appearance switches the bar's icons to dark.
     */
    private fun setupView() {
        val backgroundColor = ContextCompat.getColor(this, R.color.default_window_background)
        window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = backgroundColor
        }
        ViewCompat.getWindowInsetsController(window.decorView)?.isAppearanceLightStatusBars = true
    }

    /**
     * Describes one screen. An empty string for a button or for the additional message hides that
     * view, while empty descriptions or an empty footnote leave those views unshown.
     */
    data class ErrorScreen(
        val image: Int = 0,
        val titleError: String = "",
        val msgError: String = "",
        val additionalMsgError: String = "",
        val descriptionsError: List<String> = emptyList(),
        val footnoteError: String = "",
        val btnText: String = "",
        val btnLaterText: String = "",
        val btnDoneText: String = ""
    )

    companion object {
        /** What the screen answers its caller with (BaseActivity.showErrorScreen acts on it). */
        const val RESULT_BTN_NEXT = android.app.Activity.RESULT_OK
        const val RESULT_BTN_LATER = android.app.Activity.RESULT_CANCELED
        /**
         * Set by handleAction for an unknown or null action, and distinct from the OK and canceled
         * codes.
         */
        const val RESULT_BTN_ACTION = 20
        const val RESULT_DISMISS_ERROR = 30
    }
}

/*
 * Shows one online debit card passed in the launching intent and lets the user act on it.
 * setupViews reads the card, draws its header, hands each menu row a listener that holds this
 * activity, and asks the view model to load the card. The view model then sends state events that
 * switch the screen between blocked, expired and renewal layouts, show success or fee dialogs, and
 * open the change-limit, verification or replacement screens for a result. showOtpVerification
 * opens a PIN dialog and turns an action letter into a view model action. The statusChanged flag,
 * copied from Loaded events, decides whether going back returns result code 11.
 */
package com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail

import actions.RenewClickListener
import android.app.Activity
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import buttons.UnblockClickListener
import callbacks.CardHeaderListener
import callbacks.ChangeLimitResultListener
import callbacks.OtpResultCallback
import callbacks.ReplacementFeeListener
import callbacks.SuccessDialogListener
import callbacks.VerificationResultListener
import otp.OtpCategory
import clicks.ChangeSofClickListener
import clicks.HistoryClickListener
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.widget.OneCardHeaderView
import com.brivevex.byon.common_ui.widget.OneCardHeaderView.HeaderStatus
import com.brivevex.byon.common_ui.widget.OneSideMenuView
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.VirtualDebitCardParameter
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.add_new.OdcCardActivity
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.OnlineDebitCardDetailViewModel.Action
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.OnlineDebitCardDetailViewModel.State
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.change_limit.OnlineDebitCardChangeLimitActivity
import com.brivevex.byon.ui.verificationcode.VerificationActivity
import com.brivevex.onemobileapp.R
import config.AppConfig
import databinding.OnlineDebitCardDetailBinding
import extensions.getParcelableExtraCompat
import handlers.CvvNumberClickListener
import listeners.BlockCardClickListener
import listeners.ChangeCardClickListener
import listeners.ChangeLimitClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import otp.AuthCallback
import otp.PinDialogLauncher
import success.SuccessType
import resource.AmountFormatter
import resource.DialogFactory
import utils.IntentFactory
import utils.WindowUtils
import resource.hide
import resource.show
import kotlin.LazyThreadSafetyMode

class OnlineDebitCardDetailActivity : BaseActivity() {

    /**
     * Inflated on first access, which getCustomContentView causes. NONE skips locking, which holds
     * only while the binding is touched from one thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { OnlineDebitCardDetailBinding.inflate(layoutInflater) }

    val viewModel: OnlineDebitCardDetailViewModel by viewModel()

    /**
     * Set to true only by a State.Expired event and never set back to false in this class.
     */
    var isExpired = false

    /**
     * Holds the flag from the latest State.Loaded event. onBackPressed reads it to decide whether
     * to set a result.
     */
    var statusChanged: Boolean = false
    /**
     * Starts as an empty BankCard and is replaced in setupViews. The change-limit, replacement,
     * PIN and dialog paths later read this same instance.
     */
    var cardData: BankCard = BankCard()

    override fun getCustomContentView(): View = binding.root

    fun getTitleResId(): Int = 0

    fun isBackEnabled(): Boolean = true

    override fun setupViews() {
        WindowUtils.applyStatusBarGradient(this, true)
        // If the ".cardData" extra is missing, an empty BankCard is used, so the screen still
        // loads and dispatches Load with default fields.
        cardData = intent.getParcelableExtraCompat(".cardData", BankCard::class.java) ?: BankCard()

        // The provider name must match exactly. Any other name gives a transparent color resource,
        // so the header gets a blank drawable in place of a logo.
        val cardLogo = when (cardData.provider.name) {
            "GPN" -> R.drawable.ic_logo_gpn
            "MASTERCARD" -> R.drawable.ic_logo_mastercard
            "VISA" -> R.drawable.ic_logo_visa
            else -> R.color.transparent
        }
        val cardIcon = AppCompatResources.getDrawable(this, cardLogo)
        val cardNumber = cardData.number
        val holderName = cardData.name
        val cardAppearance = cardData.appearance

        // Params takes its values by position: color codes, holder name, card number, logo
        // drawable, image URL.
        val cardParams = OneCardHeaderView.Params(
            cardAppearance.hexaColorCodes,
            holderName,
            cardNumber,
            cardIcon,
            cardAppearance.imageUrl
        )

        // The header starts as ACTIVE. Only later Loaded (when blocked), Expired or Renewal events
        // change it.
        var defaultStatus = OneCardHeaderView.HeaderStatus.ACTIVE

        // Each listener gets an integer and this activity, so its click handling can call back
        // into the public members here, such as viewModel, cardData and showOtpVerification.
        binding.run {
            cvvNumberMenu.setOnClickListener(CvvNumberClickListener(5, this@OnlineDebitCardDetailActivity))
            blockCardMenu.setOnClickListener(BlockCardClickListener(5, this@OnlineDebitCardDetailActivity))
            changeSofMenu.setOnClickListener(ChangeSofClickListener(5, this@OnlineDebitCardDetailActivity))
            historyMenu.setOnClickListener(HistoryClickListener(6, this@OnlineDebitCardDetailActivity))
            changeLimitMenu.setOnClickListener(ChangeLimitClickListener(4, this@OnlineDebitCardDetailActivity))
            changeCardOneSideMenu.setOnClickListener(ChangeCardClickListener(4, this@OnlineDebitCardDetailActivity))
            renewMenu.setOnClickListener(RenewClickListener(4, this@OnlineDebitCardDetailActivity))
            btnUnblock.setOnClickListener(UnblockClickListener(4, this@OnlineDebitCardDetailActivity))
        }

        val headerListener = CardHeaderListener(this@OnlineDebitCardDetailActivity)
        binding.cardHeader.apply {
            bindParams(cardParams, headerListener)
            headerStatus = defaultStatus
        }
        // Dispatched last, so the header and click listeners are already bound when the view
        // model's first states arrive.
        viewModel.dispatch(Action.Load(cardData))
    }

    /**
     * The result must be set before finish(), or the caller would not see code 11. Without a
     * status change, no result is set here.
     */
    override fun onBackPressed() {
        if (statusChanged) {
            setStatusChangedResult()
        }
        finish()
        super.onBackPressed()
    }

    @Suppress("LongMethod")
    override fun setupListeners() {
        // A null resource, or null content, ends this callback early, so nothing below runs for
        // that emission.
        viewModel.state.observe(this) { resource ->
            val state = resource?.getContentIfNotHandled() ?: return@observe

            when (state) {
                is State.ShowError -> this.showError(state.error)
                is State.ShowMessage -> this.showNegativeMessage(message = state.message)
                is State.ShowToast -> this.showToast(message = state.message)
                is State.Loaded -> {
                    // Each Loaded event overwrites the flag, so a later Loaded with false clears
                    // an earlier true.
                    statusChanged = state.statusChanged
                    binding.apply {
                        // Blocked cards hide the menu and show the unblock button. Unblocked cards
                        // get the reverse.
                        cardMenu.isVisible = !state.isBlocked
                        btnUnblock.isVisible = state.isBlocked
                        cardHeader.apply {
                            // The header is only switched to BLOCKED. A later unblocked Loaded
                            // leaves whatever status the header already had.
                            if (state.isBlocked) {
                                headerStatus = HeaderStatus.BLOCKED
                            }
                        }
                    }
                }

                is State.ChangeCardMenu -> OneSideMenuView.setMenuVisible(binding.changeCardOneSideMenu, state.visible)

                is State.ChangeLimitMenu -> OneSideMenuView.setMenuVisible(binding.changeLimitMenu, state.visible)

                is State.BlockedSuccess -> showSuccess(
                    type = SuccessType.SUCCESS_BLOCK_ONLINE_DEBIT_CARD,
                    listener = SuccessDialogListener(this)
                )

                is State.UnblockedSuccess -> showSuccess(
                    type = SuccessType.SUCCESS_UNBLOCK_ONLINE_DEBIT_CARD,
                    listener = SuccessDialogListener(this)
                )

                is State.ReplacementFee -> {
                    // With the fee disabled, the replacement screen opens at once with a fee of
                    // 0.0. With it enabled, the user first sees the fee, formatted in
                    // AppConfig.CURRENCY, and ReplacementFeeListener receives the same parameter
                    // and fee.
                    if (!state.enabled) {
                        launchOdcCardActivity(state.parameter, 0.0)
                    } else {
                        val amount = AmountFormatter.formatCurrency(AppConfig.CURRENCY, state.fee)
                        showAmountDialog(
                            title = getString(R.string.card_replacement_fee),
                            description = getString(R.string.card_replacement_fee_desc, amount),
                            actionText = getString(R.string.replace_card),
                            emphasizedAmount = true,
                            listener = ReplacementFeeListener(this, state.parameter, state.fee)
                        )
                    }
                }

                is State.Expired -> {
                    isExpired = true

                    // The expired layout reuses the unblock button as a renew button. The menu
                    // container is shown but every row in it is hidden, so that button is the only
                    // action left.
                    binding.apply {
                        btnUnblock.show()
                        cardMenu.show()
                        cardHeader.headerStatus = HeaderStatus.EXPIRED
                        btnUnblock.text = getString(R.string.renew_card)
                        changeCardOneSideMenu.hide()
                        blockCardMenu.hide()
                        changeLimitMenu.hide()
                        changeSofMenu.hide()
                        cvvNumberMenu.hide()
                        renewMenu.hide()
                    }
                }

                is State.Renewal -> {
                    // Only the menu and header change here. Which rows show depends on earlier
                    // events.
                    binding.cardMenu.show()
                    binding.cardHeader.headerStatus = HeaderStatus.RENEWAL
                }

                is State.ChangeLimitNavigation -> {
                    // The event wraps the limit parameter one level deep. Only the inner value is
                    // passed to the change-limit screen, under ".odc_parameter".
                    val param = state.parameter
                    val parameter = param.parameter
                    this.launchForResult(
                        intent = IntentFactory.create(
                            context = this,
                            cls = OnlineDebitCardChangeLimitActivity::class.java,
                            pairs = arrayOf(
                                ".odc_parameter" to parameter,
                                ".card_data" to cardData
                            )
                        ),
                        listener = ChangeLimitResultListener(this)
                    )
                }

                is State.VerifyOtp -> {
                    // When the flag is false, the OTP verification screen opens for the virtual
                    // debit card category. When it is true, only an info dialog about the card's
                    // active period is shown.
                    if (!state.required) {
                        this.launchForResult(
                            intent = IntentFactory.create(
                                context = this,
                                cls = VerificationActivity::class.java,
                                pairs = VerificationActivity.buildArguments(
                                    category = OtpCategory.VIRTUAL_DEBIT_CARD,
                                    isRemittance = true,
                                    extras = null
                                )
                            ),
                            listener = VerificationResultListener(activity = this)
                        )
                    } else {
                        val supportFragmentManager = supportFragmentManager
                        val title = resources.getString(R.string.card_active_period)
                        // The two month values from the card's expiration data are formatted into
                        // the description, in this order: months left, then the earliest renewal
                        // month before expiry.
                        val desc = resources.getString(
                            R.string.card_active_period_description,
                            cardData.expiration.expirationMonthLeft,
                            cardData.expiration.renewalFastestMonthBeforeExpire
                        )
                        val ok = resources.getString(R.string.ok)

                        DialogFactory.showInfoDialog(
                            fragmentManager = supportFragmentManager,
                            title = title,
                            description = desc,
                            ok = ok,
                        )
                    }
                }
            }
        }
    }

    /**
     * The ".create" extra is false, so OdcCardActivity gets the existing card plus the fee. A
     * result code of 10 from that screen also closes this one.
     */
    fun launchOdcCardActivity(parameter: VirtualDebitCardParameter, fee: Double) {
        val createOdcCard = cardData
        this.launchForResult(
            intent = IntentFactory.create(
                context = this,
                cls = OdcCardActivity::class.java,
                pairs = arrayOf(
                    ".parameter" to parameter,
                    ".create" to false,
                    ".fee" to fee,
                    ".card_data" to createOdcCard
                )
            )
        ) { result ->
            if (result.resultCode == 10) {
                finish()
            }
        }
    }

    @Suppress("LongMethod")
    fun showOtpVerification(action: String) {
        PinDialogLauncher.show(this, object : AuthCallback {
            override fun onOtpSubmitted(activity: Activity, otpCode: String) {
                when (action) {
                    "B" -> {
                        // For block and unblock, the PIN dialog's activity is closed before the
                        // action is dispatched, and the entered code is not passed on.
                        activity.finish()
                        viewModel.dispatch(Action.Cancel(cardData))
                    }
                    "U" -> {
                        activity.finish()
                        viewModel.dispatch(Action.Unblock(cardData))
                    }
                    "R" -> {
                        // For renew and delete, the PIN activity stays open and is handed to
                        // OtpResultCallback together with the action and this screen. The entered
                        // otpCode goes to the view model.
                        viewModel.dispatch(
                            Action.ConfirmRenew(
                                cardData,
                                otpCode,
                                AppConfig.getOnlineSessionId(),
                                OtpResultCallback(activity, action, this@OnlineDebitCardDetailActivity)
                            )
                        )
                    }
                    "D" -> {
                        viewModel.dispatch(
                            Action.ConfirmDelete(
                                OtpResultCallback(
                                    activity,
                                    action,
                                    this@OnlineDebitCardDetailActivity
                                ), otpCode
                            )
                        )
                    }
                }
            }

            // The body is empty, so a PIN error leads to no reaction on this screen.
            override fun onOtpError(
                activity: FragmentActivity,
                errorCode: String,
                errorMessage: String
            ) {
            }
        })
    }

    /**
     * Code 11 is the result onBackPressed sets when a Loaded event reported a status change.
     */
    fun setStatusChangedResult() {
        setResult(11)
    }
}

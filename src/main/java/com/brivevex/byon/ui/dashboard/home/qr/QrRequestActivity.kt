/*
 * Shows a QR code for receiving money, in one of two modes chosen by the intent. When the intent
 * carries a cash-in acknowledgement with a non-empty encoded code, setupViews draws that code and
 * its account once and returns, and back presses then need a second press within three seconds to
 * reach the dashboard. Otherwise setupViews reads the QR data from the intent and asks the view
 * model for either an amount or a generic code. The state observer then redraws the code and
 * account, toggles loading, shows dialogs or opens the transfer screen. When an amount is preset,
 * the Generated state swaps the add icon for a cross and keeps the first icon so it can be
 * restored later.
 */
package com.brivevex.byon.ui.dashboard.home.qr

import android.graphics.drawable.Drawable
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import databinding.QrRequestBinding
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.widget.OneToolbar
import com.brivevex.byon.core.model.local.QRData
import com.brivevex.byon.core.model.local.transfer.TransferData
import com.brivevex.byon.core.model.remote.transfer.ResponseInquiryTransfer
import com.brivevex.byon.domain.model.CashInAck
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey
import com.brivevex.byon.ui.dashboard.home.qr.CreditCardInstallmentViewModel.InstallmentState
import com.brivevex.byon.ui.dashboard.home.transfer.TransferActivity
import com.brivevex.onemobileapp.R
import extras.IntentExtras
import journey.JourneyType
import databinding.LoadingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.AccountHoldingStateProvider
import toolbar.ToolbarStyle
import resource.AccountNumberFormatter
import resource.AmountFormatter
import resource.DialogFactory
import resource.ImageLoader
import extensions.IntentFactory
import utils.ViewUtils
import decimals.DecimalDefaults

class QrRequestActivity : BaseActivity() {

    /**
     * Injected through Koin; the same instance is also returned as the progress controller.
     */
    private val viewModel: CreditCardInstallmentViewModel by viewModel()

    // Inflates the layout and binds its views; fails with the name of the first missing view
    private val binding: QrRequestBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated with no parent and not attached; the root is handed to the base activity
        // through getCustomContentView.
        val view = layoutInflater.inflate(R.layout.activity_qr_request, null, false)
        var id = R.id.account_number_text_view
        // A null lookup returns from this labelled block and falls through to the throw, with id
        // still holding the view that failed; only a full set of views returns from lazy.
        run bind@{
            val accountNumberTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.cv_qr
            // Only checked for presence; this card is not passed into the binding.
            ViewBindings.findChildViewById<CardView>(view, id) ?: return@bind
            id = R.id.cv_request_money_social_media
            val cvRequestMoneySocialMedia = ViewBindings.findChildViewById<CardView>(view, id) ?: return@bind
            id = R.id.iv_add
            val ivAdd = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.iv_qr
            val ivQr = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.loading_view
            val loadingView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            // The loading view must be a ProgressBar, or the cast throws ClassCastException
            // instead of the exception below.
            val loadingBinding = LoadingBinding(loadingView as ProgressBar)
            id = R.id.product_name_text_view
            val productNameTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.qris_image_view
            val qrisImageView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.subtitle_text_view
            val subtitleTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.support_qris_text_view
            val supportQrisTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.switch_account_qr_text_view
            val switchAccountQrTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<OneToolbar>(view, id) ?: return@bind
            id = R.id.transfer_amount_text_view
            val transferAmountTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_request_money_soc_med
            val tvRequestMoneySocMed = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            // The root is passed twice, in the first and last constructor positions.
            val root = view as ConstraintLayout
            return@lazy QrRequestBinding(
                root, accountNumberTextView, cvRequestMoneySocialMedia, ivAdd, ivQr, loadingBinding,
                productNameTextView, qrisImageView, subtitleTextView, supportQrisTextView, switchAccountQrTextView,
                toolbar, transferAmountTextView, tvRequestMoneySocMed, root
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Replaced in setupViews only on the non-cash-in path, so in cash-in mode it keeps its
     * defaults when getProviderKey reads it.
     */
    private var qrData: QRData = QRData()
    /**
     * Time in milliseconds of the last back press in cash-in mode; 0 means no press yet.
     */
    private var lastTime: Long = 0

    /** Icon the add view showed before a preset amount swapped it for the cross. */
    private var defaultAddIcon: Drawable? = null

    /**
     * Read from the ".cashInAck" extra on first access; an empty CashInAck is used when the extra
     * is absent.
     */
    private val cashInAck: CashInAck by lazy {
        IntentExtras.getParcelableCompat(intent, ".cashInAck", CashInAck::class.java) ?: CashInAck()
    }

    /**
     * Empty when the extra is absent; it is used as the cash-in toolbar title and as the
     * subtitle's format argument.
     */
    private val purposeTitle: String by lazy { intent.getStringExtra(".purposeTitle") ?: "" }

    private fun setupToolbar(title: String, onBack: () -> Unit) {
        binding.toolbar.toolbarStyle = ToolbarStyle.TRANSPARENT
        binding.toolbar.title = title
        binding.toolbar.setBackButtonListener { onBack() }
    }

    override fun getLayoutResId(): Int = 0

    override fun getCustomContentView(): View = binding.root

    /**
     * Later checks override earlier ones, so amount beats QRIS, which beats social media. For
     * example, with isQris true and an amount of 50000 above the default, the key is
     * visitRequestMoneyAmount.
     */
    override fun getProviderKey(): ProviderKey {
        var key = analyticManager.eventKey.visitRequestMoneySocmed
        if (qrData.isQris) {
            key = analyticManager.eventKey.visitRequestMoneyQr
        }
        if (qrData.amount > DecimalDefaults.defaultValue()) {
            key = analyticManager.eventKey.visitRequestMoneyAmount
        }
        return key
    }

    override fun getProgressController(): AccountHoldingStateProvider = viewModel

    override fun setupViews() {
        // A non-empty encoded code selects cash-in mode; this branch returns before any click
        // handler is set or any action is dispatched.
        if (cashInAck.encodedQrcode!!.isNotEmpty()) {
            setupToolbar(purposeTitle) {
                onBackPressed()
            }
            binding.subtitleTextView.text = getString(R.string.deposit_cash_subtitle, purposeTitle)
            // The code arrives as Base64 text and is decoded to raw image bytes before loading.
            ImageLoader.load(binding.ivQr, this, Base64.decode(cashInAck.encodedQrcode!!, Base64.DEFAULT), R.color.transparent)
            val currency = cashInAck.sourceAccount.getCurrency()
            binding.productNameTextView.text = cashInAck.sourceAccount.productName
            binding.accountNumberTextView.text = AccountNumberFormatter.format(cashInAck.sourceAccount.accountNo, currency, true)
            binding.supportQrisTextView.visibility = View.VISIBLE
            binding.qrisImageView.visibility = View.VISIBLE
            // INVISIBLE hides the account switch but keeps its space in the layout.
            binding.switchAccountQrTextView.visibility = View.INVISIBLE
            return
        }

        qrData = IntentExtras.getParcelableCompat(this.intent, ".qrData", QRData::class.java) ?: QRData()

        // Overwrites any isQris value that came with the intent, so the feature flag alone decides
        // it.
        qrData.isQris = featureFlagManager.features.dynamicQrisTransferAvailability

        binding.container.background = AppCompatResources.getDrawable(this, R.drawable.bg_request_money)
        setupToolbar(getString(R.string.request_qr_title)) {
            onBackPressed()
        }

        binding.switchAccountQrTextView.setOnClickListener {
            viewModel.dispatch(CreditCardInstallmentViewModel.Action.ChooseAccount)
        }

        binding.cvRequestMoneySocialMedia.setOnClickListener {
            viewModel.dispatch(CreditCardInstallmentViewModel.Action.SocMed(qrData))
        }

        // An amount above the default asks for a fixed-amount code; anything else asks for a
        // generic one.
        if (qrData.amount > DecimalDefaults.defaultValue()) {
            viewModel.dispatch(CreditCardInstallmentViewModel.Action.Amount(qrData))
        } else {
            viewModel.dispatch(CreditCardInstallmentViewModel.Action.Generic(qrData))
        }
    }

    override fun onBackPressed() {
        // Outside cash-in mode, back behaves normally.
        if (cashInAck.encodedQrcode!!.isEmpty()) {
            super.onBackPressed()
            return
        }
        // A second back press within three seconds leaves for the home screen
        if (lastTime + 3000 > System.currentTimeMillis()) {
            startActivity(createDashboardIntent())
            finish()
        }
        // Updated on every cash-in press, including the one that leaves.
        lastTime = System.currentTimeMillis()
    }

    override fun setupListeners() {
        viewModel.state.observe(this) { resource ->

            if (resource == null) return@observe

            resource.data?.let { event ->

                when (event) {
                    is CreditCardInstallmentViewModel.InstallmentState.Loaded -> {
                        val data = event.qrData
                        data.selectedAccount.qrCode?.let {
                            ImageLoader.load(binding.ivQr, this, Base64.decode(it, Base64.DEFAULT), R.color.transparent)
                        }
                        // Uses the account's currency when it is non-empty, else accountCcy, else
                        // an empty string.
                        val currency = if (!data.selectedAccount.currency.isNullOrEmpty()) data.selectedAccount.currency else data.selectedAccount.accountCcy ?: ""
                        binding.productNameTextView.text = data.selectedAccount.productName
                        // A null account number leaves the text null.
                        binding.accountNumberTextView.text = data.selectedAccount.accountNo?.let { AccountNumberFormatter.format(it, currency, true) }
                    }

                    is CreditCardInstallmentViewModel.InstallmentState.Error -> {
                        showErrorDialog(event.message)
                    }
                    is CreditCardInstallmentViewModel.InstallmentState.Warning -> {
                        showDialog(message = event.message, buttonText = getString(R.string.ok))
                    }
                    is CreditCardInstallmentViewModel.InstallmentState.Loading -> {
                        val isLoading = event.isLoading
                        // isDialog picks the base activity's loading dialog. Otherwise the inline
                        // spinner hides the code and account views but keeps their space, while
                        // the social media card is GONE so the layout closes up.
                        if (event.isDialog) {
                            showLoading(isLoading)
                        } else {
                            binding.loadingView.root.visibility = if (isLoading) View.VISIBLE else View.GONE
                            binding.ivQr.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
                            binding.productNameTextView.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
                            binding.accountNumberTextView.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
                            binding.switchAccountQrTextView.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
                            binding.cvRequestMoneySocialMedia.visibility = if (isLoading) View.GONE else View.VISIBLE
                        }
                    }
                    is InstallmentState.ChooseSource -> {
                        // The chosen account is sent back as OnChangeAccount; the callback asserts
                        // it is non-null.
                        DialogFactory.showSourceOfFund(supportFragmentManager, event.accounts, getString(R.string.choose_source_of_fund), event.selected, null) { account ->
                            viewModel.dispatch(CreditCardInstallmentViewModel.Action.OnChangeAccount(account!!))
                        }
                    }
                    is InstallmentState.OpenTransfer -> {
                        val transferData = TransferData(transferInquiry = ResponseInquiryTransfer(event.qrData.selectedAccount), qrData = event.qrData)
                        // With the dynamic QRIS flag off the transfer starts as a SOCMED journey,
                        // otherwise as REQUEST_TRANSFER.
                        val journeyType = if (!featureFlagManager.features.dynamicQrisTransferAvailability) JourneyType.SOCMED else JourneyType.REQUEST_TRANSFER
                        // The selected account is wrapped as an inquiry response so the transfer
                        // screen starts from it.
                        val intent = IntentFactory.create(
                                this, TransferActivity::class.java, *TransferActivity.ExtrasBuilder.buildIntentExtras(TransferActivity.TransferMode.REQUEST_MONEY,
                                transferData, journey = journeyType))
                        startActivity(intent)
                    }
                    is InstallmentState.Generated -> {
                        val data = event.qrData
                        data.responseGenerateQris.encodedQrcode?.let {
                            ImageLoader.load(binding.ivQr, this, Base64.decode(it, Base64.DEFAULT), R.color.transparent)
                        }
                        val currency = if (!data.selectedAccount.currency.isNullOrEmpty()) data.selectedAccount.currency else data.selectedAccount.accountCcy
                                ?: ""
                        binding.productNameTextView.text = data.selectedAccount.productName
                        binding.accountNumberTextView.text = data.selectedAccount.accountNo?.let { AccountNumberFormatter.format(it, currency, true) }
                        binding.supportQrisTextView.visibility = View.VISIBLE
                        binding.qrisImageView.visibility = View.VISIBLE
                        binding.tvRequestMoneySocMed.text = getString(R.string.transfer_request_money_set_amount)
                        // Limits are copied only when the response has them, so otherwise the
                        // values already on data stay.
                        if (data.responseGenerateQris.minimumAmount != null) {
                            data.minTransferAmount = data.responseGenerateQris.minimumAmount!!.toBigDecimal()
                        }
                        if (data.responseGenerateQris.maximumAmount != null) {
                            data.maxTransferAmount = data.responseGenerateQris.maximumAmount!!.toBigDecimal()
                        }
                        if (data.amount > DecimalDefaults.defaultValue()) {
                            // The card stops taking clicks while a preset amount is shown.
                            binding.cvRequestMoneySocialMedia.isClickable = false
                            ViewUtils.setMarquee(binding.transferAmountTextView)
                            binding.transferAmountTextView.text = AmountFormatter.formatCurrency(data.selectedAccount.accountCurrency, data.amount.toDouble(), true)
                            binding.tvRequestMoneySocMed.text = data.remark
                            // Saved only once, so a later Generated event with an amount does not
                            // store the cross as the default.
                            if (defaultAddIcon == null) defaultAddIcon = binding.ivAdd.drawable
                            binding.ivAdd.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_cross_white))
                            binding.ivAdd.setOnClickListener {
                                // Dropping the amount gives the code for any amount again.
                                data.amount = DecimalDefaults.defaultValue()
                                data.remark = ""
                                // The same data object is changed in place and sent back, which
                                // leads to a new Generated state without an amount.
                                viewModel.dispatch(CreditCardInstallmentViewModel.Action.Generic(data))
                            }
                        } else {
                            // The card takes clicks again once no amount is set.
                            binding.cvRequestMoneySocialMedia.isClickable = true
                            binding.transferAmountTextView.text = ""
                            // Runs only after an amount has been shown at least once. It restores
                            // the saved icon and removes the cross's click listener.
                            defaultAddIcon?.let {
                                binding.ivAdd.setImageDrawable(it)
                                binding.ivAdd.setOnClickListener(null)
                                binding.ivAdd.isClickable = false
                            }
                        }
                    }

                }
            }
        }
    }
}

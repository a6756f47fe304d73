/*
 * Runs the transfer flow as one activity that reads its launch mode and transfer data from intent
 * extras and then stacks fragments for each step. setupViews picks the first screen from the forex
 * flag or the TransferMode, and later steps call the TransferView navigation methods below. Those
 * methods write fields of the shared transferData before pushing a screen. setupListeners turns
 * TransferViewModel states into navigation or messages. The flow ends by starting a receipt or
 * other activity, or by finishing. Contacts permission goes through contactsPermissionCallback,
 * which is run once access is granted.
 */
package com.brivevex.byon.ui.dashboard.home.transfer

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import backstack.FragmentBackStackListener
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.tnc.TncActivity
import com.brivevex.byon.core.model.local.QRData
import com.brivevex.byon.core.model.local.transfer.TransferData
import com.brivevex.byon.core.model.local.transfer.TransferTransactionData
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.ui.dashboard.home.qr.QrRequestActivity
import com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr.TransferIdrFormFragment
import com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr.TransferIdrFormFragment.Companion.TransferIdrType
import com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr.TransferIdrFragment
import com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr.TransferTypeFragment
import com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr.TransferValasFragment
import com.brivevex.byon.ui.receipt.ReceiptListTransactionActivity
import com.brivevex.byon.ui.receipt.ReceiptTransactionActivity
import com.brivevex.onemobileapp.R
import config.AppConfig
import deeplink.ChatLinkType
import deeplink.DeepLinkHolder
import domestic.AccountListFragment
import domestic.TransferDomesticFragmentHolder
import extras.IntentExtras
import international.BankSearchFragment
import international.CountryFragmentHolder
import international.CountrySearchType
import international.CurrencySearchFragment
import international.SwiftCodeSearchFragment
import international.TransferConfirmationFragment
import journey.JourneyType
import kotlin.jvm.internal.Ref
import myaccount.MyAccountFragmentHolder
import myaccount.MyAccountFragmentHolder.Companion.AccountType
import myaccount.MyAccountTransferFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import proxy.ProxyRegistrationFragment
import utils.DrawableUtils
import extensions.IntentFactory
import sof.SofSelectionFragment
import sofselection.SofType
import shared.SharedTransferViewModel
import transferdetail.TransferDetailFragment
import transferinput.RecurringTransferFragment
import transferinput.ValasTransferInputFragment
import valas.ValasFormFragment

/**
 * Fields read from the intent are lazy, so each is read once on first access and the same instance
 * is returned afterwards; changes made to transferData therefore last for the life of the
 * activity.
 */
class TransferActivity : BaseToolbarActivity(), TransferView {

    /**
     * Transfer Extras builder
     */
    companion object ExtrasBuilder {
        /**
         * Returns key/value pairs whose keys match the ones the lazy properties read, and whose
         * defaults match their fallbacks. A null journey is stored as a null value. The
         * ".beneAccountKey" and ".isFromForex" extras are read below but are not produced here, so
         * they must be put on the intent some other way.
         */
        fun buildIntentExtras(
            transferType: TransferMode = TransferMode.LANDING_TRANSFER,
            transferData: TransferData = TransferData(),
            transferDataList: List<TransferData> = arrayListOf(),
            sourceAccount: ResponseAccount = ResponseAccount(),
            selectedTransferCategory: String = "",
            journey: JourneyType? = null
        ) = arrayOf(
            Pair(".transfer", transferType),
            Pair(".transferDataKey", transferData),
            Pair(".transferDataListKey", transferDataList),
            Pair(".sourceAccountKey", sourceAccount),
            Pair(".selectedTransferCategoryKey", selectedTransferCategory),
            Pair(".journey", journey)
        )
    }

    /**
     * Chooses which search screen openTtTransfer opens when the transfer does not come from a
     * saved recipient.
     */
    enum class SwiftCodeOption {
        WITH_SWIFT_CODE,
        WITHOUT_SWIFT_CODE
    }

    /**
     * Read from the ".transfer" extra and mapped to a first screen in setupViews.
     * ADD_MULTIPLE_TRANSFER and EDIT_MULTIPLE_TRANSFER also turn off the exit animation in finish.
     * ADD_MULTIPLE_TRANSFER makes the open methods copy sourceAccount into transferData.
     */
    enum class TransferMode {
        REQUEST_MONEY,
        SELECT_SOF_TRANSFER,
        ADD_MULTIPLE_TRANSFER,
        EDIT_MULTIPLE_TRANSFER,
        INPUT_AMOUNT_TRANSFER,
        DORMANT_TRANSFER,
        LANDING_TRANSFER,
        SUMMARY_QUICK_TRANSFER,
        QRIS_TRANSFER,
        QRIS_TRANSFER_CLOSED_AMOUNT,
        DISBURSEMENT_SAVING_PLAN_TRANSFER
    }

    /**
     * Passed as an argument to ValasFormFragment, and mapped to an account type in
     * openValasTypeTransfer.
     */
    enum class ValasTransferType {
        VALAS_INTERNAL,
        VALAS_TT
    }
    
    /**
     * Obtained from Koin; its shouldRefresh flag is set just before this activity finishes after a
     * single receipt.
     */
    private val sharedViewModel: SharedTransferViewModel by inject()
    
    /**
     * Activity-scoped view model whose state is observed in setupListeners; the quick-transfer
     * summary mode submits its request here.
     */
    private val transferViewModel by viewModel<TransferViewModel>()
    
    /**
     * Null when there is no intent or no ".journey" extra; it is forwarded as-is to most screens
     * opened below.
     */
    private val journey by lazy {
        intent?.let { IntentExtras.getSerializable(it, ".journey", JourneyType::class.java) }
    }
    /**
     * Falls back to LANDING_TRANSFER when the extra is absent, so setupViews always has a mode to
     * switch on.
     */
    val transferMode by lazy {
        intent?.let { IntentExtras.getSerializable(it, ".transfer", TransferMode::class.java) }
            ?: TransferMode.LANDING_TRANSFER
    }
    /**
     * Exposed as List, but the backing object is a mutable copy, or empty when the extra is
     * missing.
     */
    val transferDataList: List<TransferData> by lazy {
        (intent?.let {
            IntentExtras.getParcelableList(it, ".transferDataListKey", TransferData::class.java)
        } ?: emptyList()).toMutableList()
    }
    /**
     * Holds the transfer being built. Every open method and the view model result write into this
     * one object instead of replacing it.
     */
    val transferData by lazy {
        intent?.let { IntentExtras.getParcelableCompat(it, ".transferDataKey", TransferData::class.java) }
            ?: TransferData()
    }
    /**
     * Empty string when absent; given to TransferSourceFragment in the landing and dormant modes.
     */
    private val selectedTransferCategory by lazy {
        intent?.getStringExtra(".selectedTransferCategoryKey").orEmpty()
    }
    /**
     * Copied into transferData.sourceAccount by the open methods, but only in the modes they
     * check.
     */
    val sourceAccount by lazy {
        intent?.let { IntentExtras.getParcelableCompat(it, ".sourceAccountKey", ResponseAccount::class.java) }
            ?: ResponseAccount()
    }
    
    /**
     * Used only on the forex path in setupViews, where it becomes the inquiry's beneficiary.
     */
    private val beneAccount by lazy {
        intent?.let { IntentExtras.getParcelableCompat(it, ".beneAccountKey", ResponseAccount::class.java) }
            ?: ResponseAccount()
    }
    
    /**
     * Created fresh with each activity; its transferDataList is emptied on every back press.
     */
    val transferTransactionData = TransferTransactionData()

    /**
     * When true, it takes precedence over transferMode in setupViews.
     */
    private val isFromForex by lazy {
        intent?.getBooleanExtra(".isFromForex", false) ?: false
    }

    /**
     * No-op by default. Set it before calling requestContactsPermission, because it runs either at
     * once or from onRequestPermissionsResult once access is granted.
     */
    var contactsPermissionCallback: () -> Unit = {}
    
    override fun setupViews() {
        setToolbarBackAction(action = {
            DrawableUtils.applyTo(this, getCustomContentView())
            onBackPressed()
        })
        // Wraps the starting back-stack entry count in a mutable Ref, so the listener gets a
        // counter it can update rather than a fixed Int.
        val fragmentCount = Ref.IntRef().apply { element = supportFragmentManager.backStackEntryCount }
        supportFragmentManager.addOnBackStackChangedListener(FragmentBackStackListener(fragmentCount, this))

        // The forex path sets the beneficiary, opens account selection and returns, so the mode
        // switch below is skipped.
        if (isFromForex) {
            transferData.transferInquiry.beneAccount = beneAccount
            openMyAccountSelection()
            return
        }

        when(transferMode) {
            TransferMode.SELECT_SOF_TRANSFER -> openSofSelection(SofType.TRANSFER_SELECT_SOF)
            TransferMode.INPUT_AMOUNT_TRANSFER -> openTransferIdrForm(TransferIdrType.TRANSFER_OVERBOOKING_IDR)
            // No screen is added here. The detail request is submitted, and setupListeners opens
            // the transfer detail on Success or the quick SOF selection on Idle.
            TransferMode.SUMMARY_QUICK_TRANSFER -> transferViewModel.submit(
                TransferViewModel.Action.TransactionDetail(transferData.transactionId))
            TransferMode.REQUEST_MONEY -> openTransferIdrForm(TransferIdrType.REQUEST_MONEY)
            TransferMode.QRIS_TRANSFER -> {
                transferData.isQRTransfer = true
                openTransferIdrForm(TransferIdrType.QRIS_TRANSFER)
            }
            // Copies the stored QRIS summary fields into the top-level transferData fields and
            // then opens the same form as QRIS_TRANSFER. Unlike that branch, isQRTransfer is left
            // unchanged.
            TransferMode.QRIS_TRANSFER_CLOSED_AMOUNT -> {
                transferData.apply {
                    sourceAccount = transferData.qrisSummaryData.sourceAccount
                    transferInquiry = transferData.qrisSummaryData.beneAccount
                    transferSummaryAmount = transferData.qrisSummaryData.transferSummaryAmount
                    transferMethodData = transferData.qrisSummaryData.transferMethodData
                    recurringFlag = transferData.qrisSummaryData.recurringFlag
                    transferTime = transferData.qrisSummaryData.transferTime
                    recurringTimeTransfer = transferData.qrisSummaryData.recurringTimeTransfer
                }
                openTransferIdrForm(TransferIdrType.QRIS_TRANSFER)
            }
            TransferMode.ADD_MULTIPLE_TRANSFER -> {
                // Adding to a multiple transfer starts the source screen with an empty category,
                // while the landing and dormant modes pass selectedTransferCategory.
                addFragmentWithRandomTag(
                    fragment = TransferSourceFragment.newInstance(
                        ""
                    )
                )
            }
            TransferMode.LANDING_TRANSFER -> {
                addFragmentWithRandomTag(
                    fragment = TransferSourceFragment.newInstance(
                        selectedTransferCategory
                    )
                )
            }
            TransferMode.DORMANT_TRANSFER -> {
                addFragmentWithRandomTag(
                    fragment = TransferSourceFragment.newInstance(
                        selectedTransferCategory
                    )
                )
            }
            TransferMode.EDIT_MULTIPLE_TRANSFER -> {
                // Reopens the input screen that matches the stored transfer type identifier
                when (transferData.type) {
                    // Type values 1 to 8 are handled; any other value matches no branch, so no
                    // first screen is added. Example: type 2 with a beneficiary proxy of "abc"
                    // goes through handleBeneProxy to openTransferWithType(TRANSFER_DOMESTIC_IDR).
                    1 -> handleBeneProxy(
                        TransferIdrType.TRANSFER_OVERBOOKING_IDR
                    )
                    2 -> handleBeneProxy(
                        TransferIdrType.TRANSFER_DOMESTIC_IDR
                    )
                    3 -> openMyAccountTransfer(
                        TransferIdrType.TRANSFER_MY_ACCOUNT_SAME_CURRENCY
                    )
                    4 -> openMyAccountTransfer(
                        TransferIdrType.TRANSFER_MY_ACCOUNT_DIFFERENT_CURRENCY
                    )
                    5 -> {
                        openValasTransfer(TransferIdrType.TRANSFER_INTERNAL_VALAS_SAME_CURRENCY)
                    }
                    6 -> {
                        openValasTransfer(TransferIdrType.TRANSFER_INTERNAL_VALAS_DIFFERENT_CURRENCY)
                    }
                    7 -> {
                        openValasTransfer(TransferIdrType.TRANSFER_TT_VALAS_SAME_CURRENCY)
                    }
                    8 -> {
                        openValasTransfer(TransferIdrType.TRANSFER_TT_VALAS_DIFFERENT_CURRENCY)
                    }
                }
            }
            // Opens the same same-currency own-account screen as edit type 3.
            TransferMode.DISBURSEMENT_SAVING_PLAN_TRANSFER -> {
                openMyAccountTransfer(TransferIdrType.TRANSFER_MY_ACCOUNT_SAME_CURRENCY)
            }
        }
    }
    
    override fun openMyAccountSelection() {
        addFragmentWithRandomTag(
            fragment = MyAccountFragmentHolder.newInstance(AccountType.MY_ACCOUNT, JourneyType.TRANSFER)
        )
    }
    
    /**
     * The journey argument only matters for REQUEST_MONEY. Example: REQUEST_MONEY with journey J
     * gives J, QRIS_TRANSFER gives QRIS, and any other type gives TRANSFER. The Success state
     * passes null, so a REQUEST_MONEY result from it gets a null journey.
     */
    override fun openTransferDetail(journey: JourneyType?, transferType: TransferIdrType) {

        val transferJourney = if (transferType != TransferIdrType.REQUEST_MONEY)
            JourneyType.TRANSFER
        else
            journey

        val finalJourney = if (transferType == TransferIdrType.QRIS_TRANSFER)
            JourneyType.QRIS
        else
            transferJourney

        addFragmentWithRandomTag(
            fragment = TransferDetailFragment().apply {
                arguments = bundleOf(Pair(".transferType", transferType), Pair(".journey", finalJourney))
            }
        )
    }
    
    /**
     * Sends the activity's intent journey rather than deciding one from the transfer type, unlike
     * openTransferDetail.
     */
    override fun openTransferIdrForm(transferType: TransferIdrType) {
        addFragmentWithRandomTag(
            fragment = TransferIdrFormFragment().apply {
                arguments = bundleOf(Pair(".transferType", transferType), Pair(".journey", journey))
            }
        )
    }
    
    override fun openValasForm(type: ValasTransferType) {
        addFragmentWithRandomTag(
            fragment = ValasFormFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(".transferValasType", type)
                }
            }
        )
    }
    
    override fun openTransferInput(type: TransferIdrType) {
        // Stores the type identifier in transferData before the screen opens. This copy of the
        // source account also runs in DORMANT_TRANSFER, while openValasTransfer,
        // openTransferWithType and openMyAccountTransfer copy it only in ADD_MULTIPLE_TRANSFER.
        transferData.type = type.identifier
        if (transferMode == TransferMode.ADD_MULTIPLE_TRANSFER || transferMode == TransferMode.DORMANT_TRANSFER) {
            transferData.sourceAccount = sourceAccount
        }
        addFragmentWithRandomTag(
            fragment = TransferValasFragment().apply {
                arguments = bundleOf(Pair(".journey", journey), Pair(".transferType", type))
            }
        )
    }
    
    override fun openValasTransfer(type: TransferIdrType) {
        // Stores the identifier so that edit mode can later reopen this screen through the type 5
        // to 8 branches in setupViews.
        transferData.type = type.identifier
        if (transferMode == TransferMode.ADD_MULTIPLE_TRANSFER) {
            transferData.sourceAccount = sourceAccount
        }
        addFragmentWithRandomTag(
            fragment = ValasTransferInputFragment().apply {
                arguments = bundleOf(Pair(".journey", journey), Pair(".transferType", type))
            }
        )
    }
    
    /**
     * Both choices open the same account holder screen, with the account type matching the choice
     * and the TRANSFER journey.
     */
    override fun openValasTypeTransfer(type: ValasTransferType) {
        when (type) {
            ValasTransferType.VALAS_TT -> {
                addFragmentWithRandomTag(
                    fragment = MyAccountFragmentHolder.newInstance(AccountType.TT_VALAS, JourneyType.TRANSFER)
                )
            }
            ValasTransferType.VALAS_INTERNAL -> {
                addFragmentWithRandomTag(
                    fragment = MyAccountFragmentHolder.newInstance(AccountType.INTERNAL_VALAS, JourneyType.TRANSFER)
                )
            }
        }
    }
    
    override fun openTransferWithType(type: TransferIdrType) {
        // Reached from handleBeneProxy when the beneficiary has a proxy, and stores the type
        // identifier the same way as the other open methods.
        transferData.type = type.identifier
        if (transferMode == TransferMode.ADD_MULTIPLE_TRANSFER) {
            transferData.sourceAccount = sourceAccount
        }
        addFragmentWithRandomTag(
            fragment = TransferDomesticFragmentHolder().apply {
                arguments = bundleOf(Pair(".journey", journey), Pair(".transferType", type))
            }
        )
    }
    
    override fun showReceiptList(receipt: Receipt) {
        startActivity(
            IntentFactory.create(
                this, ReceiptListTransactionActivity::class.java,
                Pair(".journey", JourneyType.TRANSFER),
                Pair(".receipt", receipt),
                Pair(".multiple-payment", false)
            )
        )
        // Finishing right after starting the receipt list removes this flow from the task, so
        // going back from the receipt does not return here.
        finish()
    }
    
    override fun showReceiptTransaction(receipt: Receipt, title: String) {
        // An empty title falls back to the first transaction's title, so that case needs at least
        // one transaction, or first() throws.
        val viewPdfTitle = title.ifEmpty { null } ?: receipt.listTransaction.first().transactionTitle

        // Only an exact match with the transfer_qr string keeps the QR title; every other title,
        // empty included, becomes transfer_in_receipt.
        val transferTitle = if (viewPdfTitle == getString(R.string.transfer_qr)) {
            getString(R.string.transfer_qr)
        } else {
            getString(R.string.transfer_in_receipt)
        }
        startActivity(
            IntentFactory.create(
                this, ReceiptTransactionActivity::class.java,
                *ReceiptTransactionActivity.ReceiptArgsBuilder.buildArgs(receipt, transferTitle)
            )
        )
        // Set before finish so the flag is already in place when this activity goes away.
        sharedViewModel.shouldRefresh = true
        finish()
    }
    
    override fun openCitySelection() {
        addFragmentWithRandomTag(
            fragment = CountryFragmentHolder.newInstance(CountrySearchType.CITY)
        )
    }
    
    override fun openProxyRegistration() {
        addFragmentWithRandomTag(
            fragment = ProxyRegistrationFragment()
        )
    }
    
    override fun openSwiftCodeSearch() {
        addFragmentWithRandomTag(
            fragment = SwiftCodeSearchFragment().apply { arguments = bundleOf() }
        )
    }
    
    override fun openCurrencySearch() {
        addFragmentWithRandomTag(
            fragment = CurrencySearchFragment().apply { arguments = bundleOf() }
        )
    }
    
    override fun openBankSearch() {
        addFragmentWithRandomTag(
            fragment = BankSearchFragment().apply { arguments = bundleOf() }
        )
    }

    override fun openTtTransfer(transferTtType: SwiftCodeOption) {
        // A transfer started from a saved recipient always goes to bank search, whatever option
        // was passed.
        if (transferData.isFromRecipient) {
            openBankSearch()
        } else if (transferTtType == SwiftCodeOption.WITH_SWIFT_CODE) {
            openSwiftCodeSearch()
        } else if (transferTtType == SwiftCodeOption.WITHOUT_SWIFT_CODE) {
            addFragmentWithRandomTag(
                fragment = CountryFragmentHolder.newInstance(CountrySearchType.COUNTRY)
            )
        }
    }
    
    override fun openTransferConfirmation(type: TransferIdrType) {
        addFragmentWithRandomTag(
            fragment = TransferConfirmationFragment().apply {
                arguments = bundleOf(
                    Pair(
                        ".transferType", type
                    )
                )
            }
        )

        if ((this as Any) is TncActivity) return
        // Scrolls the main scroll view back to the top, so the confirmation screen is shown from
        // its start.
        getBinding().svMain.scrollTo(0, 0)
    }
    
    override fun openRecurringTransfer() {
        addFragmentWithRandomTag(
            fragment = RecurringTransferFragment()
        )
    }
    
    override fun openTransferIdr() {
        addFragmentWithRandomTag(
            fragment = TransferIdrFragment()
        )
    }
    
    override fun openTransferType(transferType: TransferIdrType) {
        addFragmentWithRandomTag(
            fragment = TransferTypeFragment().apply {
                arguments = bundleOf(Pair(".transferType", transferType))
            }
        )
    }
    
    override fun openAccountList() {
        addFragmentWithRandomTag(
            fragment = AccountListFragment()
        )
    }
    
    override fun openQrRequest(qrData: QRData) {
        // QR Payment Request
        startActivity(Intent(this, QrRequestActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // The QR data travels under ".qrData"; this activity is not finished here.
            putExtra(".qrData", qrData)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        })
    }
    
    override fun openTransactionHistory() {
        // The deep-link flag and URI are stored globally before startActivity, so they are already
        // in place when the dashboard intent is launched. This activity stays open.
        val intent = createDashboardIntent()
        val deepLinkData = Uri.parse(DrawableUtils.resolveLink(this, ChatLinkType.TRANSACTION_HISTORY.link))
        AppConfig.isDeepLinkOpened = true
        DeepLinkHolder.uri = deepLinkData
        startActivity(intent)
    }

    /**
     * Used for the SELECT_SOF_TRANSFER mode and for the view model's Idle state, each with its own
     * SofType.
     */
    fun openSofSelection(sofType: SofType) {
        addFragmentWithRandomTag(
            fragment = SofSelectionFragment().apply {
                arguments = bundleOf(
                    Pair(
                        ".selectSOFType", sofType
                    )
                )
            }
        )
    }

    /**
     * A null beneficiary or a null or empty proxy opens the plain input screen; a non-empty proxy
     * opens the domestic holder. Example: a proxy of "" leads to openTransferInput(type).
     */
    fun handleBeneProxy(type: TransferIdrType) {
        val proxyRegistration = transferData.transferInquiry.beneAccount
        val isProxy = proxyRegistration?.proxy.orEmpty()
        if (isProxy.isEmpty()) {
            openTransferInput(type)
        } else {
            openTransferWithType(type)
        }
    }

    override fun openMyAccountTransfer(type: TransferIdrType) {
        // Stores the type identifier, so edit mode maps 3 and 4 back to this screen.
        transferData.type = type.identifier
        if (transferMode == TransferMode.ADD_MULTIPLE_TRANSFER) {
            transferData.sourceAccount = sourceAccount
        }
        addFragmentWithRandomTag(
            fragment = MyAccountTransferFragment().apply {
                arguments = bundleOf(Pair(".journey", journey), Pair(".transferType", type))
            }
        )
    }

    override fun finish() {
        // The transition override comes after super.finish, and (0, 0) removes the exit animation
        // in the two multiple-transfer modes only.
        super.finish()
        if (transferMode == TransferMode.ADD_MULTIPLE_TRANSFER || transferMode == TransferMode.EDIT_MULTIPLE_TRANSFER) {
            overridePendingTransition(0, 0)
        }
    }

    override fun requestContactsPermission() {
        // If access is already granted, the callback runs at once; otherwise request code 1 is
        // used, and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            contactsPermissionCallback()
        } else if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_CONTACTS)) {
            requestPermissions(arrayOf(android.Manifest.permission.READ_CONTACTS), 1)
        } else {
            requestPermissions(arrayOf(android.Manifest.permission.READ_CONTACTS), 1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled. A grant runs the callback, and a denial that still
        // allows a rationale asks again. Any other denial, including an empty result array, opens
        // this app's system settings page.
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                contactsPermissionCallback()
            } else if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_CONTACTS)) {
                requestPermissions(arrayOf(android.Manifest.permission.READ_CONTACTS), 1)
            } else {
                // Navigate to app settings
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null)
                }
                startActivity(intent)
            }
        }
    }

    override fun setupListeners() {
        // Null states and null data are ignored. Success fills transferData from the loaded
        // transaction, marks it as coming from a money request, and opens the detail screen.
        transferViewModel.state.observe(this) { resourceState ->
            resourceState?.data?.let { state ->
                when (state) {
                    is TransferViewModel.TransferState.Success -> {
                        transferData.apply {
                            sourceAccount = state.sourceAccount
                            transferInquiry = state.transferInquiry
                            transferSummaryAmount = state.transferSummaryAmount
                            transferMethodData = state.transferMethodData
                            recurringFlag = state.recurringFlag
                            transferTime = state.transferTime
                            recurringTimeTransfer = state.recurringTimeTransfer
                            isFromRequestMoney = true
                        }
                        openTransferDetail(null, state.transferType)
                    }
                    is TransferViewModel.TransferState.ShowDialog -> {
                        // Shown with the SUCCESS message type.
                        showMessage(state.message, MessageType.SUCCESS)

                    }
                    is TransferViewModel.TransferState.ShowErrorScreen -> {
                        // The error text is passed to the error activity under ".errorMessage",
                        // and this activity stays open.
                        startActivity(createErrorIntent().apply {
                            putExtra(".errorMessage", state.message)
                        })
                    }
                    is TransferViewModel.TransferState.ShowError -> {
                        showErrorMessage(state.message)
                    }
                    // Idle leads to the quick-transfer source-of-funds selection.
                    TransferViewModel.TransferState.Idle -> {
                        openSofSelection(SofType.QUICK_TRANSFER_SELECT_SOF)
                    }
                }
            }
        }
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to every fragment held by this activity's fragment manager. Child
        // fragments nested inside them are not reached by this loop.
        val fragments: List<Fragment> = supportFragmentManager.fragments
        for (fragment in fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }
    
    override fun onBackPressed() {
        // While back is disabled, the press is ignored completely and no state is reset.
        if (!backEnabled) return
        super.onBackPressed()
        // After the fragment is popped, the recipient flag is reset and any collected
        // multiple-transfer entries are dropped. This happens on every back press, so returning to
        // an earlier step starts those values over.
        transferData.isFromRecipient = false
        if (transferTransactionData.transferDataList.isNotEmpty()) {
            transferTransactionData.transferDataList.clear()
        }
    }
}

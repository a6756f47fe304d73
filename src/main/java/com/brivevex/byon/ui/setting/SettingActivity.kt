/*
 * Hosts the settings area as a single activity. It picks its first screen from a SettingType read
 * from the launching intent, defaulting to PROFILE_INFO, and then serves as the SettingCallbacks
 * navigator for the fragments it shows. Most open* methods build a fragment, put their inputs in
 * its arguments bundle under fixed string keys, and add it with addFragmentWithRandomTag. Two
 * entries leave the activity's own fragments instead: PROFILE_INFO launches ProfileActivity for a
 * result, and ATM_BRANCH starts the branch locator and finishes at once. SettingArguments gives
 * callers the key and value to place on the launching intent.
 */
package com.brivevex.byon.ui.setting

import android.content.Intent
import androidx.core.os.bundleOf
import bp.TimeDepositInputFragment
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.ErrorType
import com.brivevex.byon.core.model.local.RecipientData
import com.brivevex.byon.core.model.remote.listfaq.ListFAQ
import com.brivevex.byon.core.model.remote.proxy.Proxy
import com.brivevex.byon.core.model.remote.recipient.RecentRecipient
import com.brivevex.byon.domain.model.CustomerConsent
import com.brivevex.byon.domain.model.TncAgreement
import com.brivevex.byon.ui.setting.branchatmloaction.BranchAtmLocationActivity
import com.brivevex.byon.ui.setting.profile.ProfileActivity
import dk.PageType
import dk.Product2
import tnc.TncCallback
import dx.DeviceSettingFragment
import dx.NextAction
import pindialog.AuthCallback
import ex.ManageDeviceFragment
import iy.ProxyDetailFragment
import iy.ProxyInfoFragment
import iy.ProxyManagementFragment
import jy.RecipientDetailFragment
import jy.RecipientSettingsFragment
import ky.RecipientDataFragment
import ly.SecuritySettingFragment
import account.AccountFragment
import ny.TransactionSettingsFragment
import ox.InfoServiceFragment
import oy.RecipientListFragment
import px.HelpFragment
import py.TransactionResultFragment
import dialog.DialogHelper
import com.brivevex.onemobileapp.R
import qx.ConsentFragment
import qy.TransactionTypeFragment
import extensions.IntentFactory
import extras.IntentExtras
import com.brivevex.byon.domain.model.TransactionType
import rx.FaqDetailFragment
import rx.FaqListFragment
import ry.TransactionStatusFragment
import sv.ProfileResultListener
import sv.SettingCallbacks
import tx.SourceOfFundFragment
import ug.TncFragment
import pindialog.PinDialogLauncher

class SettingActivity : BaseToolbarActivity(), SettingCallbacks {

    /**
     * LANDING_SETTING has no branch in setupViews and falls to the empty else, so that type shows
     * only the toolbar.
     */
    enum class SettingType {
        LANDING_SETTING,
        PROFILE_INFO,
        DEVICE_SETTING,
        MANAGE_DEVICE,
        CUSTOMER_SERVICE,
        SECURITY_SETTING,
        ATM_BRANCH,
        MAIN_SOURCE_OF_FUND,
        TRANSACTION_SETTINGS,
        RECIPIENT_SETTINGS,
        MANAGE_PROXY,
        CUSTOMER_CONSENT
    }

    /**
     * A missing or unreadable extra falls back to PROFILE_INFO; for example, an intent built
     * without SettingArguments opens the profile flow.
     */
    private val settingType by lazy {
        IntentExtras.getSerializable(intent, SETTING_KEY, SettingType::class.java)
            ?: SettingType.PROFILE_INFO
    }

    override fun setupViews() {
        setToolbarBackAction {
            onBackPressed()
        }

        when (settingType) {
            SettingType.PROFILE_INFO -> {
                // ProfileActivity is launched for a result, and ProfileResultListener, built with
                // this activity, receives it.
                startActivityForResultWith(
                    IntentFactory.create(this, ProfileActivity::class.java),
                    ProfileResultListener(this),
                )
            }
            SettingType.DEVICE_SETTING -> {
                addFragmentWithRandomTag(DeviceSettingFragment())
            }
            SettingType.MANAGE_DEVICE -> {
                openManageDevice()
            }
            SettingType.CUSTOMER_SERVICE -> {
                // Only this fragment is given a fixed tag, its class name, which is what
                // openCustomerConsent's callback pops back to.
                addFragmentWithRandomTag(InfoServiceFragment(), tag = InfoServiceFragment::class.java.name)
            }
            SettingType.SECURITY_SETTING -> {
                addFragmentWithRandomTag(SecuritySettingFragment())
            }
            SettingType.ATM_BRANCH -> {
                // finish() runs right after the locator starts, so this activity does not stay
                // behind it in the task with no screen of its own.
                openBranchAtmLocation()
                finish()
            }
            SettingType.MAIN_SOURCE_OF_FUND -> {
                addFragmentWithRandomTag(SourceOfFundFragment())
            }
            SettingType.TRANSACTION_SETTINGS -> {
                addFragmentWithRandomTag(TransactionSettingsFragment())
            }
            SettingType.RECIPIENT_SETTINGS -> {
                addFragmentWithRandomTag(RecipientSettingsFragment())
            }
            SettingType.MANAGE_PROXY -> {
                addFragmentWithRandomTag(ProxyManagementFragment())
            }
            SettingType.CUSTOMER_CONSENT -> {
                // Consent opened from the launch type always starts from a fresh default
                // CustomerConsent.
                openCustomerConsent(CustomerConsent())
            }
            else -> {}
        }
    }

    override fun openManageDevice() {
        addFragmentWithRandomTag(ManageDeviceFragment())
    }

    override fun openProxyDelete(item: Proxy) {
        // The three proxy openers share ProxyDetailFragment and differ only in flags: isDelete =
        // true here, a positional true for edit, and the defaults for plain detail.
        addFragmentWithRandomTag(ProxyDetailFragment.newInstance(item.toModel(), isDelete = true))
    }

    override fun openProxyEdit(item: Proxy) {
        addFragmentWithRandomTag(ProxyDetailFragment.newInstance(item.toModel(), true))
    }

    override fun openProxyDetail(item: Proxy) {
        addFragmentWithRandomTag(ProxyDetailFragment.newInstance(item.toModel()))
    }

    /**
     * Instead of opening a screen, this asks the calling fragment to return to the
     * ProxyManagementFragment entry. The message travels under "success-message-key" with the
     * result key "request-success-message".
     */
    override fun onProxyRequestSuccess(fragmentFrom: BaseFragment, message: String) {
        fragmentFrom.setResultAndNavigateBack(
            ProxyManagementFragment::class.java.name,
            "request-success-message",
            bundleOf("success-message-key" to message),
            false,
        )
    }

    override fun openProxyInfo(item: Proxy) {
        addFragmentWithRandomTag(
            ProxyInfoFragment().apply {
                arguments = bundleOf(".proxy" to item)
            },
        )
    }

    override fun openFaqList() {
        addFragmentWithRandomTag(FaqListFragment())
    }

    /**
     * The fragment is returned after being added so the caller keeps a reference; its agreement is
     * always a new default TncAgreement.
     */
    override fun openTnc(pageType: PageType, pageTitle: String, actionNext: NextAction): TncFragment {
        val agreement = TncAgreement()
        return TncFragment.newInstance(pageType, agreement, pageTitle = pageTitle, actionNext).also {
            addFragmentWithRandomTag(it)
        }
    }

    override fun openHelp() {
        addFragmentWithRandomTag(HelpFragment())
    }

    override fun openBranchAtmLocation() {
        startActivity(Intent(this, BranchAtmLocationActivity::class.java))
    }

    override fun openCustomerConsent(customerConsent: CustomerConsent) {
        // The pop only finds a target if the customer-service screen was added earlier with its
        // class-name tag, as setupViews does for CUSTOMER_SERVICE.
        val callBack: () -> Unit = {
            popBackStackUntil(InfoServiceFragment::class.java.name)
        }
        addFragmentWithRandomTag(
            ConsentFragment().apply {
                // callBack is assigned through the ConsentFragment class rather than the new
                // instance, so one value is shared by all consent screens, and the most recently
                // opened one sets it.
                ConsentFragment.callBack = callBack
                arguments = bundleOf(".customerConsentKey" to customerConsent)
            },
        )
    }

    override fun showPinDialog(callback: AuthCallback) {
        // The caller's AuthCallback is handed straight to PinDialogLauncher with this activity as
        // the host.
        PinDialogLauncher.launch(this, callback = callback)
    }

    override fun openRecipientList(transactionType: TransactionType, recipients: List<RecentRecipient>) {
        addFragmentWithRandomTag(
            RecipientListFragment().apply {
                // The recipients are copied into an ArrayList before being stored, next to the
                // transaction type under ".transactionType".
                arguments = bundleOf(
                    ".list" to recipients.toTypedArray().toCollection(ArrayList()),
                    ".transactionType" to transactionType,
                )
            },
        )
    }

    override fun openRecipientDetail(item: RecipientData) {
        addFragmentWithRandomTag(
            RecipientDetailFragment().apply {
                arguments = bundleOf(".recipient-data" to item)
            },
        )
    }

    override fun showDeleteAccountDialog(callBack: TncCallback) {
        // Shows a terms dialog keyed by the DELETE_ACCOUNT product code with the confirmation
        // text, and passes the caller's TncCallback through unchanged.
        DialogHelper.showTnc(this, Product2.DELETE_ACCOUNT.code, callBack, getString(R.string.delete_account_confirmation))
    }

    override fun openTimeDepositInput() {
        addFragmentWithRandomTag(TimeDepositInputFragment())
    }

    override fun openTransactionResult(
        transactionType: TransactionType,
        recipientName: String,
        category: String,
        transactionId: String,
    ) {
        addFragmentWithRandomTag(
            TransactionResultFragment().apply {
                // These keys must match what TransactionResultFragment reads; ".transactionType"
                // is the same key used by the other transaction screens here.
                arguments = bundleOf(
                    ".transactionType" to transactionType,
                    ".recipientName" to recipientName,
                    ".category" to category,
                    ".transactionId" to transactionId,
                )
            },
        )
    }

    override fun openTransactionType(transactionType: TransactionType) {
        addFragmentWithRandomTag(
            TransactionTypeFragment().apply {
                arguments = bundleOf(
                    ".transactionType" to transactionType,
                )
            },
        )
    }

    override fun openTransactionStatus(
        transactionType: TransactionType,
        status: String,
        recipientName: String,
        transactionId: String,
    ) {
        addFragmentWithRandomTag(
            TransactionStatusFragment().apply {
                // This screen takes ".status" where the result screen takes ".category"; the other
                // three keys are shared.
                arguments = bundleOf(
                    ".transactionType" to transactionType,
                    ".status" to status,
                    ".recipientName" to recipientName,
                    ".transactionId" to transactionId,
                )
            },
        )
    }

    override fun openFaqDetail(category: String, faq: ListFAQ) {
        addFragmentWithRandomTag(
            FaqDetailFragment().apply {
                // The FAQ item is stored under ".question", beside its category.
                arguments = bundleOf(
                    ".category" to category,
                    ".question" to faq,
                )
            },
        )
    }

    override fun openAccount() {
        addFragmentWithRandomTag(AccountFragment())
    }

    override fun openRecipientData(recipientData: RecipientData) {
        addFragmentWithRandomTag(
            RecipientDataFragment().apply {
                // ".recipient-data" is the same key openRecipientDetail uses, so both fragments
                // read the recipient from that entry.
                arguments = bundleOf(
                    ".recipient-data" to recipientData,
                )
            },
        )
    }

    override fun showErrorPage(errorType: ErrorType, actionNext: () -> Unit) {
        // The base showErrorScreen draws the error page, and actionNext is passed through by name.
        showErrorScreen(errorType, actionNext = actionNext)
    }

    /**
     * Lets other screens build the extra that settingType reads without exposing SETTING_KEY, for
     * example putExtras(bundleOf(*SettingArguments.toBundlePairs(SettingType.ATM_BRANCH))).
     */
    object SettingArguments {
        fun toBundlePairs(setting: SettingType): Array<Pair<String, SettingType>> {
            return arrayOf(
                SETTING_KEY to setting,
            )
        }
    }

    companion object {
        /**
         * A single key is shared by SettingArguments for writing and by settingType for reading,
         * so the two always agree.
         */
        private const val SETTING_KEY = ".setting"
    }
}

/*
 * Hosts the time deposit loan journey: it opens on a tips screen built from the intent's bank
 * account and tips list, and its fragments then call back through DepositLandingCallbacks to push
 * each next screen. The amount input, personal info, emergency contact, account holding, maturity
 * and source-of-fund screens are added with single tags, while tips, account selection and the
 * summary get random tags. Accepting the terms happens in TncListActivity, which returns through a
 * callback stored in TacCallbackHolder, and that callback then opens the PIN dialog.
 * dispatchParameter forwards each parameter to the listener that openChangeMaturityInstruction
 * registered most recently.
 */
package com.brivevex.byon.ui.dashboard.finance.saving.account_holding

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.core.model.remote.investment.InvestmentAssetData
import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.core.model.remote.sof.ResponseAccountSof
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.TimeDepositLoanSpec
import com.brivevex.byon.domain.model.Tips
import com.brivevex.byon.domain.model.WealthAsset
import com.brivevex.byon.ui.tnclist.TncListActivity
import com.brivevex.onemobileapp.R
import emergencycontact.AccountSelectionCallback
import emergencycontact.EmergencyContactTimeDepositLoanFragment
import extras.IntentExtras
import holding.DepositAccountHoldingFragment
import holding.InvestmentAssetListener
import holding.SofAccountSelectionListener
import inputamount.InputAmountTimeDepositLoanFragment
import journey.JourneyType
import landing.AccountSelectedCallbackAdapter
import landing.DepositLandingCallbacks
import landing.TimeDepositTacCallback
import maturity.ChangeMaturityInstructionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import personalinfo.PersonalInfoTimeDepositLoanFragment
import op.ProductInfoNavigator
import producttype.ProductType
import sof.PurchaseSelectSOFFragment
import sofselection.SofType
import summary.ConfirmSummaryFragment
import summary.SummaryData
import tnc.TacCallback
import tnc.TacCallbackHolder
import tips.TimeDepositTipsFragment
import util.JsonParser
import util.formatAccountNumber
import pindialog.AuthCallback
import pindialog.PinDialogLauncher
import state.AccountHoldingStateProvider

class DepositoLandingActivity : BaseToolbarActivity(), DepositLandingCallbacks {

    /**
     * A missing extra falls back to a default BankAccount, so the tips screen always gets a
     * non-null account.
     */
    private val bankAccount by lazy {
        IntentExtras.getParcelable(intent, ".bankAccount", BankAccount::class.java) ?: BankAccount()
    }

    private val tipsList by lazy {
        IntentExtras.getParcelableList(intent, ".tipsList", Tips::class.java) ?: emptyList()
    }

    /**
     * Only openChangeMaturityInstruction sets this, and each call replaces the previous listener;
     * until it is set, dispatchParameter drops parameters.
     */
    private var parameterListener: ((Parameters) -> Unit)? = null

    private val accountHoldingViewModel by viewModel<AccountHoldingViewModel>()
    /**
     * Exposes the Koin-provided AccountHoldingViewModel as the progress controller that the base
     * class asks for.
     */
    override fun getProgressController(): AccountHoldingStateProvider = accountHoldingViewModel

    override fun setupViews() {
        setToolbarBackAction { onBackPressed() }
        addFragmentWithRandomTag(TimeDepositTipsFragment.newInstance(bankAccount, tipsList))
    }

    override fun openAccountHolding(currentPosition: Int, data: List<WealthAsset>) {
        // The domain assets are mapped to InvestmentAssetData first, and the screen is registered
        // under its class name as a single tag.
        addFragmentWithSingleTag(
            DepositAccountHoldingFragment.newInstance(
                data = data.map { InvestmentAssetData.fromModel(it) },
                currentPosition = currentPosition
            ),
            DepositAccountHoldingFragment::class.java.name
        )
    }

    override fun openAccountSelection(
        accounts: List<BankAccount>,
        onAccountSelected: AccountSelectionCallback
    ) {
        // Account selection reuses the source-of-fund picker with an empty RequestSof and the
        // caller's accounts preloaded, and the adapter wraps the caller's AccountSelectionCallback
        // as the picker's listener.
        addFragmentWithRandomTag(
            PurchaseSelectSOFFragment.newInstance(
                sofType = SofType.TIME_DEPOSIT_LOAN,
                requestSof = RequestSof(),
                accountSof = ResponseAccountSof(accounts.map { ResponseAccount.fromModel(it) }),
                journeyType = JourneyType.TIME_DEPOSIT_LOAN,
                listener = AccountSelectedCallbackAdapter(onAccountSelected)
            )
        )
    }

    override fun openTnc(code: String, source: JourneyType) {
        // An empty code, or a code that does not parse into a TimeDepositLoanSpec, ends the call
        // without opening anything.
        if (code.isEmpty()) return
        val timeDepositLoanSpec = JsonParser.fromJson(TimeDepositLoanSpec::class.java, code) ?: return
        val tncCode = timeDepositLoanSpec.tnc.code
        // The callback is stored on a shared holder rather than passed in the intent, so it
        // replaces any earlier one and must be set before the terms screen starts.
        TacCallbackHolder.callBack = object : TacCallback {
            override fun onTacVerified(activity: FragmentActivity, tacCode: String, tacIdList: ArrayList<String>) {
                // Closes the terms screen that reported the verification, then asks for the PIN
                // with a callback that carries the parsed spec and the accepted terms ids.
                activity.finish()
                verifyTransaction(TimeDepositTacCallback(this@DepositoLandingActivity, timeDepositLoanSpec, tacIdList))
            }
        }
        startActivity(
            Intent(this, TncListActivity::class.java).apply {
                // Only the terms code taken from the parsed spec is sent, not the whole JSON.
                putExtra(".codeKey", tncCode)
                putExtra(".journeyKey", JourneyType.TIME_DEPOSIT_LOAN)
            }
        )
    }

    /**
     * Every PIN prompt from this screen is tagged with the time deposit loan journey, whichever
     * callback asks for it.
     */
    override fun verifyTransaction(callback: AuthCallback) {
        PinDialogLauncher.launch(this, callback, JourneyType.TIME_DEPOSIT_LOAN)
    }

    override fun openProductInfo(productCode: String) {
        ProductInfoNavigator.open(this, productCode)
    }

    override fun dispatchParameter(parameter: Parameters) {
        parameterListener?.invoke(parameter)
    }

    override fun openInputAmount(spec: TimeDepositLoanSpec) {
        addFragmentWithSingleTag(
            InputAmountTimeDepositLoanFragment.newInstance(spec),
            InputAmountTimeDepositLoanFragment::class.java.name
        )
    }

    override fun openSofSelection(
        sofType: SofType,
        productCode: String,
        currencies: String,
        onAccountSelected: SofAccountSelectionListener
    ) {
        // Skip when the selection screen is already on top
        if (supportFragmentManager.fragments[supportFragmentManager.fragments.size - 1].tag ==
            PurchaseSelectSOFFragment::class.java.name
        ) {
            return
        }

        // The single currency string is wrapped in a one-element list, and unlike
        // openAccountSelection, no preloaded accounts are passed.
        val fragment = PurchaseSelectSOFFragment.newInstance(
            sofType = sofType,
            requestSof = RequestSof(
                transactionCurrencyCode = listOf(currencies),
                productCode = productCode,
            ),
            listener = onAccountSelected
        )

        addFragmentWithSingleTag(fragment, PurchaseSelectSOFFragment::class.java.name)
    }

    override fun openChangeMaturityInstruction(
        data: InvestmentAssetData,
        listener: InvestmentAssetListener
    ) {
        parameterListener = listener
        val fragment = ChangeMaturityInstructionFragment.newInstance(data)
        // A fragment made by newInstance has no tag until it is added, so the literal name is the
        // tag that is actually used.
        addFragmentWithSingleTag(fragment, fragment.tag ?: "ChangeMaturityInstructionFragment")
    }

    override fun openPersonalInfo(spec: TimeDepositLoanSpec) {
        addFragmentWithSingleTag(
            PersonalInfoTimeDepositLoanFragment.newInstance(spec),
            PersonalInfoTimeDepositLoanFragment::class.java.name
        )
    }

    override fun openEmergencyContact(spec: TimeDepositLoanSpec) {
        addFragmentWithSingleTag(
            EmergencyContactTimeDepositLoanFragment.newInstance(spec),
            EmergencyContactTimeDepositLoanFragment::class.java.name
        )
    }

    override fun showSummary(spec: TimeDepositLoanSpec, summaryData: SummaryData) {
        // The CTA texts are set on a copy, so the caller's SummaryData is left unchanged; the
        // account card shows a blank holder name and the formatted account number and product name
        // from the spec.
        addFragmentWithRandomTag(
            ConfirmSummaryFragment.newInstance(
                productType = ProductType.TIME_DEPOSIT_LOAN,
                spec = spec,
                summaryData = summaryData.copy(
                    optionCtaText = getString(R.string.flucuates_according_to_policy),
                    submitCtaText = getString(R.string.confirm)
                ),
                bankAccount = ResponseAccount(
                    accountHolderName = " ",
                    accountNumber = spec.accountNumber.formatAccountNumber(),
                    productName = spec.productName
                ),
                isEditMode = false,
                journeyType = JourneyType.TIME_DEPOSIT_LOAN
            )
        )
    }
}

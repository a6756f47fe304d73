/*
 * Runs the cash withdrawal screen by answering the callbacks of WithdrawalView: setup opens a
 * category fragment for the default account, and later callbacks open the success screen with the
 * withdrawal token, the purchase cash-in flow, the PIN dialog or error dialogs. The default
 * account is read once from the launching intent and reused for the fragment. Results reach other
 * screens only through intent extras and callback objects built here.
 */
package com.brivevex.byon.ui.withdrawal

import android.content.Intent
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.base.common.SuccessActivity
import com.brivevex.byon.common_ui.models.ErrorData
import com.brivevex.byon.common_ui.models.ErrorType
import com.brivevex.byon.core.model.local.SuccessData
import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.CashInValues
import com.brivevex.byon.domain.model.DefaultAccount
import com.brivevex.byon.purchase.ui.PurchaseLandingPageActivity
import com.brivevex.onemobileapp.R
import dz.PinDialogAction
import dz.RetryAction
import dz.WithdrawalView
import gz.PinVerifiedCallback
import lg.SuccessCallbacks
import lg.SuccessDismissListener
import success.SuccessType
import resource.AmountFormatter
import utils.DrawableUtils
import extensions.IntentFactory
import resource.PurchaseFlow
import extensions.getParcelable
import pindialog.PinDialogLauncher
import ez.CategoryPickerSheet

class WithdrawalActivity : BaseToolbarActivity(), WithdrawalView {

    /**
     * Resolved lazily on first use, which is the fragment setup; a missing intent or extra yields
     * a fresh DefaultAccount() instead of null.
     */
    private val defaultAccount by lazy {
        intent?.getParcelable(
            ".defaultAccountKey",
            DefaultAccount::class.java
        )
            ?: DefaultAccount()
    }

    /** The withdrawal starts with the account it is taken from. */
    override fun setupViews() {
        showAccountSelection()
    }

    override fun showError(errorType: ErrorType, errorData: ErrorData) {
        // Every generic error closes the screen on retry, so the user returns to the previous
        // screen rather than repeating the request.
        showErrorDialog(errorType = errorType, errorData = errorData, onRetry = { onBackPressed() })
    }

    override fun showSuccess(
        successData: SuccessData,
        actionLater: (SuccessData) -> Unit,
        action: (SuccessData) -> Unit
    ) {
        val intent = Intent(this, SuccessActivity::class.java)
        // The dismiss listener holds this activity, and the callbacks travel together with the
        // intent through startSuccessActivity rather than as extras.
        val successCallbacks = SuccessCallbacks(
            action,
            actionLater,
            SuccessDismissListener(this)
        )
        intent.putExtra(
            ".successType",
            SuccessType.SUCCESS_OTP_WITHDRAWAL
        )

        intent.putExtra(
            ".successTitle",
            ""
        )

        intent.putExtra(
            ".successMessage",
            ""
        )

        intent.putExtra(
            ".laterBtnText",
            ""
        )

        // The token: the code the customer keys in at the ATM.
        intent.putExtra(
            ".panText",
            successData.withdrawalData.withdrawalOtp,
        )

        // The full SuccessData is attached as well, so the success screen has the whole withdrawal
        // record beyond the single fields above.
        intent.putExtra(".successData", successData)
        startSuccessActivity(intent, successCallbacks)
    }

    override fun openPurchaseCashIn(
        cashInValues: CashInValues,
        selectAccount: ResponseAccount,
        purpose: Parameters
    ) {
        // The flow constant tells the landing page to start at the cash-in amount step, with the
        // inquiry values, source account and purpose under their own keys.
        val intent = IntentFactory.create(
            this,
            PurchaseLandingPageActivity::class.java,
            Pair(first = ".purchaseFlow", second = PurchaseFlow.PURCHASE_QRIS_CASHIN_AMOUNT),
            Pair(first = ".purchaseCashInInquiry", second = cashInValues),
            Pair(first = ".purchaseSourceAccount", second = selectAccount),
            Pair(first = ".purchaseCashInPurpose", second = purpose)
        )
        startActivity(intent)
    }

    override fun showTokenCancelled(successData: SuccessData, keepOpen: Boolean) {
        // The amount is taken from its code field as a number and formatted, then placed into the
        // cancelled-token subtitle.
        val amount = AmountFormatter.formatAmount(successData.withdrawalData.amount.code.toDouble(), true)
        val message = getString(R.string.withdrawal_token_cancelled_subtitle, amount)
        val errorData = ErrorData(
            errorMessage = message
        )

        showErrorDialog(
            errorType = ErrorType.TOKEN_CANCELLED,
            errorData = errorData,
            onRetry = {
                if (keepOpen.not()) {
                    onBackPressed()
                }
            }
        )
    }

    override fun showAccountSelection() {
        // The toolbar back button stores a result code on the activity before leaving, so the
        // caller can tell how the flow ended.
        setToolbarBackAction {
            DrawableUtils.setResult(this, resultCode())
            onBackPressed()
        }

        // Records the currently executing method name for analytics
        Throwable().stackTrace.firstOrNull()?.let {
            analyticManager.trackMethodExecution(it.methodName)
        }

        // The account is passed under the same key it was read from in the intent.
        addFragmentWithRandomTag(
            WithdrawalCategoryFragment().apply {
                arguments = bundleOf(
                    ".defaultAccountKey" to defaultAccount,
                    ".selectedCategoryKey" to ""
                )
            }
        )
    }

    override fun verifyPin(onPinVerified: PinVerifiedCallback) {
        // The PIN dialog reports back through PinDialogAction, which carries this activity and the
        // callback to run once the PIN is verified.
        PinDialogLauncher.launch(this, PinDialogAction(this, onPinVerified))
    }

    override fun showCategoryPicker() {
        // Records the currently executing method name for analytics
        Throwable().stackTrace.firstOrNull()?.let {
            analyticManager.trackMethodExecution(it.methodName)
        }

        addFragmentWithRandomTag(CategoryPickerSheet())
    }

    companion object {
        const val NO_REQUEST = 0

        @JvmStatic
        fun showLoadFailure(activity: WithdrawalActivity) {
            // The companion helper reports a loading failure as an overdraw-type token error with
            // fixed texts, and RetryAction decides what retry does.
            activity.showErrorDialog(
                errorType = ErrorType.TOKEN_FAILED_OVERDRAW,
                errorData = ErrorData(
                    title = activity.getString(R.string.loading_failed),
                    errorMessage = activity.getString(R.string.please_try_again_in_a_moment_contact_tanya)
                ),
                onRetry = RetryAction(activity)
            )
        }
    }
}

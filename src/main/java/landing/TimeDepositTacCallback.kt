package landing

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.domain.model.TimeDepositLoanSpec
import com.brivevex.byon.ui.dashboard.finance.saving.account_holding.AccountHoldingViewModel
import com.brivevex.byon.ui.dashboard.finance.saving.account_holding.AccountHoldingViewModel.State
import com.brivevex.byon.ui.dashboard.finance.saving.account_holding.DepositoLandingActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pindialog.AuthCallback
import success.SuccessType

/**
 * The PIN that authorises the time deposit loan [spec] whose terms [tacIdList] were agreed: once
 * accepted, the loan goes to the bank and its receipt shows as the success screen.
 */
class TimeDepositTacCallback(
    private val screen: DepositoLandingActivity,
    private val spec: TimeDepositLoanSpec,
    private val tacIdList: ArrayList<String>,
) : AuthCallback {

    override fun onAuthenticationSuccess(activity: Activity, otp: String) {
        val viewModel = screen.getViewModel<AccountHoldingViewModel>()
        viewModel.state.observe(screen) { resource ->
            when (val state = resource.getContentIfNotHandled()) {
                is State.Loading -> screen.showLoading(state.isLoading)
                is State.LoanApplied -> state.receipt.listTransaction.firstOrNull().let { result ->
                    screen.showSuccessScreen(
                        SuccessType.DYNAMIC_SUCCESS,
                        successMessage = result?.transactionStatusSubtitle.orEmpty(),
                        successTitle = result?.transactionTitle.orEmpty(),
                    )
                }
                is State.Error -> screen.showErrorDialog(state.message)
                else -> {}
            }
        }
        viewModel.applyLoan(spec.copy(tncIdentifiers = tacIdList, otp = otp))
    }

    override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
        if (errorDesc.isNotEmpty()) screen.showError(errorDesc)
    }
}

package dz

import com.brivevex.byon.common_ui.models.ErrorData
import com.brivevex.byon.common_ui.models.ErrorType
import com.brivevex.byon.core.model.local.SuccessData
import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.CashInValues
import gz.PinVerifiedCallback

/** What the cardless withdrawal's steps ask of their screen (WithdrawalActivity). */
interface WithdrawalView {
    fun showError(errorType: ErrorType, errorData: ErrorData)
    fun showSuccess(successData: SuccessData, actionLater: (SuccessData) -> Unit, action: (SuccessData) -> Unit)
    fun openPurchaseCashIn(cashInValues: CashInValues, selectAccount: ResponseAccount, purpose: Parameters)
    fun showTokenCancelled(successData: SuccessData, keepOpen: Boolean)
    fun showAccountSelection()
    fun verifyPin(onPinVerified: PinVerifiedCallback)
    fun showCategoryPicker()
}

package navigation

import com.brivevex.byon.common_ui.models.PurchaseType
import com.brivevex.byon.core.model.local.PaymentData
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Menu
import confirmation.SourceOfFundCallback
import sofselection.SofType

/** The purchase landing's host (PurchaseLandingPageActivity), as its steps see it. */
interface PurchaseNavigator {

    fun openPaymentMenu(pageTitle: String, menu: Menu, sof: ResponseAccount)

    fun openPaymentScreen(paymentData: PaymentData, sof: ResponseAccount)

    fun openOmnichannelTransaction(paymentData: PaymentData, sof: ResponseAccount)

    fun showSourceOfFundSheet(currencies: List<String>, sofType: SofType, onSelect: (ResponseAccount) -> Unit)

    fun openSourceOfFundPicker(
        availableSourceOfFunds: List<BankAccount>,
        pageTitle: String,
        pageSubTitle: String,
        selectedSourceOfFund: BankAccount,
        preSelectionEnabled: Boolean,
        callback: SourceOfFundCallback
    )

    fun showFaq(faqContent: String)

    fun showPurchaseSummary(sof: ResponseAccount, paymentData: PaymentData, purchaseType: PurchaseType)
}

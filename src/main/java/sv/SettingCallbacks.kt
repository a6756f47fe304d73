package sv

import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.common_ui.models.ErrorType
import com.brivevex.byon.core.model.local.RecipientData
import com.brivevex.byon.core.model.remote.listfaq.ListFAQ
import com.brivevex.byon.core.model.remote.proxy.Proxy
import com.brivevex.byon.core.model.remote.recipient.RecentRecipient
import com.brivevex.byon.domain.model.CustomerConsent
import com.brivevex.byon.domain.model.TransactionType
import dk.PageType
import dx.NextAction
import pindialog.AuthCallback
import tnc.TncCallback
import ug.TncFragment

/**
 * The settings host (SettingActivity), as its screens see it: where each of their entries leads.
 */
interface SettingCallbacks {
    fun openManageDevice()
    fun openProxyDelete(item: Proxy)
    fun openProxyEdit(item: Proxy)
    fun openProxyDetail(item: Proxy)
    fun onProxyRequestSuccess(fragmentFrom: BaseFragment, message: String)
    fun openProxyInfo(item: Proxy)
    fun openFaqList()
    fun openTnc(pageType: PageType, pageTitle: String, actionNext: NextAction): TncFragment
    fun openHelp()
    fun openBranchAtmLocation()
    fun openCustomerConsent(customerConsent: CustomerConsent)
    fun showPinDialog(callback: AuthCallback)
    fun openRecipientList(transactionType: TransactionType, recipients: List<RecentRecipient>)
    fun openRecipientDetail(item: RecipientData)
    fun showDeleteAccountDialog(callBack: TncCallback)
    fun openTimeDepositInput()
    fun openTransactionResult(transactionType: TransactionType, recipientName: String, category: String, transactionId: String)
    fun openTransactionType(transactionType: TransactionType)
    fun openTransactionStatus(transactionType: TransactionType, status: String, recipientName: String, transactionId: String)
    fun openFaqDetail(category: String, faq: ListFAQ)
    fun openAccount()
    fun openRecipientData(recipientData: RecipientData)
    fun showErrorPage(errorType: ErrorType, actionNext: () -> Unit)
}

package navigator

import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.core.model.local.PaymentData
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.ForexRate
import home.ApplySummaryFragment
import home.HomeFragment

/**
 * What the dashboard's tabs ask of the dashboard (DashboardActivity): the screens they open.
 */
interface DashboardNavigator {

    /** Nothing is left pending when the dashboard's tabs change. */
    fun clearPendingState()

    fun releaseResources()

    fun openForexPage(listForex: List<ForexRate>, date: String, callbackChangeCurrency: HomeFragment)

    fun openCardManagement()

    fun openInbox()

    fun openSettings()

    fun openSelectSof(callBack: ApplySummaryFragment)

    fun openTransactionReminder()

    fun openQrRequest(activity: FragmentActivity, selectedAccount: ResponseAccount)

    fun openWebView(url: String)

    fun openLiveAssistance(sessionId: String, guid: String)

    fun openPurchaseLanding(title: String, sourceAccount: ResponseAccount, paymentData: PaymentData)
}

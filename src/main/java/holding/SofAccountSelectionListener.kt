package holding

import com.brivevex.byon.core.model.remote.sof.ResponseAccount

/** Hears the account chosen on the source-of-funds list (PurchaseSelectSOFFragment). */
interface SofAccountSelectionListener {
    fun onAccountSelected(account: ResponseAccount)
}

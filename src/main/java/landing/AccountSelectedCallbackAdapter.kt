package landing

import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import emergencycontact.AccountSelectionCallback
import holding.SofAccountSelectionListener

/** Hands the account chosen on the source-of-funds list to [callback], as the bank account it is. */
class AccountSelectedCallbackAdapter(private val callback: AccountSelectionCallback) : SofAccountSelectionListener {
    override fun onAccountSelected(account: ResponseAccount) = callback.onAccountSelected(account.toModel())
}

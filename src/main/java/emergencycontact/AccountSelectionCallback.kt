package emergencycontact

import com.brivevex.byon.domain.model.BankAccount

/** Hears the account the time deposit loan is paid into. */
interface AccountSelectionCallback {
    fun onAccountSelected(account: BankAccount)
}

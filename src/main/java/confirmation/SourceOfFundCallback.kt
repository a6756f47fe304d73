package confirmation

import com.brivevex.byon.domain.model.BankAccount

/** Told which account a payment is to come from, and whether it is the customer's default one. */
interface SourceOfFundCallback {
    fun onSourceOfFundSelected(account: BankAccount, isDefault: Boolean)
}

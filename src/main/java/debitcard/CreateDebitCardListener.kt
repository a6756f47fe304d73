package debitcard

import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.Reason

/** The new debit card's screen, told what the customer chose: the card, the address it goes to, a reason. */
interface CreateDebitCardListener {
    fun onCardSelected(bankCard: BankCard)

    fun onAddressSelected(address: Address)

    fun onReasonSelected(reason: Reason)
}

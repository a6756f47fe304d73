package iw

import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.Reason

/** A debit card flow's screen, told what the customer chose on its steps: the card, where it goes, why. */
interface DebitCardSelectionListener {
    fun onBankCardSelected(bankCard: BankCard)

    fun onAddressSelected(address: Address)

    fun onReasonSelected(reason: Reason)
}

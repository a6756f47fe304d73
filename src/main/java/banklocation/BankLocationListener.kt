package banklocation

import com.brivevex.byon.domain.model.BankLocation

/** A card flow's screen, told which branch the customer looks at or picks up the card from. */
interface BankLocationListener {
    fun onBankLocationSelected(bankLocationItem: BankLocation)

    fun onBankLocationDetailClicked(bankLocationItem: BankLocation) {}

    fun onBankLocationSearch(bankLocationItem: BankLocation) {}

    /** The branch [bankLocationItem] is the one chosen (on its detail). */
    fun onBankLocationPicked(bankLocationItem: BankLocation) {}
}

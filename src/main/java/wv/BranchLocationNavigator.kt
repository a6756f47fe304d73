package wv

import com.brivevex.byon.domain.model.BankLocation

/** The branch and ATM finder's host (BranchAtmLocationActivity), as its list sees it. */
interface BranchLocationNavigator {
    fun showBankLocationDetail(bankLocationItem: BankLocation)
}

package xv

import com.brivevex.byon.domain.model.VirtualDebitCardParameter

/** The card management screen's host (CardManagementActivity), as its card list sees it. */
interface CardManagementNavigator {
    fun openOnlineDebitCard(virtualDebitCardParameter: VirtualDebitCardParameter)
}

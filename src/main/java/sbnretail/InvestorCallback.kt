package sbnretail

import com.brivevex.byon.core.model.remote.sof.ResponseAccount

/** Hands the SBN investor registration's account choice to its screen [view]. */
class InvestorCallback(private val view: SbnRetailView) {
    fun chooseAccount(currencies: List<String>, onSelect: (ResponseAccount) -> Unit) = view.selectSofAccount(currencies, onSelect)
}

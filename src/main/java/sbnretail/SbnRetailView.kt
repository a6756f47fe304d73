package sbnretail

import com.brivevex.byon.core.model.remote.sof.ResponseAccount

/** The SBN retail landing, as its steps see it: where the investor's fund account is chosen. */
interface SbnRetailView {
    fun selectSofAccount(currencies: List<String>, onSelect: (account: ResponseAccount) -> Unit)
}

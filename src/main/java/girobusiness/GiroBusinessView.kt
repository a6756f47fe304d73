package girobusiness

import giro.GiroView

/** The business Giro application's screen: its tax-number, currency and document steps. */
interface GiroBusinessView : GiroView {
    fun onNpwpNumberEntered(npwpNumber: String)
    fun openDocuments()
    fun onCurrenciesSelected(selectedCurencies: ArrayList<*>)
    fun onToggle(enabled: Boolean)
}

package forexconverter

/** Told when the forex page's currency pair changes, so the screen behind it can follow. */
interface CurrencyChangeCallback {
    fun onCurrencyChanged(destinationCCY: String, sourceCCY: String)
}

/*
 * Holds loan figures as raw strings and builds display text from them; Parcelize lets it be passed
 * between Android components. Amounts get an "Rp. " prefix after formatCurrency, and a blank field
 * shows as "Rp. 0" or "0 %".
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import co.renlevex.oneboarding.util.formatCurrency
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LoanInfoData(
        val monthlyInstalment : String,
        val provision : String,
        val interestRate : String,
        val totalInterest : String,
        val totalInstalment : String
): Parcelable {
    fun getMonthlyInstalmentText() = if(monthlyInstalment.isNotBlank()) "Rp. ${monthlyInstalment.formatCurrency()}" else "Rp. 0"

    /**
     * Rates skip formatCurrency, so "1.5" shows as "1.5 %".
     */
    fun getProvisionText() = if( provision.isNotBlank() ) "$provision %" else "0 %"

    fun getInterestRateText() = if( interestRate.isNotBlank() ) "$interestRate %" else "0 %"

    fun getTotalInterestText() = if( totalInterest.isNotBlank() ) "Rp. ${totalInterest.formatCurrency()}" else "Rp. 0"

    fun getTotalInstalmentText() = if( totalInstalment.isNotBlank() ) "Rp. ${totalInstalment.formatCurrency()}" else "Rp. 0"

}

/*
 * Parcelable tax answers: two optional taxpayer flags that stay null until set, plus a list of TIN
 * entries that starts empty.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TaxData(
        val isUsTaxPayer: Boolean? = null,
        val isOtherTaxPayer: Boolean? = null,
        val tinData: List<TinData> = emptyList()
) : Parcelable

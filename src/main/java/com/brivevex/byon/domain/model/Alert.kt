/*
 * Alert bundles detail and period menus, a currency exchange, ISO date strings and an action, and
 * parcels them field by field. writeToParcel writes detail, currencyExchange, period, start date,
 * end date and then action, and createFromParcel reads them in exactly that order. A Parcel
 * carries no field names, so any mismatch shifts every later read.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Alert(
    val detail: Menu = Menu(),
    val currencyExchange: CurrencyExchange = CurrencyExchange(),
    val period: Menu = Menu(),
    val startDateInIso: String = "",
    val endDateInIso: String = "",
    val action: String = ""
): Parcelable {

    companion object CREATOR: Parcelable.Creator<Alert>{
        override fun createFromParcel(source: Parcel): Alert {
            return Alert(
                detail = Menu.CREATOR.createFromParcel(source),
                currencyExchange = parcelableCreator<CurrencyExchange>().createFromParcel(source),
                period = Menu.CREATOR.createFromParcel(source),
                startDateInIso = source.readString()!!,
                endDateInIso = source.readString()!!,
                action = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Alert?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.detail.writeToParcel(dest, flags)
        this.currencyExchange.writeToParcel(dest, flags)
        this.period.writeToParcel(dest, flags)
        dest.writeString(this.startDateInIso)
        dest.writeString(this.endDateInIso)
        dest.writeString(this.action)
    }

}

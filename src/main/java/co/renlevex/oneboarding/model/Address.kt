/*
 * Parcelable address whose text fields default to empty strings, while the card delivery location
 * type must be given.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import co.renlevex.oneboarding.web_service_sl.shutil.Type
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Address(
        val province: String = "",
        val city: String = "",
        val district: String = "",
        val subdistrict: String = "",
        val postalCode: String = "",
        val street: String = "",
        val rt: String = "",
        val rw: String = "",
        val addressType: Type.CardDeliveryLocation
): Parcelable

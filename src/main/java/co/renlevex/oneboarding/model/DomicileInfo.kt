/*
 * Parcelable record of a domicile address split into street, RT, RW, district, sub-district,
 * postcode, province and city, each defaulting to an empty string.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DomicileInfo(

    // Domicile Address
    val domicileAddress: String= "",
    val domicileRT: String ="",
    val domicileRW: String = "",
    val domicileDistrict: String = "",
    val domicileSubDistrict: String=  "",
    val domicilePostCode: String = "",
    val domicileProvince: String = "",
    val domicileCity: String =""
):Parcelable

/*
 * Holds an emergency contact's name, phone, relationship and address parts as strings that default
 * to empty, and can be parcelled between Android components.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EmergencyInfo(
    val emergencyFullname: String = "",
    val emergencyPhoneNumber: String = "",
    val emergencyRelationship: String = "",
    val emergencyAddress: String ="",
    val emergencyDistrict: String="",
    val emergencySubDistrict: String = "",
    val emergencyPostCode: String = "",
    val emergencyProvince: String = "",
    val emergencyCity: String = ""
): Parcelable

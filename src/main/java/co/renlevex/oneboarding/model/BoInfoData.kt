/*
 * Holds a person's identity, address and employment details as an immutable parcelable record, and
 * turns gender, work month and work year into the strings sent to the API, with unset numbers
 * becoming empty strings.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import co.renlevex.oneboarding.util.BoType
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, and every property has
 * a default, so BoInfoData() yields a blank record.
 */
@Parcelize
data class BoInfoData(
    val name: String = "",
    val citizenship: Option = Option(),
    val address: String = "",
    val zipCode: String = "",
    val relationship: Option = Option(),
    val dob: String = "",
    val gender: Option = Option(),
    val birthPlace: String = "",
    val religion: String = "",
    val latestEducation: String = "",
    val nationality: String = "",
    val companyName: String = "",
    val workDateYear: Int = 0,
    val workDateMonth: Int = -1,
    val type: BoType = BoType.INDONESIA,
    val maritalStatus: String = "",
    val companyAddress: String = "",
    val companyZipCode: String = "",
    val fullAddress: KtpInfo = KtpInfo()
) : Parcelable {

    // Maps the gender key to the code the API expects; unknown keys pass through.
    fun getGenderApiFormat(): String {
        return when (gender.key) {
            "M" -> "L"
            "F" -> "P"
            else -> gender.key
        }
    }

    // workDateMonth is zero-based, a negative value means it is not set.
    fun getFormattedApiWorkDateMonth(): String {
        // Traced examples: the default -1 gives "", 0 gives "1", 11 gives "12".
        return if (workDateMonth < 0) "" else (workDateMonth + 1).toString()
    }

    fun getFormattedApiWorkYear(): String {
        // Zero, the default, and negative years give "", so an unset year goes out blank; 2019
        // gives "2019".
        return if (workDateYear <= 0) "" else workDateYear.toString()
    }
}

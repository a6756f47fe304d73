/*
 * Holds a user's personal details as a Parcelable, with derived getters that format the Option
 * fields into API strings. Religion, education and marital status join key and title; gender sends
 * only a remapped key.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserInfo(
        val name: String = "",
        val email: String = "",
        val phone: String = "",
        val birthDate: String = "",
        val birthPlace: String = "",
        val isAddressSameAsDomicile: Boolean = false,
        val religion: Option = Option(),
        val education: Option = Option(),
        val marital: Option = Option(),
        val gender: Option = Option()
) : Parcelable {
    /**
     * Recomputed on each read, so it is not parceled; key "A" with title "B" yields "A|B".
     */
    val religionApiFormat: String
        get() = "${religion.key}|${religion.title}"

    val educationApiFormat: String
        get() = "${education.key}|${education.title}"

    val maritalApiFormat: String
        get() = "${marital.key}|${marital.title}"

    /**
     * Only the key is sent: "M" maps to "L", "F" maps to "P", and any other key passes through
     * unchanged.
     */
    val genderApiFormat: String
        get() = when (gender.key) {
            "M" -> "L"
            "F" -> "P"
            else -> gender.key
        }
}

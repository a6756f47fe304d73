/*
 * Bundles KTP, company, emergency and residence records into one Parcelable value; each part
 * defaults to an empty instance.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PersonalInfo(
    val ktp: KtpData = KtpData(),
    val company: CompanyInfo = CompanyInfo(),
    val emergency: EmergencyInfo = EmergencyInfo(),
    val residence: ResidenceInfo = ResidenceInfo()
) : Parcelable

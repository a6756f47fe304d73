/*
 * Parcelable holder of KTP address fields, each defaulting to an empty string so partly filled
 * instances can be built and passed between Android components.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class KtpInfo(val ktpAddress: String = "", val ktpRT: String = "", val ktpRW: String = "",
                   val ktpDistrict: String = "", val ktpSubDistrict: String = "",
                   val ktpPostCode: String = "", val ktpProvince: String = "",
                   val ktpCity: String = ""
): Parcelable

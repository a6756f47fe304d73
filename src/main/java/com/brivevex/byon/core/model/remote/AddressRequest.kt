/*
 * Holds a mutable, Parcelable postal address whose fields all default to empty strings, except rt
 * and rw, which default to "000".
 */
package com.brivevex.byon.core.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressRequest(
    var address: String = "",
    var postalCode: String = "",
    var province: String = "",
    var districtCity: String = "",
    var kecamatan: String = "",
    var kelurahan: String = "",
    var rt: String = "000",
    var rw: String = "000"
) : Parcelable

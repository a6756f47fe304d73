/*
 * Holds a bankCode and two flags as mutable, nullable fields whose defaults allow a constructor
 * call with no arguments.
 */
package com.brivevex.byon.core.model.remote.transfer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResponseBeneTransaction(
    var bankCode: String? = "",
    var isOnline: Boolean? = false,
    var qrFlag: Boolean? = false
) : Parcelable

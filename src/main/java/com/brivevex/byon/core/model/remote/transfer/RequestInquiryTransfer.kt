/*
 * Wraps one RequestTransaction in a Parcelable data class, so it fits in an Android Bundle.
 */
package com.brivevex.byon.core.model.remote.transfer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RequestInquiryTransfer(
    val transaction: RequestTransaction
) : Parcelable

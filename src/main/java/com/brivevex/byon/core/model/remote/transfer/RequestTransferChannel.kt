/*
 * Pairs a Double amount with a RequestTransaction; it is not a data class, so instances compare by
 * identity.
 */
package com.brivevex.byon.core.model.remote.transfer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class RequestTransferChannel(
    val amount: Double,
    val transaction: RequestTransaction
) : Parcelable

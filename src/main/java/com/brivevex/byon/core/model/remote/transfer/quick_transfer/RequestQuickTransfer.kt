/*
 * Parcelable request that names a quick transfer by its transaction link id.
 */
package com.brivevex.byon.core.model.remote.transfer.quick_transfer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RequestQuickTransfer(
    val transactionLinkId: String
) : Parcelable

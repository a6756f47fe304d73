/*
 * Maps the transaction type label in error-log JSON, which contains a space, to an enum constant.
 */
package com.brivevex.byon.remote.model.enums

import com.google.gson.annotations.SerializedName

enum class RemoteErrorLogTransactionType(val value: String) {
    UNSPECIFIED(""),
    @SerializedName("QR PAYMENT") QR_PAYMENT("QR PAYMENT"),
}

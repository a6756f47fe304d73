package com.brivevex.byon.remote.model.enums

import com.google.gson.annotations.SerializedName as b_2

enum class RemoteErrorLogTransactionType(val value: String) {
    UNSPECIFIED(""),
    /**
     * The value contains a space and must stay exactly "QR PAYMENT".
     */
    @b_2("QR PAYMENT") QR_PAYMENT("QR PAYMENT"),
}

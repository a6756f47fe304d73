/*
 * Maps FAQ type codes in JSON; only one code besides UNSPECIFIED is defined.
 */
package com.brivevex.byon.remote.model.enums

import com.google.gson.annotations.SerializedName

enum class RemoteFaqType(val code: String) {
    UNSPECIFIED(""),
    @SerializedName("DEBIT_DETAIL_LIMIT") DEBIT_DETAIL_LIMIT("DEBIT_DETAIL_LIMIT"),
}

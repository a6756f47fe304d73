package com.brivevex.byon.remote.model.enums

import com.google.gson.annotations.SerializedName as b_2

enum class RemoteFaqType(val code: String) {
    UNSPECIFIED(""),
    /**
     * The code equals the constant name. UNSPECIFIED holds the empty code.
     */
    @b_2("DEBIT_DETAIL_LIMIT") DEBIT_DETAIL_LIMIT("DEBIT_DETAIL_LIMIT"),
}

package com.brivevex.byon.remote.model.enums

import com.google.gson.annotations.SerializedName as b_2

enum class RemoteAtmBranchType(val value: String) {
    @b_2("") UNSPECIFIED(""),

    /**
     * Branch and ATM are told apart by the digit strings "0" and "1".
     */
    @b_2("0") BRANCH("0"),
    @b_2("1") ATM("1")
}

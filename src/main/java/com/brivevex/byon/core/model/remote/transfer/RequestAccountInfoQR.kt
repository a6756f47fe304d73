package com.brivevex.byon.core.model.remote.transfer

import com.google.gson.annotations.SerializedName as b_2

data class RequestAccountInfoQR (
        @b_2("dynamicAccountId")
        val dynamicAccountId: String
)

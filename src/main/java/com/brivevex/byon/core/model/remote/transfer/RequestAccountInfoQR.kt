/*
 * Request body that carries a dynamic account id for the QR account lookup.
 */
package com.brivevex.byon.core.model.remote.transfer

import com.google.gson.annotations.SerializedName

data class RequestAccountInfoQR (
        @SerializedName("dynamicAccountId")
        val dynamicAccountId: String
)

/*
 * Reads the JSON key statement into eStatementInBase64 and copies that string unchanged into an
 * ElectronicStatementEntity; no decoding happens here.
 */
package com.brivevex.byon.remote.model.responses.elecronicstatement

import com.brivevex.byon.data.entity.ElectronicStatementEntity

import com.google.gson.annotations.SerializedName

data class ResponsePdfElectronicStatement(
    @SerializedName("statement")
    val eStatementInBase64: String? = null,
) {
    fun toEntity(): ElectronicStatementEntity {
        return ElectronicStatementEntity(
            eStatementInBase64 = eStatementInBase64
        )
    }
}

/*
 * Parses the JSON "content" field as HTML text and copies it unchanged into a
 * TimeDepositLoanSpecEntity; if the field is missing, the value stays null.
 */
package com.brivevex.byon.remote.model.responses.etc

import com.brivevex.byon.data.entity.TimeDepositLoanSpecEntity
import com.google.gson.annotations.SerializedName

data class ResponseLearnTimeDepositLoan(
    @SerializedName("content")
    val descriptionInHtml: String? = null
) {
    fun toEntity(): TimeDepositLoanSpecEntity {
        return TimeDepositLoanSpecEntity(
            descriptionInHtml = descriptionInHtml
        )
    }
}

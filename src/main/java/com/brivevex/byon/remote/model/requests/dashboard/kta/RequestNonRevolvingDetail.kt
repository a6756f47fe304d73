/*
 * Builds the loan detail request from a LoanInfoEntity, copying the account number and source;
 * Gson writes the account number under the key accountNo.
 */
package com.brivevex.byon.remote.model.requests.dashboard.kta

import com.brivevex.byon.data.entity.LoanInfoEntity
import com.google.gson.annotations.SerializedName

data class RequestNonRevolvingDetail(
    @field:SerializedName("accountNo")
    val accountNumber: String? = null,
    val source: String? = null
) {
    companion object {
        /**
         * A null entity still gives a request, with both fields null.
         */
        fun fromEntity(entity: LoanInfoEntity?): RequestNonRevolvingDetail {
            return RequestNonRevolvingDetail(
                accountNumber = entity?.accountNumber,
                source = entity?.source
            )
        }
    }
}

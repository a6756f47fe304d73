/*
 * Builds a request holding a start and end date, both copied unchanged from an
 * ElectronicStatementEntity. A null entity gives a request with both dates null.
 */
package com.brivevex.byon.remote.model.requests.electronicstatement

import com.brivevex.byon.data.entity.ElectronicStatementEntity
import json.JsonFieldName

data class RequestPdfTaxDocument(
    @field:JsonFieldName("startDate")
    val startDateInIso: String? = null,
    @field:JsonFieldName("endDate")
    val endDateInIso: String? = null
) {
    companion object {
        fun fromEntity(entity: ElectronicStatementEntity?): RequestPdfTaxDocument = RequestPdfTaxDocument(
            startDateInIso = entity?.startDateInIso,
            endDateInIso = entity?.endDateInIso
        )
    }
}

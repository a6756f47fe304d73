/*
 * Converts a JSON agreement record to and from TncAgreementEntity, reading the keys isDownload,
 * isOptional and urlDownload into renamed fields. The flat tacCode and tacId pair becomes the
 * nested tnc code and version, and fromEntity reads them back from there, so the values round-trip
 * unchanged.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TncAgreementEntity
import com.brivevex.byon.data.entity.TncEntity
import json.JsonFieldName

data class RemoteTncAgreement(
    val title: String? = null,
    val tacCode: String? = null,
    val tacId: String? = null,
    @JsonFieldName("isDownload")
    val isAvailableToDownload: Boolean? = null,
    @JsonFieldName("isOptional")
    val isOptionalAgreement: Boolean? = null,
    @JsonFieldName("urlDownload")
    val downloadLink: String? = null,
    val contentDetails: String? = null,
    val primaryTextButton: String? = null
) {
    /**
     * tnc is always built here, even when tacCode and tacId are both null, so an entity from this
     * path never holds a null tnc.
     */
    fun toEntity(): TncAgreementEntity =
        TncAgreementEntity(
            title = title,
            tnc = TncEntity(
                code = tacCode,
                version = tacId
            ),
            isAvailableToDownload = isAvailableToDownload,
            isOptionalAgreement = isOptionalAgreement,
            downloadLink = downloadLink,
            contentDetails = contentDetails,
            primaryTextButton = primaryTextButton
        )

    companion object {
        // A null entity, or one whose tnc is null, leaves the matching fields null instead of
        // throwing.
        fun fromEntity(entity: TncAgreementEntity?): RemoteTncAgreement =
            RemoteTncAgreement(
                title = entity?.title,
                tacCode = entity?.tnc?.code,
                tacId = entity?.tnc?.version,
                isAvailableToDownload = entity?.isAvailableToDownload,
                isOptionalAgreement = entity?.isOptionalAgreement,
                downloadLink = entity?.downloadLink,
                contentDetails = entity?.contentDetails,
                primaryTextButton = entity?.primaryTextButton
            )
    }
}

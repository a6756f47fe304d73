/*
 * Maps a terms-and-conditions agreement between its nullable entity form and the TncAgreement
 * domain model. toModel() replaces missing values with defaults and hands the nested tnc to
 * TncEntity. fromModel() rebuilds the entity from the model and again routes tnc through
 * TncEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Tnc
import com.brivevex.byon.domain.model.TncAgreement
import mapper.EntityMapper
import extensions.orFalse

data class TncAgreementEntity(
    val title: String? = null,
    val tnc: TncEntity? = null,
    val isAvailableToDownload: Boolean? = null,
    val isAgreed: Boolean? = null,
    val pdfUrl: String? = null,
    val isOptionalAgreement: Boolean? = null,
    val downloadLink: String? = null,
    val contentDetails: String? = null,
    val primaryTextButton: String? = null
): EntityMapper<TncAgreement> {
    /**
     * Null strings become "" via orEmpty(), and a null tnc becomes a default Tnc(). The three
     * Boolean flags pass through the orFalse() extension.
     */
    override fun toModel(): TncAgreement = TncAgreement(
        title = title.orEmpty(),
        tnc = tnc?.toModel() ?: Tnc(),
        isAvailableToDownload = isAvailableToDownload.orFalse(),
        isAgreed = isAgreed.orFalse(),
        pdfUrl = pdfUrl.orEmpty(),
        isOptionalAgreement = isOptionalAgreement.orFalse(),
        downloadLink = downloadLink.orEmpty(),
        contentDetails = contentDetails.orEmpty(),
        primaryTextButton = primaryTextButton.orEmpty()
    )

    companion object {
        // Each field is copied as it is, except tnc, which is converted through
        // TncEntity.fromModel.
        fun fromModel(model: TncAgreement): TncAgreementEntity {
            return TncAgreementEntity(
                title = model.title,
                tnc = TncEntity.fromModel(model.tnc),
                isAvailableToDownload = model.isAvailableToDownload,
                isAgreed = model.isAgreed,
                pdfUrl = model.pdfUrl,
                isOptionalAgreement = model.isOptionalAgreement,
                downloadLink = model.downloadLink,
                contentDetails = model.contentDetails,
                primaryTextButton = model.primaryTextButton
            )
        }
    }
}

/*
 * Maps a bonds spec between its domain model and a nullable data form. Nested recipients, notes,
 * ron and tnc values are delegated to their own entity mappers. Going back to the domain, every
 * missing part is replaced with an empty default.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.BondsRon
import com.brivevex.byon.domain.model.BondsRonSpec
import com.brivevex.byon.domain.model.Tnc
import mapper.EntityMapper

/**
 * All fields default to null, so a partially filled entity is valid here; toModel is what fills
 * the gaps.
 */
data class BondsRonSpecEntity(
    val onlineSessionId: String? = null,
    val recipients: BankAccountEntity? = null,
    val summaryNotes: List<DescriptionEntity>? = null,
    val tnc: TncEntity? = null,
    val ron: BondsRonEntity? = null,
    val tacIdentifiers: List<String>? = null,
    val otp: String? = null
) : EntityMapper<BondsRonSpec> {
    companion object {
        /**
         * The nested values are converted eagerly through each child entity's fromModel, while
         * tacIdentifiers and otp are copied as given.
         */
        fun fromModel(model: BondsRonSpec) = BondsRonSpecEntity(
            onlineSessionId = model.onlineSessionId,
            recipients = model.recipients.let { recipient -> BankAccountEntity.fromModel(recipient) },
            summaryNotes = model.summaryNotes.map { d -> DescriptionEntity.fromModel(d) },
            ron = model.ron.let { ronModel -> BondsRonEntity.fromModel(ronModel) },
            tnc = TncEntity.fromModel(model.tnc),
            tacIdentifiers = model.tacIdentifiers,
            otp = model.otp
        )
    }

    /**
     * Null handling per field: strings become "", lists become emptyList(), and the nested objects
     * become no-argument BankAccount, BondsRon or Tnc. For example, an entity with only otp = "1"
     * yields empty recipients, notes and session id.
     */
    override fun toModel() = BondsRonSpec(
        recipients = recipients?.toModel() ?: BankAccount(),
        summaryNotes = summaryNotes?.map { e -> e.toModel() } ?: emptyList(),
        onlineSessionId = onlineSessionId ?: "",
        ron = ron?.toModel() ?: BondsRon(),
        tnc = tnc?.toModel() ?: Tnc(),
        tacIdentifiers = tacIdentifiers ?: emptyList(),
        otp = otp ?: ""
    )
}

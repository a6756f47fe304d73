/*
 * Models an apply response and turns it into a ProductNyalaSpecEntity for the data layer.
 * JsonFieldName binds JSON keys such as "isHaveGiro", "npwp" and "benefit" to differently named
 * properties. toEntity copies the plain values straight across, hands the address and each
 * consumer type to their own toEntity, and reshapes the nested benefit block into a MenuEntity.
 */
package com.brivevex.byon.remote.model.responses.cif.nyala

import com.brivevex.byon.data.entity.FieldEntity
import com.brivevex.byon.data.entity.MenuEntity
import com.brivevex.byon.data.entity.ProductNyalaSpecEntity
import com.brivevex.byon.remote.model.RemoteAddress
import com.brivevex.byon.remote.model.RemoteOption
import json.JsonFieldName

/**
 * Every property defaults to null, so a key missing from the JSON leaves its property null rather
 * than failing.
 */
data class ResponseApply(
    val code: String? = null,
    val referenceNumber: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val fullName: String? = null,
    @field:JsonFieldName("isHaveCreditCard") val hasCreditCard: Boolean? = null,
    @field:JsonFieldName("isHaveGiro") val hasGiro: Boolean?  = null,
    @field:JsonFieldName("isHaveNPWP") val hasNPWP: Boolean?   = null,
    val address: RemoteAddress? = null,
    @field:JsonFieldName("isHaveEmergencyContact") val hasEmergencyContact: Boolean?  = null,
    @field:JsonFieldName("npwp") val npwpNumber: String? = null,
    val gender: String? = null,
    @field:JsonFieldName("benefit") val benefits: ResponseBenefit? = null,
    val consumerTypes: List<RemoteOption>? = null
) {
    /**
     * Null values pass through unchanged, so a null address or consumerTypes stays null in the
     * entity.
     */
    fun toEntity(): ProductNyalaSpecEntity {
        return ProductNyalaSpecEntity(
            code = this.code,
            referenceNumber = this.referenceNumber,
            phoneNumber = this.phoneNumber,
            email = this.email,
            fullName = this.fullName,
            hasCreditCard = this.hasCreditCard,
            hasGiro = this.hasGiro,
            hasNPWP = this.hasNPWP,
            hasEmergencyContact = this.hasEmergencyContact,
            npwpNumber = this.npwpNumber,
            address = this.address?.toEntity(),
            gender = this.gender,
            // Benefits are always mapped to a menu, even when the response carries none
            benefits = MenuEntity(
                title = this.benefits?.title,
                description = this.benefits?.subtitle,
                fields = this.benefits?.summaries?.map { FieldEntity(value = it.title) },
            ),
            consumerTypes = this.consumerTypes?.map { it.toEntity() },
        )
    }

    /**
     * Only the title, the subtitle and each summary's title are copied into the MenuEntity, with
     * the subtitle becoming its description.
     */
    data class ResponseBenefit(
        val title: String? = null,
        val subtitle: String? = null,
        val summaries: List<RemoteOption>? = null
    )
}

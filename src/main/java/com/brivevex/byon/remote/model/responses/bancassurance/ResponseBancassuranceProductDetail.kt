/*
 * Maps the server's reply for one bancassurance product detail into the data-layer
 * BancassuranceProductDetailEntity. The JSON keys "id" and "amountSpecification" fill code and
 * amountConstraint. toEntity copies the plain text fields as they are and hands each nested
 * constraint, question, document and group to that type's own toEntity.
 */
package com.brivevex.byon.remote.model.responses.bancassurance

import com.brivevex.byon.data.entity.BancassuranceProductDetailEntity
import com.brivevex.byon.remote.model.RemoteAmountConstraint
import com.brivevex.byon.remote.model.RemoteGroupSection
import com.brivevex.byon.remote.model.RemoteQuestion
import com.brivevex.byon.remote.model.RemoteUrlDocument
import json.JsonFieldName

/**
 * Every property is nullable and defaults to null, so any of them may be absent and the mapping
 * must accept nulls throughout.
 */
data class ResponseBancassuranceProductDetail(
    @field:JsonFieldName("id")
    val code: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val category: String? = null,
    val description: String? = null,
    @field:JsonFieldName("amountSpecification")
    val amountConstraint: RemoteAmountConstraint? = null,
    val questions: List<RemoteQuestion>? = null,
    val urlDocuments: List<RemoteUrlDocument>? = null,
    val groups: List<RemoteGroupSection>? = null,
    val url: String? = null
) {
    /**
     * A missing constraint or list stays null in the entity rather than becoming an empty value.
     * An empty list maps to an empty list, and map keeps item order, so three questions in give
     * three entity questions in the same order.
     */
    fun toEntity(): BancassuranceProductDetailEntity {
        // The local vals shadow the properties of the same names and only pass them on unchanged.
        val code = code
        val title = title
        val subtitle = subtitle
        val category = category
        val description = description
        val amountConstraint =  amountConstraint?.toEntity()
        val questions =  questions?.let { list ->
            list.map {
                it.toEntity()
            }
        }

        val urlDocuments =  urlDocuments?.let { list ->
            list.map {
                it.toEntity()
            }
        }

        val groups =  groups?.let { list ->
            list.map {
                it.toEntity()
            }
        }

        val url = url

        return BancassuranceProductDetailEntity(
            code = code,
            title = title,
            subtitle = subtitle,
            category = category,
            description = description,
            amountConstraint = amountConstraint,
            questions = questions,
            urlDocuments = urlDocuments,
            groups = groups,
            url = url
        )
    }
}

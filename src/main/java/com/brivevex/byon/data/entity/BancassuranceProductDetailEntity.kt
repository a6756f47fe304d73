/*
 * Converts a product detail record with optional fields into the BancassuranceProductDetail model
 * and back, handing the nested amount constraint, questions, documents and groups to their own
 * entity types' toModel and fromModel.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AmountConstraint
import com.brivevex.byon.domain.model.BancassuranceProductDetail
import mapper.EntityMapper

data class BancassuranceProductDetailEntity(
    val code: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val category: String? = null,
    val description: String? = null,
    val amountConstraint: AmountConstraintEntity? = null,
    val questions: List<QuestionEntity>? = null,
    val urlDocuments: List<UrlDocumentEntity>? = null,
    val groups: List<GroupSectionEntity>? = null,
    val url: String? = null
) : EntityMapper<BancassuranceProductDetail> {
    /**
     * Missing strings become empty and missing lists become empty lists; a missing amount
     * constraint is replaced by a no-argument AmountConstraint(), so none of these model fields is
     * null.
     */
    override fun toModel(): BancassuranceProductDetail =
        BancassuranceProductDetail(
            code = code.orEmpty(),
            title = title.orEmpty(),
            subtitle = subtitle.orEmpty(),
            category = category.orEmpty(),
            description = description.orEmpty(),
            amountConstraint = amountConstraint?.toModel() ?: AmountConstraint(),
            questions = questions?.map { it.toModel() }.orEmpty(),
            urlDocuments = urlDocuments?.map { it.toModel() }.orEmpty(),
            groups = groups?.map { it.toModel() }.orEmpty(),
            url = url.orEmpty()
        )

    companion object {
        // Every nested field is rebuilt through its entity's fromModel; lists keep their order,
        // and an empty model list yields an empty entity list, not null.
        fun fromModel(model: BancassuranceProductDetail): BancassuranceProductDetailEntity =
            BancassuranceProductDetailEntity(
                code = model.code,
                title = model.title,
                subtitle = model.subtitle,
                category = model.category,
                description = model.description,
                amountConstraint = AmountConstraintEntity.fromModel(model.amountConstraint),
                questions = model.questions.map { QuestionEntity.fromModel(it) },
                urlDocuments = model.urlDocuments.map { UrlDocumentEntity.fromModel(it) },
                groups = model.groups.map { GroupSectionEntity.fromModel(it) },
                url = model.url
            )
    }
}

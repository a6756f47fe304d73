/*
 * Turns a tenor-selection response into a KtaDisbursementSpecEntity, mapping a two-level list of
 * titled tenor groups onto OptionListEntity groups of OptionEntity items. Conversion runs
 * top-down: the outer toEntity maps each TenorList, and each TenorList maps each of its Tenor
 * items.
 */
package com.brivevex.byon.remote.model.responses.card.kta

import com.brivevex.byon.data.entity.KtaDisbursementSpecEntity
import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.OptionListEntity
import json.JsonFieldName

/**
 * The tenorSelection field is bound to the JSON name "period" through the annotation on its
 * backing field.
 */
data class ResponseTenorKtaDisbursement(
        val interestCode: String? = null,
        @field:JsonFieldName("period")
        val tenorSelection: List<TenorList>? = null
) {
        /**
         * Only interestCode and tenorSelection are set here. Every other field of the spec keeps
         * the entity's own default.
         */
        fun toEntity(): KtaDisbursementSpecEntity {
                return KtaDisbursementSpecEntity(
                        interestCode = interestCode,
                        tenorSelection = tenorSelection?.map { it.toEntity() }
                )
        }

        /**
         * One titled group whose tenors become the group's options in the same order; a null
         * tenors list gives null options.
         */
        data class TenorList(
                val title: String? = null,
                val tenors: List<Tenor>? = null
        ) {
                fun toEntity(): OptionListEntity {
                        return OptionListEntity(
                                title = title,
                                options = tenors?.map { it.toEntity() }
                        )
                }

        }

        data class Tenor(
                val code: String? = null,
                val title: String? = null
        ) {
                fun toEntity(): OptionEntity {
                        return OptionEntity(
                                code = code,
                                title = title
                        )
                }
        }
}

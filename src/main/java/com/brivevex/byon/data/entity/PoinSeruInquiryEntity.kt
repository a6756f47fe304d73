/*
 * Converts an inquiry payload holding an optional point balance and rate into the domain
 * PoinSeruInquiry and back, with PointSeruEntity's own mappers handling each half.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.PoinSeruInquiry
import com.brivevex.byon.domain.model.PointSeru
import mapper.EntityMapper

data class PoinSeruInquiryEntity(
    val balance: PointSeruEntity? = null,
    val poinSeruRate: PointSeruEntity? = null
) : EntityMapper<PoinSeruInquiry> {
    /**
     * A missing half becomes PointSeru(), so after toModel then fromModel both fields are non-null
     * even when the payload omitted them.
     */
    override fun toModel(): PoinSeruInquiry {
        val balance = balance?.toModel() ?: PointSeru()
        val poinSeruRate = poinSeruRate?.toModel() ?: PointSeru()

        return PoinSeruInquiry(
            balance = balance,
            poinSeruRate = poinSeruRate
        )
    }

    companion object {
        fun fromModel(model: PoinSeruInquiry): PoinSeruInquiryEntity = PoinSeruInquiryEntity(
            balance = PointSeruEntity.fromModel(model.balance),
            poinSeruRate = PointSeruEntity.fromModel(model.poinSeruRate)
        )
    }
}

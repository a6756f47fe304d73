/*
 * Maps an entity with no fields to a new, empty EmptyData model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.EmptyData
import mapper.EntityMapper

class EmptyEntity : EntityMapper<EmptyData> {

    override fun toModel(): EmptyData {
        return EmptyData()
    }
}

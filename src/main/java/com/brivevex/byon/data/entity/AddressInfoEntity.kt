/*
 * Maps an address-form record whose region levels are nested option entities onto the domain
 * AddressInfo and back. toModel converts each of the five nested OptionEntity values through its
 * own toModel and puts in a default Option() when one is absent, while plain strings default to ""
 * and both flags go through orFalse. fromModel hands each model option to OptionEntity.fromModel
 * and copies the remaining fields as they are.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AddressInfo
import com.brivevex.byon.domain.model.Option

import mapper.EntityMapper

import extensions.orFalse

data class AddressInfoEntity(
    val province: OptionEntity? = null,

    val city: OptionEntity? = null,

    val district: OptionEntity? = null,

    val subdistrict: OptionEntity? = null,

    val postalCode: OptionEntity? = null,

    val street: String? = null,

    val rwNumber: String? = null,

    val rtNumber: String? = null,

    val isFulfill: Boolean? = null,

    val isEmpty: Boolean? = null,
) : EntityMapper<AddressInfo> {

    /**
     * For example, a null province yields Option() while a present city is converted by its own
     * toModel, so each level is handled on its own.
     */
    override fun toModel(): AddressInfo {
        return AddressInfo(
            province = province?.toModel() ?: Option(),
            city = city?.toModel() ?: Option(),
            district = district?.toModel() ?: Option(),
            subdistrict = subdistrict?.toModel() ?: Option(),
            postalCode = postalCode?.toModel() ?: Option(),
            street = street ?: "",
            rwNumber = rwNumber ?: "",
            rtNumber = rtNumber ?: "",
            isFulfill = isFulfill.orFalse(),
            isEmpty = isEmpty.orFalse(),
        )
    }

    companion object {
        fun fromModel(model: AddressInfo): AddressInfoEntity {
            return with(model) {
                AddressInfoEntity(
                    province = OptionEntity.fromModel(province),
                    city = OptionEntity.fromModel(city),
                    district = OptionEntity.fromModel(district),
                    subdistrict = OptionEntity.fromModel(subdistrict),
                    postalCode = OptionEntity.fromModel(postalCode),
                    street = street,
                    rwNumber = rwNumber,
                    rtNumber = rtNumber,
                    isFulfill = isFulfill,
                    isEmpty = isEmpty,
                )
            }
        }
    }
}

/*
 * Maps a registration record that holds an Npwp between its nullable entity form and the domain
 * NpwpRegister. The nested npwp is handed to NpwpEntity in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Npwp
import com.brivevex.byon.domain.model.NpwpRegister
import mapper.EntityMapper

data class NpwpRegisterEntity(
    val referenceNumber: String? = null,
    val imageInBase64: String? = null,
    val npwp: NpwpEntity? = null,
) : EntityMapper<NpwpRegister> {

    /**
     * Missing text becomes an empty string, and a missing npwp falls back to a default-constructed
     * Npwp rather than null.
     */
    override fun toModel() = NpwpRegister(
        referenceNumber = referenceNumber ?: "",
        imageInBase64 = imageInBase64 ?: "",
        npwp = npwp?.toModel() ?: Npwp()
    )

    companion object {

        fun fromModel(model: NpwpRegister) =
            NpwpRegisterEntity(
                referenceNumber = model.referenceNumber,
                imageInBase64 = model.imageInBase64,
                npwp = NpwpEntity.fromModel(model.npwp)
            )
    }
}

/*
 * Carries a gold branch office between its Gson-serialized network form and BranchOfficeEntity.
 * Here the address is held as flat string fields; on the entity it is a nested AddressEntity.
 * fromEntity flattens that address and toEntity rebuilds it. Both pair hamletNumber with rwNumber
 * and neighbourhoodNumber with rtNumber.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.AddressEntity
import com.brivevex.byon.data.entity.BranchOfficeEntity
import com.google.gson.annotations.SerializedName

data class RemoteGoldBranchOffice(
    @field:SerializedName("id")
    val identifier: Int? = null,
    val outletCode: String? = null,
    val outletName: String? = null,
    val parentBranch: String? = null,
    val deputy: String? = null,
    val regionalOffice: String? = null,
    val address: String? = null,
    val neighbourhoodNumber: String? = null,
    val hamletNumber: String? = null,
    val postalCode: String? = null,
    val urbanVillage: String? = null,
    val subDistrict: String? = null,
    val district: String? = null,
    val province: String? = null,
) {
    companion object {
        /**
         * A null entity, or a null address, gives an instance whose matching fields are all null,
         * so callers need no null check.
         */
        fun fromEntity(entity: BranchOfficeEntity?): RemoteGoldBranchOffice =
            RemoteGoldBranchOffice(
                identifier = entity?.identifier,
                outletCode = entity?.outletCode,
                outletName = entity?.outletName,
                parentBranch = entity?.parentBranch,
                deputy = entity?.deputy,
                regionalOffice = entity?.regionalOffice,
                address = entity?.address?.street,
                postalCode = entity?.address?.postalCode,
                province = entity?.address?.province,
                district = entity?.address?.district,
                subDistrict = entity?.address?.subdistrict,
                hamletNumber = entity?.address?.rwNumber,
                neighbourhoodNumber = entity?.address?.rtNumber,
                urbanVillage = entity?.address?.urbanVillage,
            )
    }

    /**
     * An AddressEntity is always created, even when every address field is null, so an entity with
     * a null address comes back with an empty AddressEntity after fromEntity then toEntity.
     */
    fun toEntity(): BranchOfficeEntity = BranchOfficeEntity(
        identifier = identifier,
        outletCode = outletCode,
        outletName = outletName,
        parentBranch = parentBranch,
        deputy = deputy,
        regionalOffice = regionalOffice,
        address = AddressEntity(
            street = address,
            postalCode = postalCode,
            province = province,
            district = district,
            subdistrict = subDistrict,
            rwNumber = hamletNumber,
            rtNumber = neighbourhoodNumber,
            urbanVillage = urbanVillage,
        )
    )
}

/*
 * Maps a company record with a nested branch office to and from the Company domain model, handing
 * the branch to BranchOfficeEntity in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BranchOffice
import com.brivevex.byon.domain.model.Company
import mapper.EntityMapper

data class CompanyEntity(
    val branch: BranchOfficeEntity? = null,
    val cif: String? = null
) : EntityMapper<Company> {

    /**
     * A null branch gives a BranchOffice built with its no-argument constructor, so the model
     * never receives a null branch.
     */
    override fun toModel(): Company {
        return Company(
            cif = cif.orEmpty(),
            branch = branch?.toModel() ?: BranchOffice()
        )
    }

    companion object {
        fun fromModel(model: Company): CompanyEntity {
            return CompanyEntity(
                cif = model.cif,
                branch = BranchOfficeEntity.fromModel(model.branch)
            )
        }
    }

}

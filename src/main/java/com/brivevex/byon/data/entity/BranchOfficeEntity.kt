/*
 * Converts a branch office between its nullable storage form and the BranchOffice domain model,
 * handing the nested address to AddressEntity in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.BranchOffice
import extensions.orFalse
import extensions.orZero
import mapper.EntityMapper

public data class BranchOfficeEntity(
  val identifier: Int? = null,
  val outletCode: String? = null,
  val outletName: String? = null,
  val parentBranch: String? = null,
  val deputy: String? = null,
  val regionalOffice: String? = null,
  val address: AddressEntity? = null,
  val isSelected: Boolean? = null
) : EntityMapper<BranchOffice> {
  /**
   * Each field has its own fallback: identifier goes through orZero, strings through orEmpty and
   * isSelected through orFalse, so a missing flag reads as not selected.
   */
  override fun toModel(): BranchOffice =
      BranchOffice(
          identifier = identifier.orZero(),
          outletCode = outletCode.orEmpty(),
          outletName = outletName.orEmpty(),
          parentBranch = parentBranch.orEmpty(),
          deputy = deputy.orEmpty(),
          regionalOffice = regionalOffice.orEmpty(),
          // Falls back to an address with all default values
          address = address?.toModel() ?: Address(),
          isSelected = isSelected.orFalse()
      )

  public companion object {
    // The model's address always goes through AddressEntity.fromModel, so this direction depends
    // on the address mapper instead of storing the domain object itself.
    public fun fromModel(model: BranchOffice): BranchOfficeEntity =
        BranchOfficeEntity(
            identifier = model.identifier,
            outletCode = model.outletCode,
            outletName = model.outletName,
            parentBranch = model.parentBranch,
            deputy = model.deputy,
            regionalOffice = model.regionalOffice,
            address = AddressEntity.fromModel(model.address),
            isSelected = model.isSelected
        )
  }
}

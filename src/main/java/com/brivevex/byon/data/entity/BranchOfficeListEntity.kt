/*
 * Wraps a list of branch office entities and maps the whole list to or from BranchOfficeList one
 * element at a time.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BranchOfficeList
import mapper.EntityMapper

public data class BranchOfficeListEntity(val branches: List<BranchOfficeEntity>? = null) :
    EntityMapper<BranchOfficeList> {
  /**
   * A null list yields an empty model list rather than null.
   */
  override fun toModel(): BranchOfficeList =
      BranchOfficeList(
          branches
              ?.map(BranchOfficeEntity::toModel)
              .orEmpty()
      )

  public companion object {
    public fun fromModel(model: BranchOfficeList): BranchOfficeListEntity =
        BranchOfficeListEntity(branches = model.branches.map(BranchOfficeEntity::fromModel))
  }
}

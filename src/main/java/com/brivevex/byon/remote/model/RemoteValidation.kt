/*
 * Converts validation bounds for lengths and amounts between the remote model and
 * ValidationEntity, copying all four fields unchanged in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ValidationEntity
import java.math.BigDecimal

data class RemoteValidation(
  val minimumLength: Int? = null,
  val maximumLength: Int? = null,
  val minimumAmount: BigDecimal? = null,
  val maximumAmount: BigDecimal? = null,
) {

  fun toEntity(): ValidationEntity =
    ValidationEntity(
      minimumLength = minimumLength,
      maximumLength = maximumLength,
      minimumAmount = minimumAmount,
      maximumAmount = maximumAmount,
    )

  companion object {

    // A null entity gives an instance whose four bounds are all null, the same as the default
    // constructor.
    fun fromEntity(entity: ValidationEntity?): RemoteValidation =
      RemoteValidation(
        minimumLength = entity?.minimumLength,
        maximumLength = entity?.maximumLength,
        minimumAmount = entity?.minimumAmount,
        maximumAmount = entity?.maximumAmount,
      )
  }
}

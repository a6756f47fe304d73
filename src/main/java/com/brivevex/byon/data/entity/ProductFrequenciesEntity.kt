/*
 * Converts between a frequency record with tenor limits, a debit limit and an insurance flag, all
 * of which may be null, and the ProductFrequencies domain model. toModel turns missing text into
 * empty strings and passes the numbers and the flag through orZero and orFalse. fromModel copies
 * each model field back unchanged.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ProductFrequencies
import mapper.EntityMapper
import extensions.orFalse
import extensions.orZero

data class ProductFrequenciesEntity(
  val code: String? = null,
  val title: String? = null,
  val maximumTenorInMonth: Int? = null,
  val multiplierTenorInMonth: Int? = null,
  val minimumTenorInMonth: Int? = null,
  val maximumDebetInMonth: Int? = null,
  val isEligibleInsurance: Boolean? = null,
) : EntityMapper<ProductFrequencies> {
  /**
   * After this call the model cannot show which text fields were absent in the entity, because
   * they now hold empty strings.
   */
  override fun toModel(): ProductFrequencies {
    return ProductFrequencies(
      code = code.orEmpty(),
      title = title.orEmpty(),
      maximumTenorInMonth = maximumTenorInMonth.orZero(),
      multiplierTenorInMonth = multiplierTenorInMonth.orZero(),
      minimumTenorInMonth = minimumTenorInMonth.orZero(),
      maximumDebetInMonth = maximumDebetInMonth.orZero(),
      isEligibleInsurance = isEligibleInsurance.orFalse()
    )
  }

  companion object {
    /**
     * No checks are made here on the tenor fields, so the entity keeps whatever minimum, maximum
     * and multiplier values the model holds, even if the minimum exceeds the maximum.
     */
    fun fromModel(model: ProductFrequencies): ProductFrequenciesEntity {
      return ProductFrequenciesEntity(
        code = model.code,
        title = model.title,
        maximumTenorInMonth = model.maximumTenorInMonth,
        multiplierTenorInMonth = model.multiplierTenorInMonth,
        minimumTenorInMonth = model.minimumTenorInMonth,
        maximumDebetInMonth = model.maximumDebetInMonth,
        isEligibleInsurance = model.isEligibleInsurance,
      )
    }
  }
}

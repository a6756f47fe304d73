/*
 * Builds the simulation request for a KTA disbursement from a KtaDisbursementSpecEntity. The
 * nested payment method is flattened into three top-level fields, which Gson writes under the keys
 * code, value and description, while the tenor stays a nested code-and-title object.
 */
package com.brivevex.byon.remote.model.requests.card.kta

import com.brivevex.byon.data.entity.KtaDisbursementSpecEntity
import com.brivevex.byon.data.entity.OptionEntity
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class RequestSimulationKtaDisbursement(
  val productCode: String? = null,
  @field:SerializedName("code") val paymentMethodCode: String? = null,
  @field:SerializedName("value") val paymentMethodTitle: String? = null,
  @field:SerializedName("description") val paymentMethodDescription: String? = null,
  val interestCode: String? = null,
  val tenor: Tenor? = null,
  val amount: BigDecimal? = null,
) {

  /**
   * Tenor.fromEntity always returns an instance, even for a null option, so the outer factory
   * never leaves tenor null; only its fields can be null.
   */
  data class Tenor(
    val code: String? = null,
    val title: String? = null,
  ) {

    companion object {

      fun fromEntity(entity: OptionEntity?): Tenor {
        return Tenor(
          code = entity?.code,
          title = entity?.title,
        )
      }

    }

  }

  companion object {

    /**
     * Every access uses safe calls, so a null entity or a null paymentMethod leaves the matching
     * fields null rather than throwing.
     */
    fun fromEntity(entity: KtaDisbursementSpecEntity?): RequestSimulationKtaDisbursement {
      return RequestSimulationKtaDisbursement(
        productCode = entity?.productCode,
        paymentMethodCode = entity?.paymentMethod?.code,
        paymentMethodTitle = entity?.paymentMethod?.title,
        paymentMethodDescription = entity?.paymentMethod?.description,
        interestCode = entity?.interestCode,
        tenor = Tenor.fromEntity(entity?.tenor),
        amount = entity?.amount,
      )
    }

  }

}

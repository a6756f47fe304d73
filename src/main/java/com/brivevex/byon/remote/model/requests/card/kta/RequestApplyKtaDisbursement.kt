/*
 * Builds the request body for applying a KTA disbursement by copying loan details from a
 * LoanInfoEntity. The SerializedName annotations give Gson the JSON keys accountNo and
 * facilityEndDate for two renamed properties.
 */
package com.brivevex.byon.remote.model.requests.card.kta

import com.brivevex.byon.data.entity.LoanInfoEntity
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName
import extensions.orFalse

data class RequestApplyKtaDisbursement(
  val hasSubLoans: Boolean? = null,
  val productCode: String? = null,
  val productName: String? = null,
  val availableCredit: BigDecimal? = null,
  @field:SerializedName("accountNo") val accountNumber: String? = null,
  @field:SerializedName("facilityEndDate") val facilityEndDateInIso: String? = null,
  val isEligibleToDisburse: Boolean? = null,
) {

  companion object {

    /**
     * A null entity is accepted, and every field except hasSubLoans then becomes null. hasSubLoans
     * instead gets whatever orFalse returns for the null Boolean from the safe-call chain.
     */
    fun fromEntity(entity: LoanInfoEntity?): RequestApplyKtaDisbursement {
      return RequestApplyKtaDisbursement(
        hasSubLoans = entity?.subLoans?.isNotEmpty().orFalse(),
        productCode = entity?.productCode,
        productName = entity?.productName,
        availableCredit = entity?.availableCredit,
        accountNumber = entity?.accountNumber,
        facilityEndDateInIso = entity?.facilityEndDateInIso,
        isEligibleToDisburse = entity?.isEligibleToDisburse,
      )
    }

  }

}

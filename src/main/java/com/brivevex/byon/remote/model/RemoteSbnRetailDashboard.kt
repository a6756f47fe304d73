/*
 * Converts the retail dashboard between its network form and its stored entity, in both
 * directions. Gson reads the risk-profile update date from the "lastUpdateRiskProfile" key. The
 * nested risk profile and each product convert through their own toEntity and fromEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.SbnRetailDashboardEntity
import com.google.gson.annotations.SerializedName

data class RemoteSbnRetailDashboard(
    @SerializedName("lastUpdateRiskProfile") val riskProfileLastUpdateDateInIso: String? = null,
    val riskProfile: RemoteField? = null,
    val listProduct: List<RemoteSbnRetailOrderProduct>? = null,
    val countProduct: Int? = null,
    val countEarlyRedeem: Int? = null,
) {
    fun toEntity(): SbnRetailDashboardEntity {
        return SbnRetailDashboardEntity(
            riskProfileLastUpdateDateInIso = this.riskProfileLastUpdateDateInIso,
            riskProfile = this.riskProfile?.toEntity(),
            listProduct = this.listProduct?.map { it.toEntity() },
            countProduct = this.countProduct,
            countEarlyRedeem = this.countEarlyRedeem,
        )
    }

    companion object {
        /**
         * A null entity gives a dashboard whose plain fields are all null, while riskProfile is
         * whatever RemoteField.fromEntity returns for null.
         */
        fun fromEntity(sbnDashboard: SbnRetailDashboardEntity?): RemoteSbnRetailDashboard {
            return RemoteSbnRetailDashboard(
                riskProfileLastUpdateDateInIso = sbnDashboard?.riskProfileLastUpdateDateInIso,
                riskProfile = RemoteField.fromEntity(sbnDashboard?.riskProfile),
                listProduct = sbnDashboard?.listProduct?.map { RemoteSbnRetailOrderProduct.fromEntity(it) },
                countProduct = sbnDashboard?.countProduct,
                countEarlyRedeem = sbnDashboard?.countEarlyRedeem,
            )
        }
    }
}

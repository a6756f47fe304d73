/*
 * Holds a gold holding as Gson reads it from JSON and converts it to and from GoldEntity. Each
 * plain field is copied one-to-one, and the nested branch goes through RemoteGoldBranchOffice's
 * own converters.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.GoldEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import java.math.BigDecimal
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class RemoteGold(
    val branch: RemoteGoldBranchOffice? = null,
    val cif: String? = null,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val weight: BigDecimal? = null,
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val holdWeight: BigDecimal? = null,
    @SerializedName("accountNo")
    val accountNumber: String? = null,
    val accountName: String? = null,
) {
    fun toEntity(): GoldEntity = GoldEntity(
        branch = this.branch?.toEntity(),
        cif = this.cif,
        weight = this.weight,
        holdWeight = this.holdWeight,
        accountNumber = this.accountNumber,
        accountName = this.accountName
    )

    companion object {
        // A null entity is accepted, and every plain field then becomes null. The branch is still
        // built by calling RemoteGoldBranchOffice.fromEntity with null, whereas toEntity keeps a
        // null branch null.
        fun fromEntity(entity: GoldEntity?): RemoteGold = RemoteGold(
            branch = RemoteGoldBranchOffice.fromEntity(entity?.branch),
            cif = entity?.cif,
            weight = entity?.weight,
            holdWeight = entity?.holdWeight,
            accountNumber = entity?.accountNumber,
            accountName = entity?.accountName
        )
    }
}

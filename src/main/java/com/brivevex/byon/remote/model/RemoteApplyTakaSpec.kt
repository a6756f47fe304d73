/*
 * Carries the minimum amount, email and multiplier between ApplyTakaSpecEntity and this remote
 * form, copying the three fields one to one in both directions, with equals and hashCode covering
 * the same three fields.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ApplyTakaSpecEntity
import java.math.BigDecimal
import json.JsonFieldName

data class RemoteApplyTakaSpec(
    @JsonFieldName("minAmount")         val minimumAmount     : BigDecimal? = null,

    val email               : String?         = null,
    var multiplier             : BigDecimal?     = null
) {

    companion object {

        /**
         * A null entity gives a spec with all three fields null.
         */
        fun fromEntity(ent: ApplyTakaSpecEntity?) :RemoteApplyTakaSpec {
            return RemoteApplyTakaSpec(
                ent?.minimumAmount,

                ent?.email,
                ent?.multiplier
            )
        }

    }



    // -------------------------------------------------------------------
    //  ENTITY MAPPING
    // -------------------------------------------------------------------
    fun toEntity(): ApplyTakaSpecEntity {

        return ApplyTakaSpecEntity(
            minimumAmount = this.minimumAmount,

            email = this.email,
            multiplier = this.multiplier
        )

    }



    // -------------------------------------------------------------------
    //  OVERRIDE FUNCTIONS OBJECT
    // -------------------------------------------------------------------
    override fun toString(): String {
        return "RemoteApplyTakaSpec(minimumAmount=$minimumAmount, email=$email, multiplier=$multiplier)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteApplyTakaSpec) return false

        // BigDecimal equality also compares scale, so minimums of 1.0 and 1.00 make two specs
        // unequal, and the same holds for multiplier.
        if (minimumAmount != other.minimumAmount) return false
        if (email != other.email) return false
        if (multiplier != other.multiplier) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0: with only email set to "X", the result is 31 * (31 * 0 + 88) + 0
        // = 2728. Because multiplier is a var, changing it alters this value while the spec sits
        // in a hash-based set or serves as a map key.
        var result = minimumAmount?.hashCode() ?: 0
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (multiplier?.hashCode() ?: 0)
        return result
    }
}

/*
 * Maps a SWIFT charge-method spec response to its entity, converting each remote method in order;
 * a null list stays null rather than becoming empty.
 */
package com.brivevex.byon.remote.model.responses.fundtransfer

import com.brivevex.byon.data.entity.SwiftChargeMethodSpecEntity
import com.brivevex.byon.remote.model.RemoteSwiftChargeMethod

data class ResponseSwiftChargeMethodSpec(
    val swiftMethods: List<RemoteSwiftChargeMethod>? = null
) {
    fun toEntity(): SwiftChargeMethodSpecEntity {
        return SwiftChargeMethodSpecEntity(
            swiftChargeMethods = swiftMethods?.map { it.toEntity() }
        )
    }
}

/*
 * Holds the renewal response's optional tips and turns them into a RenewalDataEntity, passing null
 * tips through as null.
 */
package com.brivevex.byon.remote.model.responses.etc

import androidx.annotation.Keep
import com.brivevex.byon.data.entity.RenewalDataEntity
import com.brivevex.byon.remote.model.RemoteTips

@Keep
data class ResponseRenewalData(
    val tips: RemoteTips? = null
) {
    fun toEntity() = RenewalDataEntity(tips?.toEntity())
}

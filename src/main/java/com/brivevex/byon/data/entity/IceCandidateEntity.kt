/*
 * Maps an ICE candidate (candidate line, media id, m-line index) between its nullable entity form
 * and the domain model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.IceCandidate
import mapper.EntityMapper
import extensions.orZero

data class IceCandidateEntity(
    val candidate: String? = null,
    val sdpMid: String? = null,
    val sdpMLineIndex: Int? = null
) : EntityMapper<IceCandidate> {

    override fun toModel(): IceCandidate {
        // String fields default to empty, while the nullable index is resolved through orZero
        // before it reaches the model.
        return IceCandidate(candidate.orEmpty(), sdpMid.orEmpty(), sdpMLineIndex.orZero())
    }

    companion object {
        fun fromModel(model: IceCandidate): IceCandidateEntity {
            return IceCandidateEntity(model.candidate, model.sdpMid, model.sdpMLineIndex)
        }
    }
}

/*
 * Copies an ICE candidate's candidate string, sdpMid and sdpMLineIndex between the network model
 * and IceCandidateEntity, renaming nothing.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.IceCandidateEntity

data class RemoteIceCandidate(
    val candidate : String? = null,
    val sdpMid : String? = null,
    val sdpMLineIndex : Int? = null
) {
    fun toEntity(): IceCandidateEntity {
        return IceCandidateEntity(
            candidate = candidate,
            sdpMid = sdpMid,
            sdpMLineIndex = sdpMLineIndex
        )
    }

    companion object {
        fun fromEntity(source: IceCandidateEntity?): RemoteIceCandidate {
            return RemoteIceCandidate(
                candidate = source?.candidate,
                sdpMid = source?.sdpMid,
                sdpMLineIndex = source?.sdpMLineIndex
            )
        }
    }
}

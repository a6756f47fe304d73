/*
 * Carries only a narration string; unlike the other types here, it is not Parcelable.
 */
package com.brivevex.byon.core.model.remote.transfer

data class ResponseCreateLink(
    val narration: String
)

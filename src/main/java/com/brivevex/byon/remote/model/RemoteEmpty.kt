/*
 * Maps a remote empty response body to a new EmptyEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.EmptyEntity

class RemoteEmpty {
    fun toEntity() = EmptyEntity()
}

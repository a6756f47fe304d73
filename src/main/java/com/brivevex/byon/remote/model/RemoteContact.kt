/*
 * Converts contact channels between the remote model and ContactEntity. In the remote model each
 * channel is wrapped in a Value holder, and in the entity each is a plain string. toEntity unwraps
 * the holders, and fromEntity wraps the strings.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ContactEntity
import json.JsonFieldName

data class RemoteContact(
    val call: Value? = null,
    @field:JsonFieldName("url")
    val web: Value? = null,
    val mail: Value? = null,
    val instagram: Value? = null,
    val twitter: Value? = null,
    val facebook: Value? = null,
    @field:JsonFieldName("voyage")
    val voyageConcierge: Value? = null
) {

    fun toEntity() = ContactEntity(
        call = call?.value,
        web = web?.value,
        mail = mail?.value,
        instagram = instagram?.value,
        twitter = twitter?.value,
        facebook = facebook?.value,
        voyageConcierge = voyageConcierge?.value
    )

    companion object {
        // Every channel is wrapped even when its string is null, so fromEntity(null) gives seven
        // Value(null) holders rather than null fields.
        fun fromEntity(entity: ContactEntity?) = RemoteContact(
            call = Value(entity?.call),
            web = Value(entity?.web),
            mail = Value(entity?.mail),
            instagram = Value(entity?.instagram),
            twitter = Value(entity?.twitter),
            facebook = Value(entity?.facebook),
            voyageConcierge = Value(entity?.voyageConcierge)
        )
    }

    data class Value(val value: String? = null)
}

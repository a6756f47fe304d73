/*
 * Holds the contact channels (call, web, mail, social accounts, concierge) as nullable strings and
 * maps them field by field to and from ContactEntity, so both sides carry the same seven values.
 */
package com.brivevex.byon.cache.model

import com.brivevex.byon.data.entity.ContactEntity

data class CachedContact(

    val call: String? = null,
    val web: String? = null,
    val mail: String? = null,
    val instagram: String? = null,
    val twitter: String? = null,
    val facebook: String? = null,
    val voyageConcierge: String? = null

) {
    fun toEntity(): ContactEntity {
        return ContactEntity(
            call = call,
            web = web,
            mail = mail,
            instagram = instagram,
            twitter = twitter,
            facebook = facebook,
            voyageConcierge = voyageConcierge
        )
    }
    companion object {
        /**
         * A null entity gives a CachedContact with every field null, the same as the no-argument
         * constructor.
         */
        fun fromEntity(entity: ContactEntity?): CachedContact {
            return CachedContact(
                call = entity?.call,
                web = entity?.web,
                mail = entity?.mail,
                instagram = entity?.instagram,
                twitter = entity?.twitter,
                facebook = entity?.facebook,
                voyageConcierge = entity?.voyageConcierge
            )
        }
    }
}

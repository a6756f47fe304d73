/*
 * Maps contact channels between a nullable storage form and the Contact domain model: fromModel
 * copies fields across, and toModel turns each missing value into an empty string.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Contact
import mapper.EntityMapper

data class ContactEntity(
    val call: String? = null,
    val web: String? = null,
    val mail: String? = null,
    val instagram: String? = null,
    val twitter: String? = null,
    val facebook: String? = null,
    val voyageConcierge: String? = null
) : EntityMapper<Contact> {

    companion object {
        fun fromModel(model: Contact): ContactEntity {
            // Arguments are positional, so reordering the constructor's fields would silently swap
            // values between channels.
            return ContactEntity(
                model.call,
                model.web,
                model.mail,
                model.instagram,
                model.twitter,
                model.facebook,
                model.voyageConcierge
            )
        }
    }

    /**
     * A null web, for example, becomes "" in the model.
     */
    override fun toModel() = Contact(
        call ?: "",
        web ?: "",
        mail ?: "",
        instagram ?: "",
        twitter ?: "",
        facebook ?: "",
        voyageConcierge ?: ""
    )
}

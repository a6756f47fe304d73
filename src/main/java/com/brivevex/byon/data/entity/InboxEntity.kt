/*
 * Converts between an inbox record whose ten fields are all nullable and default to null, and the
 * Inbox domain model, pairing fields by the same names. toModel turns each missing string into an
 * empty string through orEmpty and passes each Boolean through orFalse, so no string in the model
 * is null. fromModel copies the model's values back field by field without changing them.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Inbox
import extensions.orFalse
import mapper.EntityMapper

data class InboxEntity(
    val identifier: String? = null,
    val name: String? = null,
    val code: String? = null,
    val description: String? = null,
    val date: String? = null,
    val isRead: Boolean? = null,
    val isClickable: Boolean? = null,
    val historyId: String? = null,
    val transactionCode: String? = null,
    val type: String? = null,
) : EntityMapper<Inbox> {
    /**
     * For example, a record with only name set gives an Inbox whose other seven string fields are
     * empty strings.
     */
    override fun toModel(): Inbox {
        return Inbox(
            identifier = identifier.orEmpty(),
            name = name.orEmpty(),
            code = code.orEmpty(),
            description = description.orEmpty(),
            date = date.orEmpty(),
            isRead = isRead.orFalse(),
            isClickable = isClickable.orFalse(),
            historyId = historyId.orEmpty(),
            transactionCode = transactionCode.orEmpty(),
            type = type.orEmpty()
        )
    }

    companion object {
        fun fromModel(model: Inbox) = with(model) {
            InboxEntity(
                identifier = identifier,
                name = name,
                code = code,
                description = description,
                date = date,
                isRead = isRead,
                isClickable = isClickable,
                historyId = historyId,
                transactionCode = transactionCode,
                type = type
            )
        }
    }
}

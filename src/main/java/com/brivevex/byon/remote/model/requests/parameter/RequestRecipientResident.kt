/*
 * Builds a Gson request body for a resident recipient from a RecipientResidentEntity. It copies
 * the full name and turns both option entities into nested Option objects.
 */
package com.brivevex.byon.remote.model.requests.parameter

import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.RecipientResidentEntity
import com.google.gson.annotations.SerializedName

data class RequestRecipientResident(
        @SerializedName("recipientFullname")
        val recipientFullName: String? = null,
        val recipientCategory: Option? = null,
        val remitterCitizenship: Option? = null
) {

    /**
     * A code and title pair. The title goes out under the JSON key "value", so the Kotlin name and
     * the wire name differ.
     */
    data class Option(
            val code: String? = null,
            @SerializedName("value")
            val title: String? = null
    ) {
        companion object {
            fun fromEntity(entity: OptionEntity?): Option {
                return Option(entity?.code, entity?.title)
            }
        }
    }

    companion object {
        /**
         * A null entity still gives a request object. The name is null, and each option becomes
         * Option(null, null) instead of null, because Option.fromEntity never returns null.
         */
        fun fromEntity(entity: RecipientResidentEntity?): RequestRecipientResident {
            return RequestRecipientResident(
                    recipientFullName = entity?.recipientFullName,
                    recipientCategory = Option.fromEntity(entity?.recipientCategory),
                    remitterCitizenship = Option.fromEntity(entity?.remitterCitizenship)
            )
        }
    }
}

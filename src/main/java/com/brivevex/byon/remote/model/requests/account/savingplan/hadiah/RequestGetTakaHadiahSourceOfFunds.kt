package com.brivevex.byon.remote.model.requests.account.savingplan.hadiah

import com.brivevex.byon.data.entity.SourceOfFundSpecEntity

/**
 * Data class that contains of activity/functionality request body
 * @property currencies [List]<[String]> - Currencies
 *
 * @see SourceOfFundSpecEntity
 */
data class RequestGetTakaHadiahSourceOfFunds(
    val currencies: List<String>? = null
) {

    /**
     * Overridden toString function
     * @return [String]
     */
    override fun toString(): String =
        "RequestGetTakaHadiahSourceOfFunds(" +
                "currencies=$currencies" +
                ")"

    /**
     * A null entity, or an entity whose currencies are null, gives a request with currencies set
     * to null rather than an empty list. The list is passed through as it stands, with no
     * filtering.
     */
    companion object {

        /**
         * Companion object function for mapping purposes from [SourceOfFundSpecEntity] entity
         *
         * @param entity [SourceOfFundSpecEntity]
         * @return [RequestGetTakaHadiahSourceOfFunds]
         */
        fun fromEntity(entity: SourceOfFundSpecEntity?) = RequestGetTakaHadiahSourceOfFunds(
            currencies = entity?.currencies
        )
    }
}

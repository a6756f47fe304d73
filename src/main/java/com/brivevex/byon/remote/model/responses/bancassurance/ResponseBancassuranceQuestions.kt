/*
 * Converts each RemoteQuestion of the response into its entity form; a missing list stays null
 * rather than becoming empty.
 */
package com.brivevex.byon.remote.model.responses.bancassurance

import com.brivevex.byon.data.entity.BancassuranceBuySpecEntity
import com.brivevex.byon.remote.model.RemoteQuestion

data class ResponseBancassuranceQuestions(

    val questions: List<RemoteQuestion>? = null

) {

    fun toEntity() = BancassuranceBuySpecEntity(
        questions = questions?.map { it.toEntity() }
    )

}

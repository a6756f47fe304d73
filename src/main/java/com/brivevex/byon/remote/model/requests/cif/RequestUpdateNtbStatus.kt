/*
 * Request body holding a single nullable Boolean flag that defaults to null.
 */
package com.brivevex.byon.remote.model.requests.cif

data class RequestUpdateNtbStatus(
    val isNTBEventComplete: Boolean? = null
)

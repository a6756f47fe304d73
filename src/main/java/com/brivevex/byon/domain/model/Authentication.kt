/*
 * Groups userName, cif, appSessionId and a User; each string defaults to empty.
 */
package com.brivevex.byon.domain.model

data class Authentication(
    val userName: String = "",
    val cif: String = "",
    val appSessionId: String = "",
    val user: User = User()
)

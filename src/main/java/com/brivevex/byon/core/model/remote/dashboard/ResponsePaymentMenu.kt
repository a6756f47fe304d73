/*
 * Payment menu group whose JSON key "id" fills identifier.
 */
package com.brivevex.byon.core.model.remote.dashboard

import json.JsonFieldName

data class ResponsePaymentMenu(
    @JsonFieldName("id")
    val identifier: String? = "",
    val title: String? = "",
    val menus: List<Menu>
)

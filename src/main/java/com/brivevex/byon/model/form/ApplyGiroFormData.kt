/*
 * Mutable form state with defaults: each selection starts as a new SelectionData, address and
 * email as empty strings, and the zakat flag as false.
 */
package com.brivevex.byon.model.form

import com.brivevex.byon.core.model.local.SelectionData

data class ApplyGiroFormData(
    var sourceOfFund: SelectionData = SelectionData(),
    var purpose: SelectionData = SelectionData(),
    var wantATM: SelectionData = SelectionData(),
    var howToGetATM: SelectionData = SelectionData(),
    var address: String = "",
    var email: String = "",
    var isZakatOnReturn: Boolean = false
)

/*
 * Holds the editable values of an emergency contact form; every field has an empty default, so a
 * blank form needs no arguments.
 */
package com.brivevex.byon.model.form

import com.brivevex.byon.core.model.local.SelectionData

/**
 * Fields are var so input can update them in place, while copy and equals still cover every field.
 */
data class EmergencyContactFormData(
    var name: String = "",
    var phone: String = "",
    var relationship: SelectionData = SelectionData(),
    var province: SelectionData = SelectionData(),
    var city: SelectionData = SelectionData(),
    var district: SelectionData = SelectionData(),
    var subDistrict: SelectionData = SelectionData(),
    var zipcode: SelectionData = SelectionData(),
    var address: String = "",
)

/*
 * Carries recipient residency choices: an option list of parameters plus default resident code and
 * domicile, recipient name, category and remitter citizenship.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * All fields have defaults, so RecipientResident() builds a blank instance.
 */
@Parcelize
data class RecipientResident(
        val parameters: List<Option> = emptyList(),
        val defaultResidentCode: String = "",
        val defaultDomicile: Option = Option(),
        val recipientFullName: String = "",
        val recipientCategory: Option = Option(),
        val remitterCitizenship: Option = Option()
) : Parcelable

package com.brivevex.byon.ui.setting.card_management.creditcard.detail.travelnotice

import android.view.View
import com.brivevex.byon.core.model.local.SelectionData
import java.time.LocalDate

/** Hears the date picked in the travel notice's date picker. */
interface DatePickerListener {
    /** [date] was picked; true keeps the picker open. */
    fun onSaveButtonClicked(v: View?, date: LocalDate): Boolean

    fun onCancelButtonClicked()
}

/** Hears the searchable selection list: the search text as it changes, the item picked, its closing. */
interface OnItemSelectionSearchDialogListener {
    fun textOnChange(text: String)

    fun onItemSelected(item: SelectionData)

    fun onDismiss()
}

/** The card header of the travel notice form, whose back button does nothing unless a form says so. */
interface OneCardHeaderCallback : () -> Unit {
    override fun invoke() = Unit
}

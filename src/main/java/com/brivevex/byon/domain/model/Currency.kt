/*
 * Holds one currency's code, its Indonesian and English names, and its enabled and selected flags,
 * and parcels them field by field. currencyName builds a display label such as bold "USD", then "
 * - ", then the name chosen by the default locale. isEmpty treats a currency with an empty code as
 * absent.
 */
package com.brivevex.byon.domain.model

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import language.Language
import localization.isLocale
import java.util.Locale

data class Currency(
    val code: String = "",
    val nameId: String = "",
    val nameEn: String = "",
    val isEnabled: Boolean = false,
    val isSelected: Boolean = false
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Currency> {
        override fun createFromParcel(parcel: Parcel): Currency {
            // The read order mirrors writeToParcel. A null string here fails the assertion, but
            // the non-null properties always write non-null strings.
            return Currency(
                code = parcel.readString()!!,
                nameId = parcel.readString()!!,
                nameEn = parcel.readString()!!,
                isEnabled = parcel.readInt() != 0,
                isSelected = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Currency?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(nameId)
        parcel.writeString(nameEn)
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    // Bold currency code followed by the name in English or Indonesian, depending on the default locale
    val currencyName: SpannableStringBuilder
        get() = SpannableStringBuilder()
            .apply {
                // start is 0 in the fresh builder, so for code "USD" the bold span covers 0 to 3.
                // It excludes text appended at its end, so " - " stays plain.
                val start = length
                append(code)
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            .append(" - ")
            .append(
                if (isLocale(Language.EN.code, Locale.getDefault())) nameEn
                else nameId
            )

    val isEmpty: Boolean
        get() = code.isEmpty()
}

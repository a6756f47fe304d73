/*
 * Carries one card's text, selection state, optional learn link, image and product flags as a
 * parcelable value.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the Parcelable code from these constructor properties; the default imageRes of
 * 0 is not a valid drawable resource ID.
 */
@Parcelize
data class CardData(val title : String, val description : String, val selected : Boolean,  val selectedText : String = "" ,
                    val urlLearn : String = "" ,
                    @DrawableRes val imageRes : Int = 0,
                    val imageString : String = "",
                    val isMandatory : Boolean = false,
                    val productKey : String = "",
                    val isDebitCard : Boolean = false) : Parcelable

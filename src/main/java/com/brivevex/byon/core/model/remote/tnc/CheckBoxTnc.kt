/*
 * Parcelable value holding one nullable description string, passable through Android Parcels.
 */
package com.brivevex.byon.core.model.remote.tnc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckBoxTnc(
    val description: String?
) : Parcelable

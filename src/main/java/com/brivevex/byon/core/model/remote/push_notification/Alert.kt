/*
 * Parcelable push alert text: optional title and body, empty by default.
 */
package com.brivevex.byon.core.model.remote.push_notification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Alert(
  val title: String? = "",
  val body: String? = ""
) :Parcelable

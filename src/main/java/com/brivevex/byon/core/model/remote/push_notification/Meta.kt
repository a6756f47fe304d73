/*
 * Parcelable push metadata carrying one optional deeplink, empty by default.
 */
package com.brivevex.byon.core.model.remote.push_notification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Meta(
  val deeplink: String? = ""
) : Parcelable

package com.brivevex.byon.core.model.remote.push_notification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The push message's display part: its category and the alert (title and body) to show.
 */
@Parcelize
data class Aps(
  val category: String? = "",
  val alert: Alert? = Alert()
) : Parcelable

/*
 * Turns a flat key-value push message into a Parcelable record, then reshapes it into
 * ResponseRemoteData. The map constructor reads fixed keys, and generateResponseRemoteData keeps
 * only title, body and deeplink.
 */
package com.brivevex.byon.core.model.remote.push_notification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResponseMarketingCloud(
  val title: String? = "",
  val subtitle: String? = "",
  val body: String? = "",
  val mediaUrl: String? = "",
  val url: String? = "",
  val mediaTitle: String? = "",
  val sid: String? = "",
  private val deeplink: String? = "",
) : Parcelable {

  /**
   * Missing keys become empty strings, so this path sets no null fields; the "alert" key fills
   * body.
   */
  constructor(mapMessage: Map<String, String>) : this(
    title = mapMessage["title"] ?: "",
    subtitle = mapMessage["subtitle"] ?: "",
    body = mapMessage["alert"] ?: "",
    mediaUrl = mapMessage["_mediaUrl"] ?: "",
    url = mapMessage["_x"] ?: "",
    mediaTitle = mapMessage["_mediaAlt"] ?: "",
    sid = mapMessage["_sid"] ?: "",
    deeplink = mapMessage["_od"] ?: ""
  )

  /**
   * Category is always "marketing-cloud"; subtitle, media fields, url and sid are dropped.
   */
  fun generateResponseRemoteData(): ResponseRemoteData {
    return ResponseRemoteData(
      aps = Aps(
        category = "marketing-cloud",
        alert = Alert(title = title, body = body)
      ),
      meta = Meta(
        deeplink = deeplink
      )
    )
  }
}

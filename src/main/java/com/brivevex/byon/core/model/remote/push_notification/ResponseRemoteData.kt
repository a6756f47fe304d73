/*
 * Holds a push payload as Parcelable aps and meta parts. generateResponseRemoteData builds a fresh
 * instance from a flat string map. It first parses the nested aps and meta JSON strings with Gson,
 * then lets non-empty top-level category, title, body and deeplink entries override those values.
 */
package com.brivevex.byon.core.model.remote.push_notification

import android.os.Parcelable
import com.google.gson.Gson
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResponseRemoteData(
  val aps: Aps? = Aps(),
  val meta: Meta? = Meta(),
) :Parcelable {

  /**
   * Reads nothing from the receiver; an empty map yields the Aps() and Meta() defaults.
   */
  fun generateResponseRemoteData(jsonMap: Map<String, String> = emptyMap()) : ResponseRemoteData {

    var aps = Aps()
    var meta = Meta()

    if (jsonMap.keys.contains("aps")) {
      aps = Gson().fromJson(jsonMap["aps"], Aps::class.java)
    }

    if (jsonMap.keys.contains("meta")) {
      meta = Gson().fromJson(jsonMap["meta"], Meta::class.java)
    }

    if (jsonMap.keys.contains("category") && jsonMap["category"].orEmpty().length > 0) {
      aps = aps.copy(
        category = jsonMap["category"]
      )
    }

    // Title and body are only overridden when aps already has an alert; if alert is null, it stays
    // null.
    if (jsonMap.keys.contains("title") && jsonMap["title"].orEmpty().length > 0) {
      aps = aps.copy(
        alert = aps.alert?.copy(
          title = jsonMap["title"],
          )
      )
    }

    if (jsonMap.keys.contains("body") && jsonMap["body"].orEmpty().length > 0) {
      aps = aps.copy(
        alert = aps.alert?.copy(
          body = jsonMap["body"]
        )
      )
    }

    if (jsonMap.keys.contains("deeplink") && jsonMap["deeplink"].orEmpty().length > 0) {
      meta = meta.copy(
        deeplink = jsonMap["deeplink"]
      )
    }

    return ResponseRemoteData(
      aps = aps,
      meta = meta
    )
  }
}

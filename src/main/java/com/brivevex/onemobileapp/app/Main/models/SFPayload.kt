/*
 * Carries a push message's display text, media and link fields as a parcelable record, built
 * directly or from a raw string map where any missing key becomes an empty string.
 */
package com.brivevex.onemobileapp.app.Main.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SFPayload(
    val title:String = "",
    val subtitle:String = "",
    val body:String = "",
    val mediaUrl:String = "",
    val url:String = "",
    val mediaTitle:String = "",
    private val sid:String = "",
    private val deeplink:String = ""
) :Parcelable{
    /**
     * The body comes from the "alert" key and url from "_x", so map keys differ from the property
     * names.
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

    fun getDeepLink(): String {
        return deeplink
    }

    fun isSFPayload(): Boolean {
        // Case is ignored, so "sfmc" also returns true, while an absent sid, stored as an empty
        // string, gives false.
        return sid.equals("SFMC", true)
    }
}

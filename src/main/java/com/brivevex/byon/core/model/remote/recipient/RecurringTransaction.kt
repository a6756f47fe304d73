/*
 * Describes a recurring transaction whose message arrives as untyped JSON and is turned into a
 * domain Message on demand. The raw message is kept as Any and parcelled with writeValue, while
 * the message getter converts it again on each read. writeToParcel and CREATOR share one fixed
 * field order.
 */
package com.brivevex.byon.core.model.remote.recipient

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.brivevex.byon.domain.model.Message
import com.brivevex.byon.remote.model.RemoteMessage
import com.google.gson.annotations.SerializedName
import util.JsonParser

data class RecurringTransaction(
    val id: String = "",
    val recurringId: String = "",
    val isEligibleToDelete: Boolean = false,
    val headlines: List<String> = emptyList(),
    val tags: List<Tag> = emptyList(),
    @SerializedName("message") private val remoteMessage: Any? = null
) : Parcelable {

    val message: Message?
        get() {
            // Round-trips the raw value through Gson to JSON and back as a RemoteMessage, then
            // maps it to entity and model. This runs on every access, so repeated reads repeat the
            // conversion.
            val json = JsonParser.fromJson(RemoteMessage::class.java, Gson().toJson(remoteMessage))
            return json?.toEntity()?.toModel()
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(recurringId)
        parcel.writeInt(if (isEligibleToDelete) 1 else 0)
        parcel.writeStringList(headlines)
        // Tags are written as a count followed by each tag's own parcel data
        parcel.writeInt(tags.size)
        for (tag in tags) {
            tag.writeToParcel(parcel, flags)
        }
        // writeValue stores a type tag before the value so readValue can rebuild it, and the value
        // must be a type Parcel can write.
        parcel.writeValue(remoteMessage)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RecurringTransaction> {
        override fun createFromParcel(parcel: Parcel): RecurringTransaction {
            val id = parcel.readString()!!
            val recurringId = parcel.readString()!!
            val isEligibleToDelete = parcel.readInt() != 0
            val headlines = parcel.createStringArrayList()!!
            val tagCount = parcel.readInt()
            val tags = ArrayList<Tag>(tagCount)
            var index = 0
            // Reads exactly tagCount tags, and a count of 0 leaves the list empty.
            while (index != tagCount) {
                tags.add(Tag.CREATOR.createFromParcel(parcel))
                index++
            }
            val remoteMessage = parcel.readValue(RecurringTransaction::class.java.classLoader)
            return RecurringTransaction(id, recurringId, isEligibleToDelete, headlines, tags, remoteMessage)
        }

        override fun newArray(size: Int): Array<RecurringTransaction?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes a task-list operation: start, working and end hours as strings, a verification flag
 * and the documents it needs. writeToParcel and createFromParcel must use the same field order,
 * and each document is nested through ResponseTaskListDocument's own parcel code.
 */
package com.brivevex.byon.core.model.remote.tasklist

import android.os.Parcel
import android.os.Parcelable

data class ResponseTaskListOperation(
    val startHour: String,
    val workingHour: String,
    val endHour: String,
    val isVerification: Boolean,
    val documents: List<ResponseTaskListDocument>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startHour)
        parcel.writeString(workingHour)
        parcel.writeString(endHour)
        // The flag is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isVerification) 1 else 0)
        // The list is written as its size followed by each document's own parcel data
        parcel.writeInt(documents.size)
        for (document in documents) {
            // Each document appends its type, name and flag in turn, straight after the size
            // count.
            document.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ResponseTaskListOperation> {
        override fun createFromParcel(parcel: Parcel): ResponseTaskListOperation {
            val startHour = parcel.readString()!!
            val workingHour = parcel.readString()!!
            val endHour = parcel.readString()!!
            val isVerification = parcel.readInt() != 0
            // The size read here sets how many documents follow, so a mismatch with the writer
            // would put every later read out of step.
            val size = parcel.readInt()
            val documents = ArrayList<ResponseTaskListDocument>(size)
            for (index in 0 until size) {
                documents.add(ResponseTaskListDocument.CREATOR.createFromParcel(parcel))
            }
            // The documents come back as a new ArrayList, not the list instance that was written.
            return ResponseTaskListOperation(startHour, workingHour, endHour, isVerification, documents)
        }

        override fun newArray(size: Int) = arrayOfNulls<ResponseTaskListOperation>(size)
    }

}

/*
 * Carries analytic events, a completion flag and a list of Menu entries, and flattens them into an
 * Android Parcel and back. writeToParcel and the Parcel constructor must handle the fields in the
 * same order, because nothing in the stream marks where each field ends.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TaskList(
    val analyticEvents: AnalyticEvents = AnalyticEvents(),
    val isCompleted: Boolean = false,
    val tasks: List<Menu> = listOf()
): Parcelable {
    constructor(parcel: Parcel) : this(
        AnalyticEvents.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        mutableListOf<Menu>().apply {
            // The count is read once, when the range is built, and a count of 0 or below gives an
            // empty list.
            for (i in 0 until parcel.readInt()) {
                add(Menu.CREATOR.createFromParcel(parcel))
            }
        })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        analyticEvents.writeToParcel(parcel, flags)
        parcel.writeInt(if (isCompleted) 1 else 0)

        parcel.writeInt(tasks.size)
        for (task in tasks) {
            task.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskList> {
        override fun createFromParcel(parcel: Parcel): TaskList {
            return TaskList(parcel)
        }

        override fun newArray(size: Int): Array<TaskList?> {
            return arrayOfNulls(size)
        }
    }
}

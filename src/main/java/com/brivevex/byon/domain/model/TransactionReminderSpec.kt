/*
 * Packs a page of TransactionReminder entries with its Pagination so the pair can pass through an
 * Android Parcel. writeToParcel writes the list's size, then each reminder through its own
 * writeToParcel, then the pagination. Creator.createFromParcel reads the count, rebuilds that many
 * reminders in order, then the pagination.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TransactionReminderSpec(
    val transactionReminders: List<TransactionReminder> = emptyList(),
    val pagination: Pagination = Pagination(),
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionReminderSpec> = Creator()
    }

    class Creator : Parcelable.Creator<TransactionReminderSpec> {
        override fun createFromParcel(parcel: Parcel): TransactionReminderSpec {
            // List is stored as its size followed by each element's parcel data
            val size = parcel.readInt()
            // The capacity is set to the count up front. A count of 0 skips the loop, so an empty
            // page comes back as an empty list.
            val list = ArrayList<TransactionReminder>(size)
            for (index in 0 until size) {
                list.add(TransactionReminder.CREATOR.createFromParcel(parcel))
            }
            return TransactionReminderSpec(
                transactionReminders = list,
                pagination = Pagination.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<TransactionReminderSpec?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(transactionReminders.size)
        for (reminder in transactionReminders) {
            reminder.writeToParcel(out, flags)
        }
        pagination.writeToParcel(out, flags)
    }
}

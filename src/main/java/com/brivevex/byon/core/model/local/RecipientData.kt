/*
 * Wraps a recent transfer recipient and a recent payment, so one item can stand for either. A
 * non-empty recipient accountNo decides which of the two is shown.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.recipient.RecentPayment
import com.brivevex.byon.core.model.remote.recipient.RecentRecipient
import dk.maskMobileOrEmail

data class RecipientData(
    var recentRecipient: RecentRecipient = RecentRecipient(),
    var recentPayment: RecentPayment = RecentPayment()
) : Parcelable {

    /**
     * Only the exact category "PROXY" yields a masked accountNo. Any other category, including a
     * differently cased one, gives an empty string.
     */
    fun getProxyData(): String
            = if (recentRecipient.transferCategory == "PROXY") {
                recentRecipient.accountNo.maskMobileOrEmail()
            } else {
                ""
            }

    /**
     * Uses the same test as isTransfer. With an empty accountNo, the payment alias is returned
     * even if it is empty too.
     */
    fun getRecipientName(): String {
        if (recentRecipient.accountNo.isNotEmpty()) {
            return recentRecipient.alias
        }

        return recentPayment.alias
    }

    fun isTransfer(): Boolean = recentRecipient.accountNo.isNotEmpty()

    /**
     * Recipient fields come first, then payment, as writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        RecentRecipient.CREATOR.createFromParcel(parcel),
        RecentPayment.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        recentRecipient.writeToParcel(parcel, flags)
        recentPayment.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecipientData> {
        override fun createFromParcel(parcel: Parcel): RecipientData {
            return RecipientData(parcel)
        }

        override fun newArray(size: Int): Array<RecipientData?> {
            return arrayOfNulls(size)
        }
    }

}

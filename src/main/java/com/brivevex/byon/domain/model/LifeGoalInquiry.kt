/*
 * Wraps a single LifeGoal and parcels it by delegating entirely to LifeGoal, adding no bytes of
 * its own.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class LifeGoalInquiry (
        val lifeGoal: LifeGoal = LifeGoal()
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        lifeGoal.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LifeGoalInquiry> {
        override fun createFromParcel(parcel: Parcel): LifeGoalInquiry {
            // Reading straight through LifeGoal's creator works because writeToParcel wrote
            // nothing before the goal's fields.
            return LifeGoalInquiry(LifeGoal.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<LifeGoalInquiry?> {
            return arrayOfNulls(size)
        }
    }
}

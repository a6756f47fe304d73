package com.brivevex.byon.core.model.remote.account

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class representing the response from a saving plan calculation.
 * Contains details such as account type, currency code, product code, and other financial details.
 *
 * @property accountType The type of account.
 * @property currencyCode The currency code.
 * @property productCode The product code for the saving plan.
 * @property installmentAmount The installment amount of the saving plan.
 * @property initialAmount The initial deposit amount for the saving plan.
 * @property tenor The duration of the saving plan.
 * @property tncCode The code related to the terms and conditions.
 */
data class SavingPlanCalculateResponse(
    var accountType: String = "",
    var currencyCode: String = "",
    var productCode: String = "",
    var installmentAmount: Double = 0.0,
    var initialAmount: Int = 0,
    var tenor: Double = 0.0,
    var tncCode: String = "",
) : Parcelable {

    /**
     * Constructor to create an instance from a Parcel.
     *
     * @param parcel The Parcel object to read the data from.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString()!!,
    )

    /**
     * Writes the object's data to the provided Parcel.
     *
     * @param dest The destination Parcel to write the data to.
     * @param flags Optional flags for how the object is written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in the same order the private Parcel constructor reads them back.
        // Reordering, adding or removing a write here without the same change there makes every
        // later field read the wrong bytes.
        dest.run {
            writeString(accountType)
            writeString(currencyCode)
            writeString(productCode)
            // The write type must match the read type at each position. installmentAmount and
            // tenor go out as doubles and initialAmount as an int, matching readDouble, readInt,
            // readDouble.
            writeDouble(installmentAmount)
            writeInt(initialAmount)
            writeDouble(tenor)
            // The constructor reads each string with !!, so this last write must stay so that
            // readString at that position finds a value.
            writeString(tncCode)
        }
    }

    /**
     * Describes the kinds of special objects contained in this Parcelable's marshaled representation.
     * Not used in this case.
     *
     * @return 0 (no special objects).
     */
    override fun describeContents(): Int = 0

    /**
     * Companion object used to create instances of the class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SavingPlanCalculateResponse> {
        /**
         * Creates a new instance of [SavingPlanCalculateResponse] from a [Parcel].
         *
         * @param source The parcel to read the object data from.
         * @return A new instance of [SavingPlanCalculateResponse].
         */
        override fun createFromParcel(source: Parcel): SavingPlanCalculateResponse =
            SavingPlanCalculateResponse(source)

        /**
         * Creates a new array of [SavingPlanCalculateResponse] with the specified size.
         *
         * @param size The size of the array.
         * @return A new array of [SavingPlanCalculateResponse].
         */
        override fun newArray(size: Int): Array<SavingPlanCalculateResponse?> = arrayOfNulls(size)
    }
}

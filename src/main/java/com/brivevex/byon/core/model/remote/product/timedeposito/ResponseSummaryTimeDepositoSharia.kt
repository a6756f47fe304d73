package com.brivevex.byon.core.model.remote.product.timedeposito

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.payment.Description
import java.math.BigDecimal
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator

/**
 * Summary Time Deposit Syariah Remote Model
 *
 * @property productCode Time Deposit Syariah product code
 * @property productName Time Deposit Syariah product name
 * @property depositProductCode Time deposit product code
 * @property email Email address
 * @property currency Currency code
 * @property amount Deposit amount
 * @property tenor Deposit period
 * @property maturity Maturity
 * @property interestPayment interest payment code
 * @property tncCode Term and Condition code
 * @property sourceOfFundName Source of fund name
 * @property purposeName Purpose name
 * @property revenueSharingProfit Revenue sharing for Time Deposit Syariah
 * @property zakatFlag Zakat flag
 * @property summaries Summary data
 * */
data class ResponseSummaryTimeDepositoSharia(
    val productCode: String = "",
    val productName: String = "",
    val depositProductCode: String = "",
    val email: String = "",
    val currency: String = "",
    val amount: BigDecimal = DecimalDefaults.defaultValue(),
    val tenor: Tenor = Tenor(),
    val maturity: String = "",
    val interestPayment: Interest = Interest(),
    val tncCode: String = "",
    val sourceOfFundName: String = "",
    val purposeName: String = "",
    val revenueSharingProfit: Double = 0.0,
    val zakatFlag: Boolean = false,
    val summaries: List<Description> = emptyList(),
) : Parcelable {

    /**
     * Override writeToParcel() from Parcelable interface,
     * to save Data Model object to be Parcel type variable
     *
     * @param dest Parcel
     * @param flags Int
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Each field's slot in the parcel is fixed by this write order. createFromParcel reads by
        // position, so adding, removing or reordering a write here needs the same change there.
        dest.writeString(productCode)
        dest.writeString(productName)
        dest.writeString(depositProductCode)
        dest.writeString(email)
        dest.writeString(currency)
        // BigDecimal is written as Serializable so both its value and its scale come back
        // unchanged; the reader casts it back to BigDecimal.
        dest.writeSerializable(amount)
        // Tenor and Interest are written inline with no class name or null marker, so the reader
        // must call their CREATOR directly at this same position.
        tenor.writeToParcel(dest, flags)
        dest.writeString(maturity)
        interestPayment.writeToParcel(dest, flags)
        dest.writeString(tncCode)
        dest.writeString(sourceOfFundName)
        dest.writeString(purposeName)
        dest.writeDouble(revenueSharingProfit)
        // The Boolean is stored as an Int, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        dest.writeInt(if (zakatFlag) 1 else 0)
        // List size first, then each item
        dest.writeInt(summaries.size)
        // Items carry no null marker, so the count written before them is what tells the reader
        // how many to read. An empty list writes only 0.
        summaries.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator that rebuilds the remote model from a Parcel
     */
    companion object CREATOR : Parcelable.Creator<ResponseSummaryTimeDepositoSharia> {
        override fun createFromParcel(parcel: Parcel): ResponseSummaryTimeDepositoSharia =
            // Fields are read in the order writeToParcel() writes them
            ResponseSummaryTimeDepositoSharia(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcelableCreator<Tenor>().createFromParcel(parcel),
                parcel.readString()!!,
                Interest.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt() != 0,
                List(parcel.readInt()) { parcelableCreator<Description>().createFromParcel(parcel) }
            )

        override fun newArray(size: Int): Array<ResponseSummaryTimeDepositoSharia?> = arrayOfNulls(size)
    }
}

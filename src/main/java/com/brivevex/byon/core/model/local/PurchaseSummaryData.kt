/*
 * Carries everything a purchase confirmation needs across Android components as a Parcelable: a
 * source account, one data block per product kind (each defaulting to an empty instance) and a few
 * transfer options. writeToParcel writes the fields in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order. The two must change together, or
 * later fields are read from the wrong bytes. Each nested value has to be read back the same way
 * it was written.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.BondsRonSpec
import com.brivevex.byon.domain.model.MutualFundUnitTransaction
import com.brivevex.byon.domain.model.SbnRetailOrderProduct
import com.brivevex.byon.domain.model.TakaMaintenance
import kotlinx.parcelize.parcelableCreator

data class PurchaseSummaryData(
    var sourceAccount: ResponseAccount = ResponseAccount(),
    val productData : PaymentData = PaymentData(),
    val mutualFundData: MutualFundData = MutualFundData(),
    val bancassuranceData: BancassuranceData = BancassuranceData(),
    val virtualCardData: VirtualCardData = VirtualCardData(),
    val timeDepositoData: TimeDepositoData = TimeDepositoData(),
    val sbnRitelData: SbnRetailOrderProduct = SbnRetailOrderProduct(),
    val mfaSummaryData: MutualFundUnitTransaction = MutualFundUnitTransaction(),
    val buyBondsData: BuyBondsData = BuyBondsData(),
    val sellBondsData: SellBondsData = SellBondsData(),
    val ronBondsData: BondsRonSpec = BondsRonSpec(),
    val tanda360HoldData: Tanda360HoldData = Tanda360HoldData(),
    val transferTime: String? = "",
    val recurringFlag: Boolean? = false,
    val recurringTimeTransfer: PurchaseTime? = PurchaseTime(),
    val newPan: String? = "",
    val goldSavingsData: GoldSavingsData = GoldSavingsData(),
    val takaMaintenanceData:TakaMaintenance = TakaMaintenance(),
    val isOnlySingleTransaction: Boolean = false
) : Parcelable {

    /** The summary of an insurance purchase ([insuranceGroup]: the bancassurance data). */
    constructor(insuranceGroup: BancassuranceData) : this(bancassuranceData = insuranceGroup)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        sourceAccount.writeToParcel(parcel, flags)
        productData.writeToParcel(parcel, flags)
        mutualFundData.writeToParcel(parcel, flags)
        bancassuranceData.writeToParcel(parcel, flags)
        virtualCardData.writeToParcel(parcel, flags)
        timeDepositoData.writeToParcel(parcel, flags)
        // writeParcelable stores the class name ahead of the content, so the matching read must
        // use readParcelable with a class loader rather than calling a creator directly.
        parcel.writeParcelable(sbnRitelData, flags)
        parcel.writeParcelable(mfaSummaryData, flags)
        buyBondsData.writeToParcel(parcel, flags)
        sellBondsData.writeToParcel(parcel, flags)
        parcel.writeParcelable(ronBondsData, flags)
        tanda360HoldData.writeToParcel(parcel, flags)
        // writeString accepts null and readString returns it as null, so the strings need no
        // presence flag.
        parcel.writeString(transferTime)
        // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
        parcel.writeInt(if (recurringFlag == null) 0 else 1)
        if (recurringFlag != null) {
            // For example, null is written as a single 0, false as 1 then 0, and true as 1 then 1,
            // so the reader consumes one or two ints.
            parcel.writeInt(if (recurringFlag == true) 1 else 0)
        }
        // Same presence scheme as above. When the value is null, nothing follows the 0, and the
        // reader must not call the PurchaseTime creator.
        parcel.writeInt(if (recurringTimeTransfer == null) 0 else 1)
        if (recurringTimeTransfer != null) {
            recurringTimeTransfer.writeToParcel(parcel, flags)
        }
        parcel.writeString(newPan)
        goldSavingsData.writeToParcel(parcel, flags)
        parcel.writeParcelable(takaMaintenanceData, flags)
        // A non-null Boolean takes one int. The reader treats any non-zero value as true.
        parcel.writeInt(if (isOnlySingleTransaction) 1 else 0)
    }

    /**
     * Reports no special contents, so no file-descriptor flag is set for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PurchaseSummaryData(sourceAccount=$sourceAccount, productData=$productData, mutualFundData=$mutualFundData, bancassuranceData=$bancassuranceData, virtualCardData=$virtualCardData, timeDepositoData=$timeDepositoData, sbnRitelData=$sbnRitelData, mfaSummaryData=$mfaSummaryData, buyBondsData=$buyBondsData, sellBondsData=$sellBondsData, ronBondsData=$ronBondsData, tanda360HoldData=$tanda360HoldData, transferTime=$transferTime, recurringFlag=$recurringFlag, recurringTimeTransfer=$recurringTimeTransfer, newPan=$newPan, goldSavingsData=$goldSavingsData, takaMaintenanceData=$takaMaintenanceData, isOnlySingleTransaction=$isOnlySingleTransaction)"
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
     * framework looks up when unparcelling this type.
     */
    companion object CREATOR : Parcelable.Creator<PurchaseSummaryData> {
        override fun createFromParcel(parcel: Parcel): PurchaseSummaryData {
            // Arguments are positional in primary-constructor order. parcelableCreator fetches a
            // type's creator where it is not referenced directly. Each readParcelable result is
            // forced with !!, so a null read here throws instead of falling back to the default.
            return PurchaseSummaryData(
                parcelableCreator<ResponseAccount>().createFromParcel(parcel),
                parcelableCreator<PaymentData>().createFromParcel(parcel),
                MutualFundData.CREATOR.createFromParcel(parcel),
                BancassuranceData.CREATOR.createFromParcel(parcel),
                VirtualCardData.CREATOR.createFromParcel(parcel),
                TimeDepositoData.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<SbnRetailOrderProduct>(PurchaseSummaryData::class.java.classLoader)!!,
                parcel.readParcelable<MutualFundUnitTransaction>(PurchaseSummaryData::class.java.classLoader)!!,
                BuyBondsData.CREATOR.createFromParcel(parcel),
                parcelableCreator<SellBondsData>().createFromParcel(parcel),
                parcel.readParcelable<BondsRonSpec>(PurchaseSummaryData::class.java.classLoader)!!,
                Tanda360HoldData.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcelableCreator<PurchaseTime>().createFromParcel(parcel) },
                parcel.readString(),
                GoldSavingsData.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<TakaMaintenance>(PurchaseSummaryData::class.java.classLoader)!!,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill
         * when reading arrays of this type.
         */
        override fun newArray(size: Int): Array<PurchaseSummaryData?> {
            return arrayOfNulls(size)
        }
    }
}

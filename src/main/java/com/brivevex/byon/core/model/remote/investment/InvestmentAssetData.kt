package com.brivevex.byon.core.model.remote.investment

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.WealthAsset
import decimals.DecimalDefaults
import java.math.BigDecimal

/**
 * One holding of an investment product (a bond, fund or deposit) in the older screen models: the
 * product and the balance held in it.
 */
data class InvestmentAssetData(
    val productName: String = "",
    val productCode: String = "",
    val productCurrency: String = "",
    val balance: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable {

    // Written and read in the order of the constructor.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productName)
        parcel.writeString(productCode)
        parcel.writeString(productCurrency)
        parcel.writeSerializable(balance)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvestmentAssetData> = object : Parcelable.Creator<InvestmentAssetData> {
            override fun createFromParcel(parcel: Parcel) = InvestmentAssetData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal
            )

            override fun newArray(size: Int): Array<InvestmentAssetData?> = arrayOfNulls(size)
        }

        fun fromModel(asset: WealthAsset) = InvestmentAssetData(
            productName = asset.productName,
            productCode = asset.productCode,
            productCurrency = asset.productCurrency,
            balance = asset.balance
        )
    }
}

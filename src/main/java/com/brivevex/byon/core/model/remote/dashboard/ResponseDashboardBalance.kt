/*
 * Holds whether an account is being opened, plus balances grouped per CIF, and can be passed
 * between Android components as a Parcelable or built from the domain DashboardBalance. The
 * boolean travels as int 1 or 0. The list travels as a count followed by each entry, which
 * AccountBalanceByCIF writes and reads itself, and the constructor reads them back in that same
 * order.
 */
package com.brivevex.byon.core.model.remote.dashboard

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.domain.model.DashboardBalance

data class ResponseDashboardBalance(
    val isOpeningAccount: Boolean,
    val listAccountBalanceByCIF: List<AccountBalanceByCIF>
) : Parcelable {
    /**
     * Reads the size, then exactly that many entries; a size of 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt().let { size ->
            ArrayList<AccountBalanceByCIF>(size).also { list ->
                repeat(size) { list.add(AccountBalanceByCIF.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isOpeningAccount) 1 else 0)
        // List size followed by each entry, without per-item null markers
        parcel.writeInt(listAccountBalanceByCIF.size)
        for (item in listAccountBalanceByCIF) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseDashboardBalance> =
            object : Parcelable.Creator<ResponseDashboardBalance> {
                override fun createFromParcel(parcel: Parcel): ResponseDashboardBalance {
                    return ResponseDashboardBalance(parcel)
                }

                override fun newArray(size: Int): Array<ResponseDashboardBalance?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Keeps the domain list order, converting each entry through
         * AccountBalanceByCIF.fromModel.
         */
        fun fromModel(model: DashboardBalance): ResponseDashboardBalance =
            ResponseDashboardBalance(
                isOpeningAccount = model.isOpeningAccount,
                listAccountBalanceByCIF = model.accountBalances.map {
                    AccountBalanceByCIF.fromModel(it)
                }
            )
    }
}

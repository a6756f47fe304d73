/*
 * Packages a list of e-wallets, a menu and a section label as an Android Parcelable. The write
 * side puts down the wallet count, then each wallet, then the menu, then the section string. The
 * Creator reads them back in that exact order, so both sides must change together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class EWalletList(
    val eWallets: List<EWallet> = emptyList(),
    val menu: Menu = Menu(),
    val section: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many EWallet records to read before
        // the menu starts; an empty list writes just zero.
        parcel.writeInt(eWallets.size)
        for (eWallet in eWallets) {
            eWallet.writeToParcel(parcel, flags)
        }
        menu.writeToParcel(parcel, flags)
        parcel.writeString(section)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<EWalletList> {
        override fun createFromParcel(parcel: Parcel): EWalletList {
            val size = parcel.readInt()
            val eWallets = ArrayList<EWallet>(size)
            repeat(size) {
                eWallets.add(EWallet.CREATOR.createFromParcel(parcel))
            }
            val menu = Menu.CREATOR.createFromParcel(parcel)
            val section = parcel.readString()!!
            return EWalletList(eWallets, menu, section)
        }

        override fun newArray(size: Int) = arrayOfNulls<EWalletList>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EWalletList> = Creator()
    }
}

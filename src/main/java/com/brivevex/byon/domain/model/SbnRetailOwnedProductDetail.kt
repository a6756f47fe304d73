/*
 * Pairs one owned product with its transaction history and moves both through a Parcel. The
 * product goes first, then a count-prefixed list of transactions. Reading follows the same order,
 * so both methods must change together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class SbnRetailOwnedProductDetail(
    val product: SbnRetail = SbnRetail(),
    val transactions: List<TransactionHistory> = emptyList()
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        product.writeToParcel(out, flags)
        // Item count first, then each item without a presence marker
        out.writeInt(transactions.size)
        transactions.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SbnRetailOwnedProductDetail> {
        override fun createFromParcel(parcel: Parcel): SbnRetailOwnedProductDetail {
            val product = SbnRetail.CREATOR.createFromParcel(parcel)
            // This is the count written by writeToParcel. For example, 2 means two
            // TransactionHistory records follow, and each is read in full before the next.
            val count = parcel.readInt()
            // Sized to the count so adding the items does not grow the list.
            val transactions = ArrayList<TransactionHistory>(count)
            repeat(count) {
                transactions.add(TransactionHistory.CREATOR.createFromParcel(parcel))
            }
            return SbnRetailOwnedProductDetail(product, transactions)
        }

        override fun newArray(size: Int): Array<SbnRetailOwnedProductDetail?> {
            return arrayOfNulls(size)
        }
    }
}

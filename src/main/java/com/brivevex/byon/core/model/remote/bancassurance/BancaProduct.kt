/*
 * Holds one product entry and carries it between Android components as a Parcelable. writeToParcel
 * and the nested Creator must use the same layout: six strings, then a presence flag and the
 * loading value. fromModel builds an entry from a ProductCategory, mapping its key to id and
 * leaving isLoading at false. isLoading is the only mutable field, and it still takes part in
 * data-class equality.
 */
package com.brivevex.byon.core.model.remote.bancassurance

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.ProductCategory

data class BancaProduct(
    val categoryId: String? = "",
    val id: String? = "",
    val title: String? = "",
    val subtitle: String? = "",
    val imageUrl: String? = "",
    val productCode: String? = "",
    var isLoading: Boolean? = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in the exact order createFromParcel reads them, so reordering either side
     * shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(categoryId)
        out.writeString(id)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(imageUrl)
        out.writeString(productCode)
        // 0 marks null; otherwise 1 is followed by the value
        val loading = isLoading
        if (loading == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (loading) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<BancaProduct> {
        override fun createFromParcel(parcel: Parcel): BancaProduct {
            return BancaProduct(
                categoryId = parcel.readString(),
                id = parcel.readString(),
                title = parcel.readString(),
                subtitle = parcel.readString(),
                imageUrl = parcel.readString(),
                productCode = parcel.readString(),
                isLoading = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BancaProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BancaProduct> = Creator()

        fun fromModel(model: ProductCategory): BancaProduct {
            return BancaProduct(
                categoryId = model.categoryId,
                id = model.key,
                title = model.title,
                subtitle = model.subtitle,
                imageUrl = model.imageUrl,
                productCode = model.productCode
            )
        }
    }
}

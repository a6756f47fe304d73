/*
 * Bundles a ProductCategory with its list of Question entries so the pair can be passed through
 * Android Parcels. writeToParcel hands the product to ProductCategory's own writer, then writes
 * the question count and each question in list order. CREATOR reads back in exactly that sequence,
 * so any change to the layout must be made on both sides together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ProductCategorySpec(
    val product: ProductCategory = ProductCategory(),
    val questions: List<Question> = listOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        product.writeToParcel(parcel, flags)
        // Questions are written as a count followed by each entry, without null markers
        parcel.writeInt(questions.size)
        for (question in questions) {
            question.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductCategorySpec> {
            override fun createFromParcel(parcel: Parcel): ProductCategorySpec {
                // The product must be read first because writeToParcel wrote it first; reading the
                // count earlier would misread product bytes as the size.
                val product = ProductCategory.CREATOR.createFromParcel(parcel)
                val size = parcel.readInt()
                val questions = ArrayList<Question>(size)
                // With two questions the parcel holds 2 followed by two entries, so repeat(2)
                // consumes exactly those and leaves the parcel positioned after this spec.
                repeat(size) {
                    questions.add(Question.CREATOR.createFromParcel(parcel))
                }
                return ProductCategorySpec(
                    product = product,
                    questions = questions
                )
            }

            override fun newArray(size: Int): Array<ProductCategorySpec?> {
                return arrayOfNulls(size)
            }
        }
    }
}

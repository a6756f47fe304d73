/*
 * Holds an interest code, type and value as strings, parcels them in that order, and can convert
 * itself into a domain Option.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.domain.model.Option

data class Interest(
    val code: String = "",
    val type: String = "",
    val value: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(type)
        dest.writeString(value)
    }

    override fun describeContents(): Int = 0

    /**
     * code maps to Option.code and type to title; this class's value field becomes description, not
     * Option.code.
     */
    fun toOption(): Option {
        // Named arguments keep this mapping correct even if Option declares its parameters in a
        // different order.
        return Option(
            code = code,
            title = type,
            description = value
        )
    }

    class Creator : Parcelable.Creator<Interest> {
        /**
         * Reads code, type and value in the order writeToParcel wrote them; a null string makes !!
         * throw.
         */
        override fun createFromParcel(parcel: Parcel): Interest = Interest(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Interest?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * A static CREATOR field is required so the Android framework can find this creator by
         * reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Interest> = Creator()
    }
}

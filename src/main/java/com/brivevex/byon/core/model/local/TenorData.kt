/*
 * Holds what a tenor selection page shows (titles, installment options, a tips string resource and
 * an admin fee) and passes it through a Parcel. Two secondary constructors map their callers'
 * argument names onto the primary fields and leave the rest at defaults. writeToParcel and
 * Creator.createFromParcel share one fixed field order, and both must keep it.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.domain.model.TransactionInstallment

data class TenorData(
    val pageTitle: String = "",
    val title: String = "",
    val subtitle: String = "",
    val installments: List<TransactionInstallment> = emptyList(),
    val tipsStringResource: Int = -1,
    val adminFee: Double = 0.0
) : Parcelable {

    /** A tenor choice as the disbursement names it: the page [title], the [amount] asked for, a [description]. */
    constructor(title: String, amount: String, description: String, tenors: List<TransactionInstallment>) :
        this(pageTitle = title, title = amount, subtitle = description, installments = tenors)

    /** As the installment conversion names it: the transaction's amount ([creditCardNo]), its [disclaimer] and fee ([minimalInterest]). */
    constructor(
        title: String,
        creditCardNo: String,
        description: String,
        tenorOptions: List<TransactionInstallment>,
        minimalInterest: Double,
        disclaimer: Int,
    ) : this(title, creditCardNo, description, tenorOptions, tipsStringResource = disclaimer, adminFee = minimalInterest)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TenorData> = Creator()
    }

    class Creator : Parcelable.Creator<TenorData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): TenorData = with(source) {
            TenorData(
                pageTitle = readString()!!,
                title = readString()!!,
                subtitle = readString()!!,
                installments = run {
                    // Element count followed by each installment as a Parcelable
                    val size = readInt()
                    // The list is presized from the written count, and a count of 0 yields an
                    // empty list and skips the loop.
                    val list = ArrayList<TransactionInstallment?>(size)
                    for (i in 0 until size) {
                        // Each element was written with writeParcelable, which records its class,
                        // so a class loader is needed to resolve TransactionInstallment here.
                        list.add(readParcelable(TenorData::class.java.classLoader))
                    }
                    list as List<TransactionInstallment>
                },
                tipsStringResource = readInt(),
                adminFee = readDouble()
            )
        }

        override fun newArray(size: Int): Array<TenorData?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pageTitle)
        dest.writeString(title)
        dest.writeString(subtitle)
        // With two installments the parcel holds 2 followed by two parcelables, and an empty list
        // writes only 0.
        dest.writeInt(installments.size)
        for (installment in installments) {
            dest.writeParcelable(installment, flags)
        }
        // These come after the list in both methods, tipsStringResource before adminFee; with the
        // first secondary constructor they travel as -1 and 0.0.
        dest.writeInt(tipsStringResource)
        dest.writeDouble(adminFee)
    }
}

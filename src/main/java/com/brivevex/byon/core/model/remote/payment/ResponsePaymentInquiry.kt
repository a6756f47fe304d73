/*
 * Holds a payment inquiry response and lets it pass between Android components as a Parcelable.
 * writeToParcel writes each field in a fixed order, and Creator.createFromParcel reads the fields
 * back in exactly that order. Any field that is added or moved must therefore change both methods
 * in the same way. Tips and receipt are kept as untyped raw values and become domain models only
 * when their getters are read. fromModel builds an instance from the domain PaymentInquiry.
 */
package com.brivevex.byon.core.model.remote.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.brivevex.byon.domain.model.PaymentInquiry
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.domain.model.Tips
import com.brivevex.byon.remote.model.RemoteReceipt
import com.brivevex.byon.remote.model.RemoteTips
import transaction.TransactionTime
import json.JsonFieldName
import util.JsonParser
import kotlinx.parcelize.parcelableCreator

data class ResponsePaymentInquiry constructor(
    val biller: Biller = Biller(),
    val selectionAmounts: List<SelectionAmount> = emptyList(),
    val selectionPackages: List<SelectionAmount> = emptyList(),
    val invoice: Invoice? = Invoice(),
    @JsonFieldName("tips")
    private val remoteTips: Any? = null,
    @JsonFieldName("receipt")
    private val remoteReceipt: Any? = null,
    val selectedPackageCode: String? = null,
    val transactionTimeCategories: List<TransactionTime> = emptyList(),
    val paymentOptions: List<PaymentOption> = emptyList()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        biller.writeToParcel(dest, flags)
        // Each list is written as a count followed by its elements, so the reader can rebuild it
        // with List(size).
        dest.writeInt(selectionAmounts.size)
        for (item in selectionAmounts) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(selectionPackages.size)
        for (item in selectionPackages) {
            item.writeToParcel(dest, flags)
        }
        // A 0/1 flag records whether an invoice follows, because writeToParcel cannot be called on
        // null. The reader checks the same flag.
        if (invoice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            invoice.writeToParcel(dest, flags)
        }
        // writeValue tags each value with its type, so raw objects with no fixed class can still
        // be stored.
        dest.writeValue(remoteTips)
        dest.writeValue(remoteReceipt)
        dest.writeString(selectedPackageCode)
        dest.writeInt(transactionTimeCategories.size)
        for (category in transactionTimeCategories) {
            // Only the enum constant's name is written, and createFromParcel restores it with
            // valueOf.
            dest.writeString(category.name)
        }
        dest.writeInt(paymentOptions.size)
        for (option in paymentOptions) {
            option.writeToParcel(dest, flags)
        }
    }

    // The raw JSON value is serialised again and parsed into the remote model.
    val receipt: Receipt?
        get() = JsonParser.fromJson(RemoteReceipt::class.java, Gson().toJson(remoteReceipt))
            ?.toEntity()
            ?.toModel()

    /**
     * Parsed again on every read, and yields null whenever JsonParser.fromJson returns null.
     */
    val tips: Tips?
        get() = JsonParser.fromJson(RemoteTips::class.java, Gson().toJson(remoteTips))
            ?.toEntity()
            ?.toModel()

    class Creator : Parcelable.Creator<ResponsePaymentInquiry> {
        override fun createFromParcel(source: Parcel): ResponsePaymentInquiry {
            val biller = parcelableCreator<Biller>().createFromParcel(source)
            val selectionAmounts = List(source.readInt()) { SelectionAmount.CREATOR.createFromParcel(source) }
            val selectionPackages = List(source.readInt()) { SelectionAmount.CREATOR.createFromParcel(source) }
            val invoice = if (source.readInt() == 0) null else parcelableCreator<Invoice>().createFromParcel(source)
            // This class's class loader is passed so readValue can resolve the types that
            // writeValue recorded.
            val remoteTips = source.readValue(ResponsePaymentInquiry::class.java.classLoader)
            val remoteReceipt = source.readValue(ResponsePaymentInquiry::class.java.classLoader)
            val selectedPackageCode = source.readString()
            val transactionTimeCategories = List(source.readInt()) {
                // The non-null assertion and valueOf throw if the name is missing or matches no
                // TransactionTime constant.
                TransactionTime.valueOf(source.readString()!!)
            }
            val paymentOptions = List(source.readInt()) { parcelableCreator<PaymentOption>().createFromParcel(source) }
            return ResponsePaymentInquiry(
                biller,
                selectionAmounts,
                selectionPackages,
                invoice,
                remoteTips,
                remoteReceipt,
                selectedPackageCode,
                transactionTimeCategories,
                paymentOptions
            )
        }

        override fun newArray(size: Int): Array<ResponsePaymentInquiry?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponsePaymentInquiry> = Creator()

        fun fromModel(model: PaymentInquiry): ResponsePaymentInquiry = ResponsePaymentInquiry(
            biller = Biller.fromModel(model.biller),
            selectionAmounts = model.amountOptions.map { SelectionAmount.fromModel(it) },
            selectionPackages = model.amountOptions.map { SelectionAmount.fromModel(it) },
            invoice = Invoice.fromModel(model.invoice),
            remoteTips = model.tips,
            remoteReceipt = model.receipt,
            selectedPackageCode = model.selectedPackageCode,
            transactionTimeCategories = model.transactionTimes.map { TransactionTime.valueOf(it.name) },
            paymentOptions = model.paymentOptions.map { PaymentOption.fromModel(it) }
        )
    }
}
